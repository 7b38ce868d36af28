/*
 * Shows a goods option picker dialog with a header filled from the GoodsOrder, optional
 * first-level option tabs in the horizontal scroll view, and a MeldaNiaAdapter list of
 * second-level NOptions for the selected tab. When the adapter reports a value change,
 * refreshTotal walks every list in secondOptions, recomputes the tiered total price and the count
 * of rows that have a cart quantity, and rebuilds cartItems. Pressing the add button checks every
 * option with isNotOK, plays the cart icon animation and hands cartItems to the ResponseCallback
 * with code 9999. The options list is given to the adapter once and later cleared and refilled
 * before notifyDataSetChanged.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.MeldaNiaAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择并加入购物车的 Dialog.
 */
class DAdd2SPCDialog extends Dialog {

	// 促销条目控件的 id
	private static final int PROMOTION_VIEW_ID = 100;


	/**
	 * Routes clicks by view id: the add button submits, a tap on the order_filter_layout container
	 * dismisses the dialog, and a promotion row opens its promotion. One instance is created per
	 * view that uses it.
	 */
	private class ItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.addBtn:
					submit();
					break;
				case R.id.order_filter_layout:
					DAdd2SPCDialog.this.dismiss();
					break;
				// Every promotion row carries this same id, so they are told apart only by the
				// promotion id stored in the tag.
				case PROMOTION_VIEW_ID:
					openPromotion(v.getTag().toString());
					break;
			}
		}
	}

	@BindView(R.id.list_sub_v)
	RealHeightListView listView;
	@BindView(R.id.order_filter_layout)
	RelativeLayout layout;
	@BindView(R.id.order_filter_layout2)
	RelativeLayout content_layout;

	@BindView(R.id.goods_img)
	SimpleDraweeView goodsImgV;
	@BindView(R.id.goods_name)
	TextView goodsNameV;
	@BindView(R.id.goods_num)
	TextView goodsNumV;
	@BindView(R.id.order_num_unit)
	TextView goodsStartNumUnitV;
	@BindView(R.id.scrollview)
	HorizontalScrollView scrollview;
	@BindView(R.id.price)
	TextView priceV;
	@BindView(R.id.totle_goods)
	TextView selectNumV;
	@BindView(R.id.addBtn)
	SkinTextView addBtn;
	@BindView(R.id.btn_layout)
	RelativeLayout btnLayout;
	@BindView(R.id.gds_dtl_cart_anim_icon)
	ImageView cartonImg;

	// Tag标签控件
	@BindView(R.id.goods_l_tj)
	TextView suggestV;
	@BindView(R.id.goods_l_rx)
	TextView hotV;
	@BindView(R.id.goods_l_xp)
	TextView newV;
	@BindView(R.id.goods_l_zs)
	TextView zengV;

	// 促销列表
	@BindView(R.id.prom_layout)
	LinearLayout promLayout;

	/**
	 * Header data; bindData reads it without a null guard after the picture check, so it must be
	 * set before onCreate.
	 */
	private GoodsOrder goodsOrder;
	private List<NOptionsResult.FirstOption> firstOptions;
	/**
	 * Second-level option lists keyed by first-option id; bindData also looks up the keys "-2" and
	 * "-1" for a list shown without tabs.
	 */
	private Map<String, List<NOptions>> secondOptions;

	/**
	 * Rows currently in listView; showOptions clears and refills this same list instead of
	 * replacing it.
	 */
	private List<NOptions> options = new ArrayList<>();
	/**
	 * Tab views in creation order; index 0 is the one addFirstOptions selects first.
	 */
	private List<TextView> optionViews = new ArrayList<>();
	private List<NGoodsDetailResult.Promotion> promotions = new ArrayList<>();


	private MeldaNiaAdapter adapter;

	private ResponseCallback callback;

	/**
	 * One map per row with a cart number, rebuilt by refreshTotal and sent by submit; it stays
	 * empty until the adapter first reports a change.
	 */
	private List<Map<String, String>> cartItems = new ArrayList<Map<String, String>>();

	/**
	 * Only valueChange acts: any non-null change triggers a full recompute of totals and cart
	 * items.
	 */
	private AdapterListener adapterListener = new AdapterListener() {
		public void adapterViewClicked(int position, View convertView,
									   Object data) {
		}

		public void valueChange(int position, Object data) {
			if (data != null) {
				refreshTotal();
			}
		}
	};

	/**
	 * Only copies the response data; views are bound later in onCreate. promotions is replaced by
	 * the goods order's list, and addPromotionViews calls size() on it, so that list must not be
	 * null.
	 */
	public DAdd2SPCDialog(NOptionsResult.NOptionsData data, ResponseCallback callback,
						  Context context, int theme) {
		super(context, theme);

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		this.goodsOrder = data.getGoods_order();
		this.firstOptions = data.getFirst_option();
		this.secondOptions = data.getSecond_option();
		this.promotions = data.getGoods_order().getPromotion_list();
		this.callback = callback;
	}


	public void onBadgeButtonClick(BadgeButton button) {

	}

	/**
	 * Scans every second-level option across all tabs, not just the visible one; the first isNotOK
	 * returns silently with no animation and no callback. Otherwise cartItems as last built by
	 * refreshTotal is sent, even when empty.
	 */
	private void submit() {

		for (String optionsId : secondOptions.keySet()) {
			List<NOptions> options = secondOptions.get(optionsId);
			for (NOptions od : options) {
				if (od.isNotOK()) {
					return;
				}
			}
		}

		playCartAnimation(cartItems.size());

		if (callback != null) {
			callback.callBack(9999, cartItems);
		}
	}

	/**
	 * Makes the cart icon visible, runs R.anim.cart_anim on it and hides it again in
	 * onAnimationEnd, so the icon shows only while the animation runs.
	 */
	private void playCartAnimation(int cartItemCount) {
		Animation alphaAnim = AnimationUtils.loadAnimation(getContext(),
				R.anim.cart_anim);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cartonImg.setVisibility(View.GONE);
			}
		});
		cartonImg.setVisibility(View.VISIBLE);
		cartonImg.startAnimation(alphaAnim);

	}


	/**
	 * 添加促销列表
	 */
	private void addPromotionViews() {

		if (promotions.size()>0){
			for (NGoodsDetailResult.Promotion promotion : promotions) {
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.setMargins(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.dimen_19_dip));
				TextView promV = new TextView(getContext());
				Drawable drawable;
				// Icon is chosen by promotion_type: buy_present and group_buy each have a
				// drawable, and every other type falls back to a third.
				if (promotion.getPromotion_type().equals("buy_present")) {
					drawable = getContext().getResources().getDrawable(R.drawable.mz02);
				} else if (promotion.getPromotion_type().equals("group_buy")) {
					drawable = getContext().getResources().getDrawable(R.drawable.tg02);
				} else {
					drawable = getContext().getResources().getDrawable(R.drawable.tj02);
				}
				// setCompoundDrawables draws with the drawable's own bounds, so they must be set
				// here or the icon takes no space.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				promV.setCompoundDrawables(drawable, null, null, null);
				promV.setCompoundDrawablePadding(10);
				promV.setText(promotion.getPromotion_name());
				promV.setTextColor(Color.parseColor("#333333"));
				promV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dimen_29_dip));
				promV.setId(PROMOTION_VIEW_ID);
				promV.setTag(promotion.getPromotion_id());
				promV.setOnClickListener(new ItemClickListener());
				promV.setLayoutParams(lParams);
				promLayout.addView(promV);

			}
		}

	}


	//动态添加Options View
	private void addOptionView(LinearLayout layout, String optionsName, String optionsId, float marginLeft) {

		// Builds one tab: 16 sp single-line text tagged with its option id, height dimen_105_dip,
		// left margin from the caller. The tag is what selectOption later passes to showOptions to
		// pick a list from secondOptions.
		TextView textView = new TextView(getContext());
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setText(optionsName);
		textView.setTag(optionsId);
		textView.setTextSize(16);
		textView.setSingleLine();
		textView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getContext().getResources().getDimension(R.dimen.dimen_105_dip));
		lParams.leftMargin = (int) marginLeft;
		textView.setLayoutParams(lParams);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				selectOption((TextView) v);
			}
		});
		layout.addView(textView);
		optionViews.add(textView);
	}

	//计算价格
	private double calculatePrice(double wholePrice, double orderNum, NOptions options) {

		// Tiers are checked in list order, and the first tier that matches wins. A tier matches if
		// its end is 0 (open-ended) and orderNum reaches its start, or if its start..end range
		// contains orderNum. With no match or no tiers, wholePrice is returned unchanged. Example:
		// tiers 1–9 at 10 and 10–0 at 8 give 10 for orderNum 5 and 8 for orderNum 12.
		if (options.getNumber_price() != null && options.getNumber_price().size() > 0) {

			for (NOptionsResult.NumberPrice numberPrice : options.getNumber_price()) {
				double start = 0;
				double end = 0;
				// An empty start or end counts as 0, so a tier with an empty end is treated as
				// open-ended.
				if (!StringUtils.isEmpty(numberPrice.getStart())) {
					start = Double.valueOf(numberPrice.getStart());
				}
				if (!StringUtils.isEmpty(numberPrice.getEnd())) {
					end = Double.valueOf(numberPrice.getEnd());
				}
				//如果最后一个最大数量为0，即无限大
				if (end == 0 && orderNum >= start) {
					wholePrice = Double.valueOf(numberPrice.getPrice());
					break;
				} else {
					if (orderNum >= start && orderNum <= end) {
						wholePrice = Double.valueOf(numberPrice.getPrice());
						break;
					}
				}
			}

		}

		return wholePrice;
	}

	/**
	 * Returns the pixel width of text at textSize sp by multiplying by scaledDensity; at
	 * scaledDensity 3, size 16 is measured at 48 px, matching the 16 sp set on the tab views.
	 */
	private float measureTextWidth(Context context, String text, int textSize) {
		TextPaint paint = new TextPaint();
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(scale*textSize);
		float width = paint.measureText(text);

		return width;
	}

	//设置属性
	private void bindData() {
		// Tapping the outer layout dismisses the dialog through ItemClickListener.
		layout.setOnClickListener(new ItemClickListener());


		// 图片
		if (goodsOrder != null && !goodsOrder.getGoods_picture().equals("")) {
			goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
		} else {
			goodsImgV.setImageResource(R.drawable.invalid2);
		}
		// 设置tag值
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("2")) {
			// Each tag view is shown when goods_type contains its digit ("2" suggestV, "3" hotV,
			// "1" newV, "4" zengV), so a value like "23" shows two tags.
			suggestV.setVisibility(View.VISIBLE);
		} else {
			suggestV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("3")) {
			hotV.setVisibility(View.VISIBLE);
		} else {
			hotV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("1")) {
			newV.setVisibility(View.VISIBLE);
		} else {
			newV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("4")) {
			zengV.setVisibility(View.VISIBLE);
		} else {
			zengV.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(goodsOrder.getGoods_model())) {
			goodsNameV.setText(goodsOrder.getGoods_name());
		} else {
			goodsNameV.setText(goodsOrder.getGoods_name() + "（" + goodsOrder.getGoods_model() + "）");
		}
		goodsNumV.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + goodsOrder.getGoods_num());
		String orderUnits = "";
		// order_units equal to base_units shows the base unit; any other value shows the container
		// unit.
		if (goodsOrder.getOrder_units().equals("base_units")) {
			orderUnits = goodsOrder.getBase_units();
		} else {
			orderUnits = goodsOrder.getContainer_units();
		}

		String exchangeUnits = "";
		// The conversion note is added only when a container unit exists; container "box",
		// conversion 12, base "piece" gives "(1box=12piece)" after the padding spaces.
		if (!StringUtils.isEmpty(goodsOrder.getContainer_units())) {
			exchangeUnits = "            (1" + goodsOrder.getContainer_units() + "="
					+ goodsOrder.getConversion_number() + goodsOrder.getBase_units() + ")";
		}

		goodsStartNumUnitV.setText(AppUtils.appContext.getString(R.string.qidingliang_upl)
				+ goodsOrder.getMin_order() + orderUnits + exchangeUnits);

		// A "-2" list wins and hides the tabs; otherwise tabs are built when firstOptions is
		// non-empty; otherwise the "-1" list is shown without tabs, and that list must exist or
		// addAll throws.
		if (secondOptions.get("-2") != null) {
			scrollview.setVisibility(View.GONE);
			options.addAll(secondOptions.get("-2"));
			adapter = new MeldaNiaAdapter(options, goodsOrder, adapterListener);
			listView.setAdapter(adapter);
		} else {
			if (firstOptions != null && firstOptions.size() != 0) {
				this.addFirstOptions();
			} else {
				scrollview.setVisibility(View.GONE);
				options.addAll(secondOptions.get("-1"));
				adapter = new MeldaNiaAdapter(options, goodsOrder, adapterListener);
				listView.setAdapter(adapter);

			}
		}
		addBtn.setOnClickListener(new ItemClickListener());
		//缺货时不能添加购物车
		if (goodsOrder.getIs_out_of_stock().equals("true")) {
			// Out of stock: the button is disabled and greyed, so the listener set above never
			// fires.
			addBtn.setEnabled(false);
			addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
			addBtn.setTextColor(Color.parseColor("#757575"));
		}

		this.addPromotionViews();
	}


	/**
	 * Opens SaleDetailActivity with the id under "promotion_id"; the dialog itself stays open.
	 */
	private void openPromotion(String promotionId) {

		Intent intent = new Intent(getContext(), SaleDetailActivity.class);
		intent.putExtra("promotion_id", promotionId);
		getContext().startActivity(intent);
	}


	/**
	 * 重新计算已选商品的总价和数量，并生成加入购物车的参数
	 */
	private void refreshTotal() {
		// Cleared first so each call rebuilds cartItems from scratch, across every tab's list, not
		// only the one shown.
		cartItems.clear();
		double totalPrice = 0;
		int selectNum = 0;
		for (String optionsId : secondOptions.keySet()) {
			List<NOptions> options = secondOptions.get(optionsId);
			for (NOptions od : options) {
				if (!StringUtils.isEmpty(od.getCar_num())) {
					selectNum++;
					double conversionNum;
					// Quantities in container_units are converted to base units for pricing:
					// car_num 2 with conversion_number 12 gives od_num 24, the tier lookup uses
					// 24, and the row adds 24 × tier price.
					if (!StringUtils.isEmpty(od.getUnits()) && od.getUnits().equals("container_units")) {
						conversionNum = Double.valueOf(goodsOrder.getConversion_number());
					} else {
						conversionNum = 1;
					}

					//换算成小单位的数量
					double od_num = Double.valueOf(od.getCar_num());
					if (conversionNum != 1) {
						od_num = od_num * conversionNum;
					}
					//计算单个order的价格
					double wholePrice = Double.valueOf(od.getWhole_price());

					totalPrice += od_num*calculatePrice(wholePrice, od_num, od);

					Map<String, String> car_param = new HashMap<String, String>();
					car_param.put("price_id", od.getPrice_id());
					car_param.put("goods_id", goodsOrder.getGoods_id());
					//传大单位
					car_param.put("number", od.getCar_num());
					car_param.put("units", od.getUnits());
					car_param.put("options_id", od.getOptions_id());

					cartItems.add(car_param);
				}
			}
		}


		//价格精度
		int priceAcy = 2;
		// Decimal places default to 2 and are overridden by the app config price_accuracy when it
		// is set; the config and its goods set must be non-null here.
		if (!StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy())) {
			priceAcy = Integer.valueOf(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
		}
		priceV.setText(NumberUtils.formatFixed(totalPrice, priceAcy));

		// selectNum counts rows with a cart number, not the quantities in them.
		selectNumV.setText(AppUtils.appContext.getString(R.string.gong_djc) + selectNum + AppUtils.appContext.getString(R.string.zhongshangpin_sx3));
	}

	//添加第一级Options
	private void addFirstOptions() {

		/********************添加OptionsTitle********************/
		LinearLayout lLayout = new LinearLayout(getContext());
		lLayout.setGravity(Gravity.CENTER);
		int height = (int) getContext().getResources().getDimension(R.dimen.dimen_125_dip);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
		lLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		lLayout.setLayoutParams(lp);
		lLayout.setOrientation(LinearLayout.HORIZONTAL);


		//计算title的总长度，判断左右间距
		String textStr = "";
		// Spacing starts at a 30 px gap; the names are measured together and, if the row fits the
		// screen, the spare width is split into size + 1 gaps. Example: screen 1080, text 600, 3
		// tabs gives totalWidth 660 and space (1080 − 660) / 4 = 105, used as each tab's left
		// margin.
		for (NOptionsResult.FirstOption firstOption : firstOptions) {
			textStr += firstOption.getOptions_name();
		}
		float space = 30;
		float width = measureTextWidth(getContext(), textStr,  16);
		float totalWidth = width + (firstOptions.size() - 1) * space;
		if (totalWidth < AppUtils.screenWidth) {
			space = (AppUtils.screenWidth - totalWidth) / (firstOptions.size() + 1);
		}
		for (NOptionsResult.FirstOption option : firstOptions) {
			addOptionView(lLayout, option.getOptions_name(), option.getOptions_id(), space);
		}

		scrollview.addView(lLayout);
		// Selecting the first tab loads its list into the adapter; this method is reached only
		// when firstOptions is non-empty, so index 0 exists.
		selectOption(optionViews.get(0));
	}


	/**
	 * The first call creates the adapter over options; later calls refill that same list and
	 * notify. secondOptions must hold a list for optionsId or addAll throws.
	 */
	private void showOptions(String optionsId) {

		if (adapter == null) {
			options.addAll(secondOptions.get(optionsId));
			adapter = new MeldaNiaAdapter(options, goodsOrder, adapterListener);
			listView.setAdapter(adapter);
		} else {
			options.clear();
			options.addAll(secondOptions.get(optionsId));
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Gives the chosen tab orange text and an underline bar, resets every other tab, scrolls the
	 * chosen one into view and loads its list.
	 */
	private void selectOption(TextView optionTextView) {

		for (TextView textView : optionViews) {

			if (optionTextView == textView) {
				optionTextView.setSelected(true);
				optionTextView.setTextColor(Color.parseColor("#ff5500"));

				int width;
				// Before the first layout the width is 0, so the text is measured instead; the bar
				// is drawn width + 20 px wide and 4 px tall.
				if (optionTextView.getWidth() == 0) {
					width = (int) measureTextWidth(getContext(), optionTextView.getText().toString(),  16);
				} else {
					width = optionTextView.getWidth();
				}
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.options_select_bar);
				drawable.setBounds(0, 0, width + 20, 4);
				optionTextView.setCompoundDrawables(null, null, null, drawable);
			} else {
				textView.setSelected(false);
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setCompoundDrawables(null, null, null, null);
			}
		}
		scrollToView(optionTextView);

		showOptions(optionTextView.getTag().toString());
	}

	//滚动左右视图
	private void scrollToView(TextView view) {
		// Decides using the tab's on-screen x from getLocationInWindow but scrolls to content
		// positions from getLeft.
		int screenWidth = AppUtils.screenWidth;
		int rightViewWidth = view.getLeft() + view.getWidth();
		int leftViewWidth = view.getLeft();
		int[] location = new int[2];
		view.getLocationInWindow(location);

		// view在右边被遮住
		if (location[0] + view.getWidth() > screenWidth) {
			// When the tab's right edge passes the screen width, the scroll x is set to the
			// content x of its right edge.
			scrollview.smoothScrollTo(rightViewWidth, 0);
			return;
		}

		// view在左边被遮住
		if ((location[0] - view.getWidth()) < screenWidth) {

			// Otherwise the scroll target is one tab width left of the tab, so the area before it
			// shows as well.
			scrollview.smoothScrollTo(leftViewWidth - view.getWidth(), 0);
			return;
		}
	}

	/**
	 * 设置窗口位置和动画
	 */
	public void applyWindowAnimation(int animStyle) {
		// Anchors the window to the top-left and sets the given animation style, writing the
		// attributes back with setAttributes.
		Window win =this.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.TOP|Gravity.LEFT);
		win.setWindowAnimations(animStyle);
		win.setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: setContentView before bind so the ids exist, and bind before bindData
		// because bindData uses the bound views.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_goods_add);
		ButterKnife.bind(this);

		bindData();
	}


	/**
	 * bindData in onCreate reads goodsOrder and secondOptions, which only the other constructor
	 * sets.
	 */
	public DAdd2SPCDialog(Context context) {
		super(context);
	}


}
