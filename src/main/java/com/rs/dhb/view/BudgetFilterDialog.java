/*
 * A full-screen dialog that lets the user choose a budget category (incexp_id), a type (type_id)
 * and a begin and end date, then hands the choices back as a string map through a
 * ResponseCallback. filterData supplies the option lists, and filters holds the current choices:
 * they are written into the views in onCreate and rewritten on OK. Clicking a status row swaps the
 * input panel for a ListView backed by FilterAdapter; tapping a row stores its position in
 * budgetIndex or payIndex, and showPanel switches back. Clicking a date field opens a sliding
 * DatePicker panel, and pickTarget records which field gets the picked date.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.me.bean.BudgetFilterResult;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are bound by ButterKnife in onCreate, so they are null before the dialog is
 * first created.
 */
public class BudgetFilterDialog extends Dialog {

 
	 @butterknife.BindView(R.id.budget_filter_order_listv)
	  ListView budgetLV;
	  @butterknife.BindView(R.id.budget_filter_btn_layout)
	  LinearLayout btnLayout;
	  @butterknife.BindView(R.id.budget_filter_sc1)
	  RelativeLayout inputLayout;
	  @butterknife.BindView(R.id.budget_filter_pay_listv)
	  ListView payLV;
	
	  @butterknife.BindView(R.id.budget_filter_layout )
	  RelativeLayout layout;
	  @butterknife.BindView(R.id.budget_filter_layout2 )
	  RelativeLayout layout2;
	  @butterknife.BindView(R.id.budget_filter_pp )
	  RelativeLayout budgetStatusLayout;
	  @butterknife.BindView(R.id.budget_filter_pay )
	  RelativeLayout payStatusLayout;
	
	  @butterknife.BindView(R.id.budget_filter_pay_stv )
	  TextView payStatusTV;
	  @butterknife.BindView(R.id.budget_filter_pp_stv )
	  TextView budgetStatusTV;
	
	  @butterknife.BindView(R.id.budget_filter_price1 )
	  EditText startTime;
	
	  @butterknife.BindView(R.id.budget_filter_price2 )
	  EditText endTime;

	  @butterknife.BindView(R.id.budget_filter_btn_cancel )
	  Button cancel;
	  @butterknife.BindView(R.id.budget_filter_btn_ok )
	  SkinTextView ok;
	
	  @butterknife.BindView(R.id.budget_filter_datePicker)
	  DatePicker datePicker;
	
	  @butterknife.BindView(R.id.budget_filter_datePicker_l )
	  RelativeLayout timeLayout;
	
	  @butterknife.BindView(R.id.budget_filter_datePicker_cancel )
	  TextView cancelBtn;
	  @butterknife.BindView(R.id.budget_filter_datePicker_ok)
	  TextView okBtn;


	/**
	 * Receives code 0 and the filters map when OK is pressed.
	 */
	private ResponseCallback callback; 
	/**
	 * Position in filterData.getIncexp_id(); position 0 is treated as no incexp_id filter when OK
	 * builds the map.
	 */
	private int budgetIndex = 0;
	/**
	 * Position in filterData.getType_id(); position 0 means no type_id filter on OK.
	 */
	private int payIndex = 0;
	/**
	 * Set to 1 by the start field and 2 by the end field before the picker opens; the picker's OK
	 * button reads it to decide which field to fill.
	 */
	private int pickTarget;
	/**
	 * The full constructor replaces this with the caller's own map, so clearing it on cancel and
	 * rewriting it on OK change that same map.
	 */
	private Map<String, String> filters = new HashMap<String, String>();
	private BudgetFilterResult.BudgetFilterData filterData;
	
	/**
	 * Stores the caller's map reference as it is. The theme resource is passed to Dialog, and the
	 * dialog can be closed by back or an outside touch.
	 */
	public BudgetFilterDialog(BudgetFilterResult.BudgetFilterData data,ResponseCallback customDialog,Map<String, String> filters,Context context,
			int themeResId) {
		super(context, themeResId);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.filters = filters;
		this.filterData = data;
		callback = customDialog;
	}

	/**
	 * Leaves filterData and callback unset; only the default empty filters map exists, so
	 * restoreFilterState returns at once.
	 */
	public BudgetFilterDialog(Context context) {
		super(context);
	}


	/**
	 * Hides both lists, restores the input panel and button bar, then shows the chosen entry's
	 * name in the matching status text: type 0 is budget, type 1 is pay, and any other type only
	 * switches panels.
	 */
	private void showPanel(int type) {
		budgetLV.setVisibility(View.GONE);
		payLV.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		btnLayout.setVisibility(View.VISIBLE);
		switch (type) {
		case 0:
			budgetStatusTV.setText(filterData.getIncexp_id()
					.get(budgetIndex).getName());
			break;
		case 1:
			payStatusTV.setText(filterData.getType_id()
					.get(payIndex).getName());
			break;
		default:
			break;
		}
	}

	// Keeps the soft keyboard hidden; the date fields are filled from the picker.
	@SuppressLint("NewApi")
	private void disableSoftInput(EditText editText) {
	// On API 10 and below the input type is cleared. On later levels both setter names are tried
	// by reflection, each in its own try, so one failing or missing method does not stop the
	// other; exceptions are dropped and the field still receives clicks.
	if (Build.VERSION.SDK_INT <= 10) {
				editText.setInputType(InputType.TYPE_NULL);
			} else {
				
				Class<EditText> cls = EditText.class;
				Method method;

				try {
					method = cls.getMethod("setShowSoftInputOnFocus",
							new Class[] { boolean.class });
					method.setAccessible(true);
					method.invoke(editText, false);
				} catch (Exception e) {
				}

				try {
					method = cls.getMethod("setSoftInputShownOnFocus",
							new Class[] { boolean.class });
					method.setAccessible(true);
					method.invoke(editText, false);
				} catch (Exception e) {
				}

			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the bound views up in it.
		this.setContentView(R.layout.dialog_budget_filter_layout);
		// The dialog fills the window.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ButterKnife.bind(this);
		datePicker.validateDate = true;
		disableSoftInput(startTime);
		disableSoftInput(endTime);
		// Every clickable view gets a ButtonClickListener, which dispatches on view id; a click on
		// layout, the backdrop, dismisses the dialog.
		layout.setOnClickListener(new ButtonClickListener());
		layout2.setOnClickListener(new ButtonClickListener());
		payStatusLayout.setOnClickListener(new ButtonClickListener());
		startTime.setOnClickListener(new ButtonClickListener());
		endTime.setOnClickListener(new ButtonClickListener());
		cancelBtn.setOnClickListener(new ButtonClickListener());
		okBtn.setOnClickListener(new ButtonClickListener());
		cancel.setOnClickListener(new ButtonClickListener());
		ok.setOnClickListener(new ButtonClickListener());
		budgetStatusLayout.setOnClickListener(new ButtonClickListener());
		installLayoutListener();

		// Runs after binding because it writes into the bound text views.
		restoreFilterState();
	}
	
	/**
	 * Anchors the window at top-left and applies the given window animation; the attributes are
	 * read and set back so the window takes the change.
	 */
	public void applyWindowStyle(int animationRes){
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.LEFT|Gravity.TOP);
		window.setWindowAnimations(animationRes);
		window.setAttributes(params);
	}
	private void restoreFilterState(){
 
		// A null or empty map leaves both indexes at 0 and the fields untouched.
		if (filters == null||filters.size()<=0) {
			return;
		}
		// A linear search where the first entry whose value equals the saved id wins. With no
		// match, budgetIndex stays 0 and the status text is not changed.
		if (filters.get("incexp_id") != null) {
			for (int i = 0; i < filterData.getIncexp_id().size(); i++) {
				BudgetFilterResult.BudgetFilterType tyep = filterData.getIncexp_id().get(
						i);
				if (filters.get("incexp_id").equals(tyep.getValue())) {
					budgetStatusTV.setText(tyep.getName());
					budgetIndex = i;
					break;
				}
			}

		}
		// The same search for type_id; it sets payIndex and payStatusTV.
		if (filters.get("type_id") != null) {

			for (int i = 0; i < filterData.getType_id().size(); i++) {
				BudgetFilterResult.BudgetFilterType tyep = filterData.getType_id().get(
						i);
				if (filters.get("type_id")
						.equals(tyep.getValue())) {
					payStatusTV.setText(tyep.getName());
					payIndex = i;
					break;
				}
			}
		}
		// Saved dates are copied into the fields as plain strings.
		if (filters.get("begin_date") != null) {
			startTime.setText(filters.get("begin_date"));
		}
		if (filters.get("end_date") != null) {
			endTime.setText(filters.get("end_date"));
		}
	}

	/**
	 * The button bar's last on-screen Y; 0 means not yet measured, so the next layout pass records
	 * it.
	 */
	private int lastBtnY;

	// Shifts the layout up while the button bar has moved up on screen, and back when it returns.
	private void installLayoutListener() {
 		// Runs on every layout pass. If the bar starts at y=1800 and then appears at y=1100, 1800
 		// > 1100, so layout gets a -100 top margin and 1100 is stored; when it returns to 1800 the
 		// margin goes back to 0. An equal Y changes nothing. The layout's parameters are cast to
 		// FrameLayout.LayoutParams, so layout must sit in a FrameLayout.
 		btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						int[] location = new int[2];
						btnLayout.getLocationOnScreen(location);
						if (lastBtnY == 0) {
							lastBtnY = location[1];
						}

						if (lastBtnY > location[1]) {
							FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout
									.getLayoutParams();
							params.setMargins(0, -100, 0, 0);
							layout.requestLayout();
							lastBtnY = location[1];

						} else if (lastBtnY < location[1]) {
							FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout
									.getLayoutParams();
							params.setMargins(0, 0, 0, 0);
							layout.requestLayout();
							lastBtnY = location[1];

						}

					}
				});
	}

	private void showBudgetList() {
 		// A new adapter each time, so the highlight matches the current budgetIndex; type 0
 		// selects the incexp_id list, and true sends clicks to budgetIndex.
 		FilterAdapter adapter = new FilterAdapter(0, true);
		budgetLV.setAdapter(adapter);
	}

	private void showPayList() {
 		// Type 1 selects the type_id list, and false sends clicks to payIndex.
 		FilterAdapter adapter = new FilterAdapter(1, false);
		payLV.setAdapter(adapter);
	}

	/**
	 * Showing slides the panel up from AppUtils.screenHeight to 0 while fading it in, over 500 ms;
	 * hiding does the reverse. The visibility checks turn a show on a shown panel, or a hide on a
	 * hidden one, into a no-op.
	 */
	private void animateTimePanel(boolean forward) {
		if (forward) {

			if (timeLayout.getVisibility() == View.GONE) {
				timeLayout.setVisibility(View.VISIBLE);

				Animation ta1 = AnimationUtils2.translateAnimation(0, 0,
						AppUtils.screenHeight, 0, 500, Animation.ABSOLUTE);

				Animation ta2 = AnimationUtils2.alphaAnimation(0, 1, 500,
						Animation.ABSOLUTE);
				AnimationSet as = AnimationUtils2.createAnimationSet(ta2, ta1);

				timeLayout.startAnimation(as);
			}

		} else {
			if (timeLayout.getVisibility() == View.VISIBLE) {
				timeLayout.setVisibility(View.GONE);

				Animation ta1 = AnimationUtils2.translateAnimation(0, 0, 0,
						AppUtils.screenHeight, 500, Animation.ABSOLUTE);

				Animation ta2 = AnimationUtils2.alphaAnimation(1, 0, 500,
						Animation.ABSOLUTE);
				AnimationSet as = AnimationUtils2.createAnimationSet(ta2, ta1);

				timeLayout.startAnimation(as);
			}

		}

	}

	/**
	 * type picks which list is read (1 for type_id, anything else for incexp_id); budgetMode picks
	 * which index drives the highlight and takes clicks. The two constructor calls in this class
	 * pass them as matching pairs.
	 */
	private class FilterAdapter extends BaseAdapter {
		int type;
		List<BudgetFilterResult.BudgetFilterType> budgetTypes;
		List<BudgetFilterResult.BudgetFilterType> payTypes;
		boolean budgetMode;

		public FilterAdapter(int type, boolean isBudget) {
			this.budgetMode = isBudget;
			this.type = type;
			if (type == 1) {
				payTypes = filterData.getType_id();
			} else {
				budgetTypes = filterData.getIncexp_id();
			}
		}

		@Override
		public int getCount() {
			if (type == 1) {
				return payTypes.size();
			} else {
				return budgetTypes.size();
			}
		}

		@Override
		public Object getItem(int position) {
			if (type == 1) {
				return payTypes.get(position);
			} else {
				return budgetTypes.get(position);
			}
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			String name = "";
			String value = "";
			if (type == 1) {
				name = payTypes.get(position).getName();
				value = payTypes.get(position).getValue();
			} else {
				name = budgetTypes.get(position).getName();
				value = budgetTypes.get(position).getValue();
			}
			ItemHolder holder;
			// A recycled row reuses the holder stored in its tag; a new row is inflated and its
			// two text views are cached.
			if (view == null) {
				holder = new ItemHolder();
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.od_filter_lv_layout, null);
				holder.nameText = (TextView) view.findViewById(R.id.pp_lv_tv);
				holder.likeIcon = (TextView) view.findViewById(R.id.pp_lv_like);
				view.setTag(holder);
			} else {
				holder = (ItemHolder) view.getTag();
			}

			// The row whose position equals the current index is highlighted and its icon
			// selected. Rows with a null name use position 0 as the highlighted one instead.
			if (name != null) {
				holder.nameText.setText(name);
				if (position == (budgetMode ? budgetIndex : payIndex)) {

					holder.nameText.setTextColor(Color.parseColor("#fe4600"));
					holder.likeIcon.setSelected(true);
				} else {

					holder.nameText.setTextColor(Color.parseColor("#333333"));
					holder.likeIcon.setSelected(false);
				}

				

			} else {
				if (position == 0) {

					holder.nameText.setTextColor(Color.parseColor("#fe4600"));
					holder.likeIcon.setSelected(true);
				} else {

					holder.nameText.setTextColor(Color.parseColor("#333333"));
					holder.likeIcon.setSelected(false);
				}

			}

			// Set again on every bind, since the captured position differs per row; it stores the
			// position and returns to the input panel, which shows the new name.
			view.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
					

					if (budgetMode) {
						budgetIndex = position;
						showPanel(0);
					} else {
						payIndex = position;
						showPanel(1);
					}

				}
			});

			return view;
		}

		class ItemHolder {
			TextView nameText;
			TextView likeIcon;
		}

	}

	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Closes without calling the callback, so filters keeps its previous contents.
			case R.id.budget_filter_layout:
				dismiss();
				break;
			case R.id.budget_filter_datePicker_cancel:
				animateTimePanel(false);
				break;
			// Shows the budget list in place of the input panel and button bar.
			case R.id.budget_filter_pp:
				budgetLV.setVisibility(View.VISIBLE);
				payLV.setVisibility(View.GONE);
				btnLayout.setVisibility(View.GONE);
				inputLayout.setVisibility(View.GONE);
				showBudgetList();
				break;
			case R.id.budget_filter_pay:
				payLV.setVisibility(View.VISIBLE);
				budgetLV.setVisibility(View.GONE);
				btnLayout.setVisibility(View.GONE);
				inputLayout.setVisibility(View.GONE);
				showPayList();
				break;
			case R.id.budget_filter_datePicker_ok:

				// Joins the picker's year, month and day with "-" before the comparisons below.
				String date = datePicker.getYear() + "-"
						+ datePicker.getMonth() + "-" + datePicker.getDay();

				// For the start field, a compareDate result of 1 against the current end text
				// shows a toast and returns, which leaves the panel open and the start field
				// unchanged.
				if (pickTarget == 1) {
					int ret = DateUtil.compareDate(date, endTime.getText()
							.toString());
					if (ret == 1) {
						IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
						return;
					}
					startTime.setText(date);
				} else if (pickTarget == 2) {
					String sTime = startTime.getText().toString();
					String todayTime = DateUtil.formatNow("yyyy-MM-dd");
					int ret = DateUtil.compareDate(date, sTime);

					if (ret == -1) {
						IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
						return;
					} else if (DateUtil.compareDate(date, todayTime) == 1) {
						IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.budeda_weg));
						return;
					}
					endTime.setText(date);
				}

				// Reached only when the date was accepted or pickTarget matched neither field.
				animateTimePanel(false);
				break;
			// Resets both indexes to 0, clears both dates, hides the picker and empties the shared
			// filters map in place; the dialog stays open and the callback is not called.
			case R.id.budget_filter_btn_cancel:
				budgetStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));
				payStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));
				budgetIndex =0;
				payIndex = 0;
				startTime.setText(null);
				endTime.setText(null);
				animateTimePanel(false);

				if(filters!=null){
					filters.clear();
				}

				break;
			// Builds the result from the current state: index 0 or an empty date removes its key,
			// and any other value sets it. For example, budgetIndex 2 stores
			// getIncexp_id().get(2).getValue() under incexp_id. The map is then sent with code 0
			// and the dialog closes.
			case R.id.budget_filter_btn_ok:


				if (filters == null) {
					filters = new HashMap<String, String>();
				}

				if (budgetIndex != 0) {
					String id = filterData.getIncexp_id()
							.get(budgetIndex).getValue();
					filters.put("incexp_id", id);
				} else {
					filters.remove("incexp_id");
				}

				if (payIndex != 0) {
					String payId = filterData.getType_id()
							.get(payIndex).getValue();
					filters.put("type_id", payId);
				} else {
					filters.remove("type_id");
				}

				if (startTime.getText() != null && !startTime.getText().toString().equals("")) {
					filters.put("begin_date", startTime.getText()
							.toString());
				} else {
					filters.remove("begin_date");
				}
				if (endTime.getText() != null && !endTime.getText().toString().equals("")) {
					filters.put("end_date", endTime.getText()
							.toString());
				} else {
					filters.remove("end_date");
				}

				callback.callBack(0,filters);
				dismiss();

				break;
				// Marks the start field as the target and opens the date panel; the break after
				// the block ends this case.
				case R.id.budget_filter_price1:{
					pickTarget = 1;

					animateTimePanel(true);



			}
			break;
			case R.id.budget_filter_price2:{

				// Marks the end field as the target and opens the date panel.
				pickTarget = 2;

				animateTimePanel(true);

				break;
			}
			default:
				break;
			}

		}
	}
}
