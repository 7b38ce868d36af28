/*
 * A quantity stepper with minus and plus buttons around a number text, inflated from a layout and
 * styled from XML attributes. Every click goes through ButtonClickListener, which acts only once a
 * map key exists (from the plain tag or from tags set by id) and a LoadCallback is set. It then
 * fetches the SimpleEditItem that addEditItem registered under that key. Plus and minus compute a
 * new quantity from the item's minimum order, stock, units and double-sell flag, write it with
 * setNum and notify the value listeners. Tapping the number opens an edit dialog, runs a jump
 * callback or calls a center listener, depending on flag.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.VoidCallback;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.MEditTextDialog;

public class InputView extends LinearLayout {
	/**
	 * Modes for a tap on the number: the default edit dialog or center listener, the manager edit
	 * dialog, the jump callback, or the manager dialog with a fixed price that reports only to the
	 * extra-value listener.
	 */
	public static final int FLAG_NORMAL = 1;
	public static final int FLAG_EDIT_DIALOG = 2;
	public static final int FLAG_JUMP = 3;
	public static final int FLAG_EDIT_DIALOG_NO_CHECK = 4;

	private int flag = FLAG_NORMAL;

	private String dialogTitle;

	LinearLayout rootLayout;
	ImageButton minusButton;// 减按钮
	ImageButton addButton;// 加按钮
	public TextView numberText;// 中间输入框

	private boolean plusEnabled = true;// 加按钮是否enabled
	private int backgroundColor;// background
	private Drawable dialogBackground;// 弹出框的 中间部分背景
	private Drawable buttonBackground;// 加按钮的图片

	public static final double LARGE_LIMIT = 99999999;

	ValueChangedListener valueChangedListener;
	ExtraValueListener valueChangedDetailsListener;// 有一些这个需要额外的可传参数
	/**
	 * Items are stored under getMapKey(); the key produced when an item is stored must still be
	 * produced at click time, so changing tags afterwards makes the lookup miss.
	 */
	private Map<String, SimpleEditItem> editItems = new HashMap<>();
	/**
	 * Ids are kept in the order they were recorded, by setTag(int, Object) and addEditItem alike;
	 * an id recorded twice appears twice in the key.
	 */
	private List<Integer> tagIds = new ArrayList<>();

	private String getMapKey() {
		// The plain tag wins when set; otherwise the tags stored under the recorded ids are joined
		// with commas, e.g. ids holding "12" and "box" give "12,box". With neither, the key is
		// null and clicks do nothing.
		String result = null;
		if (getTag() != null) {
			result = getTag().toString();
		} else {
			if (tagIds.size() == 0) {
				return result;
			}

			StringBuffer sb = new StringBuffer();
			for (Integer id : tagIds) {
				sb.append(getTag(id).toString());
				sb.append(",");
			}
			// Drops the trailing comma left by the loop.
			sb.deleteCharAt(sb.length() - 1);
			result = sb.toString();
		}
		return result;
	}

	public InputView(Context context) {
		this(context, null);
	}

	public InputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Index 0 of the InputView style is the root background colour (white by default) and
		// index 1 is an integer whose default of 1 enables plus; both are read before initView
		// because initView paints the root with backgroundColor.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.InputView, defStyle, 0);
		backgroundColor = a.getColor(0,
				Color.WHITE);
		plusEnabled = a.getInteger(1, 1) == 1;
		a.recycle();

		initView(context);
		initBackground(context, attrs);
		initButtonBackground(context, attrs);
		initDialogBackground(context, attrs);
	}

	/**
	 * This constructor skips the styled attributes and the dialog background, so backgroundColor
	 * stays 0 and dialogBackground stays null.
	 */
	@SuppressLint("NewApi")
	public InputView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initView(context);
		initBackground(context, attrs);
		initButtonBackground(context, attrs);
	}

	/**
	 * 初始化View
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.input_view_layout, this);

		minusButton = (ImageButton) findViewById(R.id.minus);
		addButton = (ImageButton) findViewById(R.id.add);
		numberText = (TextView) findViewById(R.id.mpet_e);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		rootLayout.setBackgroundColor(backgroundColor);

		// All three controls share one click path; ButtonClickListener tells them apart by view
		// id.
		minusButton.setOnClickListener(new ButtonClickListener());
		addButton.setOnClickListener(new ButtonClickListener());
		numberText.setOnClickListener(new ButtonClickListener());
	}

	private Dialog dialog;
	private VoidCallback centerClickListener;// 点击中间按钮的callback

	/**
	 * Grouping is (global min_order_all "T" and a multiple item) or notControlOfflineMinOrder, so
	 * the second flag alone is enough; a true result makes onClick force the item's minOrder to 1.
	 */
	private boolean isMinOrderRestricted(SimpleEditItem simpleEditItem) {
		return DhbApplication.appConfigData != null
				&& DhbApplication.appConfigData.getOrder_set() != null
				&& "T".equals(DhbApplication.appConfigData.getOrder_set()
						.getMin_order_all()) && simpleEditItem.isMultiple
				|| simpleEditItem.notControlOfflineMinOrder;//线下最小限制值
	}
	/***
	 * 初始化加减 按钮图片
	 * 
	 * @param context
	 * @param attrs
	 */
	private void initButtonBackground(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonBackground);
		// Index 0 replaces the minus image and index 1 the plus image; an absent attribute keeps
		// the layout's image.
		Drawable minusBack = a.getDrawable(0);
		if (null != minusBack)
			minusButton.setImageDrawable(minusBack);
		buttonBackground = a.getDrawable(1);
		if (null != buttonBackground)
			addButton.setImageDrawable(buttonBackground);
	}

	/***
	 * 初始化操作的对话框背景
	 * 
	 * @param context
	 * @param attrs
	 */
	private void initDialogBackground(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.DialogBackground);
		// Used only by the default EditTextDialog, which receives it as its background.
		dialogBackground = a.getDrawable(0);
	}

	/***
	 * 初始化中间输入框背景
	 * 
	 * @param context
	 * @param attrs
	 */
	private void initBackground(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.BackgroundColor);
		Drawable d1 = a.getDrawable(0);
		// Without a drawable attribute, the number text falls back to bg_new_input.
		if (d1 == null) {
			d1 = context.getResources().getDrawable(R.drawable.bg_new_input);
		}

		numberText.setBackgroundDrawable(d1);
	}

	/**
	 * 获取number
	 * 
	 * @return 输入框内的值，为空时返回"0"
	 */
	public String getNum() {
		CharSequence str = numberText.getText();
		String num = null;
		// An empty text stands for zero, because setNum shows zero as an empty field.
		if (str != null && !str.toString().equals("")) {

			num = numberText.getText().toString();
		} else {
			num ="0";
		}
		return num;
	}

	/**
	 * to disable the inputView
	 */
	public void disableWithImage(int resId) {
		// Freezes every control; setPlusEnableT re-enables all three.
		addButton.setImageResource(resId);
		addButton.setEnabled(false);
		numberText.setEnabled(false);
		minusButton.setEnabled(false);
	}

	public void addEditItem(SimpleEditItem item, int... tags) {
		// With no plain tag, at least one tag id is needed to form a key; otherwise the item is
		// not stored.
		if (getTag() == null) {
			if (tags == null || tags.length == 0) {
				return;
			}
		}
		if (tags != null && tags.length != 0) {
			for (int id : tags) {
				tagIds.add(id);
			}
		}
		// The key is built after the new ids are added, so it includes them along with any ids
		// recorded earlier.
		editItems.put(getMapKey(), item);
	}

	/**
	 * 设置库存
	 * 
	 * @param maxStock
	 */
	public void setDialogStock(double maxStock) {
		// Reaches only the last MEditTextDialog opened from the number tap; with no dialog, or
		// another dialog type, this does nothing.
		if (dialog != null && dialog instanceof MEditTextDialog) {
			((MEditTextDialog) dialog).updateStockInfo(maxStock);
		}
	}

	public void setDialogTitle(String title) {
		dialogTitle = title;
	}

	/**
	 * 将背景变色
	 * 
	 * @param color
	 */
	public void setEditBackground(int color) {
		rootLayout.setBackgroundColor(color);
		postInvalidate();
	}

	/**
	 * 设置点击按钮类别 ps：InputView.FLAG_EDIT_DIALOG
	 * 
	 * @param flag
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * 设置跳转的callback
	 * 
	 * @param jumpCallback
	 */
	public void setJumpCallBack(JumpCallback jumpCallback) {
		this.jumpCallback = jumpCallback;
	}

	JumpCallback jumpCallback;

	public interface JumpCallback {
		void callback();
	}

	private LoadCallback loadCallback;

	/**
	 * 点击任一按钮时先回调，未设置时点击不做处理
	 */
	public interface LoadCallback {
		void onLoad();
	}

	public void setLoadCallback(LoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	/**
	 * 设置输入框内的值
	 * 
	 * @param num
	 */
	public void setNum(String num) {

		// A value such as "12.0" first loses its ".0", giving "12"; strings of two characters or
		// fewer are left alone.
		if(!StringUtils.isEmpty(num)&&num.length()>2){
			if(num.substring(num.length()-2, num.length()).equals(".0")){
				num=num.replace(".0","");
			}
		}
		// Only values that StringUtils.isNumeric accepts change the text; zero becomes an empty
		// field, which getNum reads back as "0", and other values go through
		// CommonUtil.roundBySystemNoZeroEnd.
		if (StringUtils.isNumeric(num)) {
			if (Double.valueOf(num) == 0) {
				numberText.setText("");
			} else {
				numberText.setText(CommonUtil.roundBySystemNoZeroEnd(num));
			}
		}
	}

	/**
	 * 设置中间按钮点击事件
	 * 
	 * @param listener
	 */
	public void setOnInputViewCenterClickListener(VoidCallback listener) {
		this.centerClickListener = listener;
	}

	public void setPlusEnableF(int drawableResId) {
		// Only the plus button is disabled here; minus and the number text keep their state.
		addButton.setImageResource(drawableResId);
		addButton.setEnabled(false);
	}

	public void setPlusEnableT(int drawableResId) {
		addButton.setImageResource(drawableResId);
		addButton.setEnabled(true);
		numberText.setEnabled(true);
		minusButton.setEnabled(true);
	}

	@Override
	public void setTag(int key, Object tag) {
		// Each id set here is also recorded for getMapKey, so tags set by id become part of the
		// item key.
		super.setTag(key, tag);
		tagIds.add(key);
	}

	public void setValueChanged(ValueChangedListener listener) {
		valueChangedListener = listener;
	}

	public void setValueChanged(ExtraValueListener listener) {
		valueChangedDetailsListener = listener;
	}

	/**
	 * 数值变化的callback
	 * 
	 */
	public interface ValueChangedListener {
		void onValueChanged(String value);
	}

	/***
	 * 附带附加信息的数值变化回调
	 * 
	 * 
	 */
	public static abstract class ExtraValueListener {
		/**
		 * Given at construction and handed back on every change; the number dialogs also use it to
		 * decide whether to report.
		 */
		Object extra;

		public ExtraValueListener(Object extra) {
			super();
			this.extra = extra;
		}

		public abstract void onValueChanged(String number, String zsNumber,
				String zsUnit, String price, Object extra);

	}

	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Both guards come before onLoad, so without a key or a LoadCallback a click does
			// nothing at all.
			if (getMapKey() == null)
				return;

			if (null == loadCallback) {
				return;
			}

			loadCallback.onLoad();

			SimpleEditItem item = editItems.get(getMapKey());

			double number = 0;
			// Text that isn't numeric, including the empty field, counts as 0.
			if(StringUtils.isNumeric(numberText.getText().toString())) {
				number = Double.parseDouble(numberText.getText().toString());
			}

			//线下商城设置最小起订量
			if (isMinOrderRestricted(item)){
				// The restriction writes 1 into the shared item itself, so the value stays 1 for
				// later clicks and for the dialogs.
				item.minOrder = 1;
			}

			double minOrder = item.minOrder;
			// A minimum of 0 is treated as 1, so every step moves the count.
			if (minOrder == 0) {
				minOrder = 1;
			}
			double maxStock = item.maxStock;

			switch (v.getId()) {
			case R.id.add:
				// Below the minimum in the order unit, plus jumps straight to minOrder (0 with a
				// minimum of 6 gives 6), unless the global min_order_all rule applies to a
				// multiple item, which adds just 1; this case needs minOrder not above stock.
				if (minOrder <= maxStock&&number<minOrder&& item.orderUnit.equals(item.chosenUnit) ) {
					if (DhbApplication.appConfigData != null
							&& DhbApplication.appConfigData.getOrder_set() != null
							&& "T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all())
							&& item.isMultiple) {
						number++;
					} else {
						number = minOrder;
					}
				} else if ("1".equals(item.is_double_sell) && item.chosenUnit.equals(item.orderUnit)
						&& MOrderValetActivity.isOrderMode) {
					// Double-sell items in the order unit step by whole multiples while valet
					// ordering is on, e.g. 6 to 12 with minOrder 6.
					number = NumberUtils.addDoubles(number,minOrder);
				} else if (number + 1 <= maxStock) {
					number = NumberUtils.addDoubles(number,1);
				} else {
					if (!StringUtils.isNumeric(getNum())) {

						number = NumberUtils.addDoubles(number,1);
					}
				}

				// String.valueOf on a double always carries a fraction, e.g. "7.0", which is cut
				// to "7" before setNum.
				String num=String.valueOf(number);

				if(num.substring(num.length()-2, num.length()).equals(".0")){
					num=num.replace(".0","");
				}
				setNum(num);
				// Listeners receive the displayed text, so a result of 0 arrives as an empty
				// string.
				if (valueChangedListener != null) {
					valueChangedListener.onValueChanged(numberText.getText()
							.toString());
				}

				if (valueChangedDetailsListener != null) {
					String price ;
					// Price follows the chosen unit: base uses dfPrice, middle uses middlePrice
					// and container uses bigPrice; any other unit sends null through
					// stringToPlainString.
					if ("base_units".equals(item.chosenUnit)) {
						price= String.valueOf(item.dfPrice);
					} else if ("middle_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.middlePrice);
					} else if ("container_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.bigPrice);
					} else {
						price = null;
					}
					price = NumberUtils.stringToPlainString(price);
					valueChangedDetailsListener.onValueChanged(numberText
							.getText().toString(), item.zsNumber, item.zsUnit,
							price, valueChangedDetailsListener.extra);
				}

				break;
			case R.id.minus:

					// At or below the minimum in the order unit, minus clears to 0 rather than
					// going under it, e.g. 6 with minOrder 6 gives 0.
					if ( number <= minOrder  && item.orderUnit.equals(item.chosenUnit))
					{
						number =0;
					}else {
						// Double-sell items in the order unit drop by a whole minOrder; unlike
						// plus, this does not check the valet order mode.
						if ("1".equals(item.is_double_sell)&&item.chosenUnit.equals(item.orderUnit)) {
							number = NumberUtils.subtractDoubles(number,minOrder);
						}else{
							// Other items drop by 1, and anything at or below 1, such as 0.5, goes
							// to 0.
							if (number > 1) {
								number = NumberUtils.subtractDoubles(number,1);
							} else if (number <= 1)
								number = 0;
						}
					}

				String num2=String.valueOf(number);

				if(num2.substring(num2.length()-2, num2.length()).equals(".0")){
					num2=num2.replace(".0","");
				}

				setNum(num2);
				if (valueChangedListener != null) {
					valueChangedListener.onValueChanged(numberText.getText()
							.toString());
				}
				if (valueChangedDetailsListener != null) {
					String price;
					if ("base_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.dfPrice);
					} else if ("middle_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.middlePrice);
					} else if ("container_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.bigPrice);
					} else {
						price = null;
					}
					price = NumberUtils.stringToPlainString(price);
					valueChangedDetailsListener.onValueChanged(numberText
							.getText().toString(), item.zsNumber, item.zsUnit,
							price, valueChangedDetailsListener.extra);
				}
				break;
			case R.id.mpet_e:
				// The manager dialog reports through both listeners; its extra comes from the
				// extra-value listener when one is set.
				if (flag == FLAG_EDIT_DIALOG) {
					Object extra = valueChangedDetailsListener == null ? null
							: valueChangedDetailsListener.extra;
					dialog = new MEditTextDialog(getContext(),
							R.style.InputDialogMannger, item,
							new MEditTextDialog.InputCallback(extra) {

								@Override
								public void submit(String number,
										String zsUnitNumber, String zsUnit,
										String price, Object extra) {
									// Dialog results are dropped when no extra was supplied and no
									// plain value listener is set.
									if (extra == null && valueChangedListener == null)
										return;
									setNum(number);
									if (valueChangedListener != null) {
										valueChangedListener.onValueChanged(numberText.getText()
												.toString());
									}
									// The extra-value listener is called only when an extra came
									// back with the result.
									if (extra != null && valueChangedDetailsListener != null) {

										valueChangedDetailsListener.onValueChanged(
												numberText.getText().toString(),zsUnitNumber, zsUnit,
												price, extra);
									}
								}
							});
					if (dialogTitle != null) {
						((MEditTextDialog)dialog).setDialogTitle(dialogTitle);
					}
				} else if (flag == FLAG_EDIT_DIALOG_NO_CHECK) {
					Object extra = valueChangedDetailsListener == null ? null
							: valueChangedDetailsListener.extra;
					// Same dialog with the InputDialog style and price editing turned off.
					dialog = new MEditTextDialog(getContext(),
							R.style.InputDialog, item,
							new MEditTextDialog.InputCallback(extra) {

								@Override
								public void submit(String number,
										String zsUnitNumber, String zsUnit,
										String price, Object extra) {
									// This mode reports only to the extra-value listener, so a
									// result without an extra is dropped.
									if (extra == null)
										return;
									setNum(number);
									if (valueChangedDetailsListener != null) {

										valueChangedDetailsListener.onValueChanged(
												numberText.getText().toString(),zsUnitNumber, zsUnit,
												price, extra);
									}
								}
							});
					((MEditTextDialog) dialog).setPriceEditable(false);
					if (dialogTitle != null)
					((MEditTextDialog)dialog).setDialogTitle(dialogTitle);
				} else if (flag == FLAG_JUMP) {
					if (jumpCallback != null) {
						jumpCallback.callback();
					}
					// Clearing the dialog means nothing is shown and setDialogStock has nothing to
					// update.
					dialog = null;
				} else {
					// A center listener, when set, replaces the default dialog: it gets onCancel
					// and nothing is shown.
					if (centerClickListener == null) {
						dialog = new EditTextDialog(getContext(),
								R.style.InputDialog, item, dialogBackground,
								new EditTextDialog.ResultCallback() {
									@Override
									public void onResult(String result) {
										setNum(result);
										// Here the extra-value listener is called only when no
										// plain listener is set, unlike the plus and minus paths,
										// which notify both; its price is also passed without
										// stringToPlainString.
										if (valueChangedListener != null) {
											valueChangedListener
													.onValueChanged(numberText
															.getText()
															.toString());
										} else if (valueChangedDetailsListener != null) {
											String price;
											if ("base_units"
													.equals(item.chosenUnit)) {
												price = String
														.valueOf(item.dfPrice);
											} else if ("middle_units"
													.equals(item.chosenUnit)) {
												price = String
														.valueOf(item.middlePrice);
											} else if ("container_units"
													.equals(item.chosenUnit)) {
												price = String
														.valueOf(item.bigPrice);
											} else {
												price = null;
											}
											valueChangedDetailsListener
													.onValueChanged(
															numberText
																	.getText()
																	.toString(),
															item.zsNumber,
															item.zsUnit,
															price,
															valueChangedDetailsListener.extra);
										}
									}
								});
						if (dialogTitle != null) {
							((EditTextDialog)dialog).setDialogTitle(dialogTitle);
						}
					} else {
						centerClickListener.onCancel();
						dialog = null;
					}
				}

				// Each branch leaves dialog either freshly built or null, so only a dialog made by
				// this click is shown.
				if (dialog != null)
					dialog.show();
				break;
			}
		}
	}

}
