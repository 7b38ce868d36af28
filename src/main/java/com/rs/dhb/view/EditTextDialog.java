/*
 * Collects a quantity for one order line and returns the typed text to a ResultCallback. The
 * constructors copy the limits and units from a SimpleEditItem through bindItem. onCreate then
 * inflates the layout, sizes the window, fills the views with refreshView and runs validateInput
 * once. Confirming runs validateInput again, which converts the number to the order unit with
 * cvsNumber and records the first broken rule in errorMessage. With no error, the text (or "0"
 * when blank) goes to the callback and the dialog closes; otherwise errorMessage is shown as a
 * toast. Cancel hides the soft keyboard and dismisses.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/**
 * @Describe 类描述:文本输入的dialog，用于订货单的编辑使用；
 * 
 */
class EditTextDialog extends Dialog implements android.view.View.OnClickListener {
	/** 标题 */
	private String title;
	/** 信息 */
	private String info;
	/** 单位名称 */
	private String unit;
	/** 基本单位 */
	private String baseUnit;
	/** 输入的数量 */
	private String inputNumber;
	/** 错误描述 */
	private String errorMessage;
	/** 是否有限购 */
	private boolean isSaleLimit = false;
	/** 库存数量 */
	private double maxStock;
	/** 最小订货量 */
	private double minOrder;
	/**
	 * Quantity already bought; validateInput subtracts it from minOrder to get the minimum still
	 * required.
	 */
	private double goodsCount;
	/** 当前商品限购 */
	private double limitNumber;

	/** 输入的库存类型 */
	private String orderUnit;
	/** 此单位和订单数量单位的比例 */
	private double cvsNumber;
	/** 当前选择的单位 */
	private String chosenUnit;

	/**
	 * When non-empty, it replaces the out-of-stock error, and it clears a below-minimum error
	 * while the amount is within stock.
	 */
	private String toastMessage;

	/**
	 * 是否为双单位下单 0 否，1 是
	 */
	private String isDoubleSell;

	/**
	 * Only set in initWindow, so both buttons depend on onCreate having run first.
	 */
	private InputMethodManager inputMethodManager;

	/** 限购 */
	TextView tipsView;
	/** 提示 */
	TextView infoView;

	/** 输入内容 */
	EditText inputView;
	/** 单位 */
	TextView unitView;
	/** 取消 */
	TextView cancelView;
	/**
	 * 确定按钮背景
	 * */
	private Drawable backgroundDrawable;
	/** 回调 */
	private ResultCallback resultCallback;

	/**
	 * Passed to initWindow from onCreate.
	 */
	private Context context;

	/**
	 * Called on confirm only when validation left errorMessage empty; it receives the raw typed
	 * text in the chosen unit, not the converted amount.
	 */
	public interface ResultCallback {
		public void onResult(String value);
	}

	/**
	 * Binds no item and sets no callback, so confirming can never deliver a value; it can only
	 * show a toast.
	 */
	public EditTextDialog(Context context) {
		super(context);
		this.context = context;
	}

	/***
	 * 初始化控件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edittext_dialog_layout);

		TextView tvTitle = (TextView) findViewById(R.id.title);
		tipsView = (TextView) findViewById(R.id.tips);
		infoView = (TextView) findViewById(R.id.info);
		inputView = (EditText) findViewById(R.id.input);
		unitView = (TextView) findViewById(R.id.unit);
		cancelView = (TextView) findViewById(R.id.dialog_textViewID);
		TextView tvSure = (SkinTextView) findViewById(R.id.dialog_textViewID1);

		if (title != null) {
			tvTitle.setText(title);
		}
		if (backgroundDrawable != null) {
			tvSure.setBackgroundDrawable(backgroundDrawable);
		}
		cancelView.setOnClickListener(this);
		tvSure.setOnClickListener(this);

		// Order matters: initWindow creates inputMethodManager, refreshView fills the views that
		// validateInput reads, and this first validateInput only primes errorMessage without
		// showing anything.
		initWindow(context);
		refreshView();
		validateInput();
	}

	/***
	 * 初始化提示框的大小屏幕的大小
	 * 
	 * @param context
	 *            上下文
	 */
	private void initWindow(Context context) {
		setCanceledOnTouchOutside(false);// 点击窗口外部不关闭
		this.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
				return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
			}
		});

		Display mDisplay = this.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		inputMethodManager = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Integer division happens first, e.g. width 1080 gives 1080 / 6 * 5 = 900 pixels.
		lp.width = mDisplay.getWidth() / 6 * 5;
		getWindow().setAttributes(lp);
		// Replaces the listener set just above, because a dialog keeps only one key listener. A
		// first, non-repeated back press dismisses, and returning false lets the dialog's own back
		// handling run as well.
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					dialog.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * 刷新控件上的显示数据
	 */
	private void refreshView() {
		// 是否有限购 用来判断.
		if (limitNumber != 9.9999999E07 && limitNumber > 0 && isSaleLimit) {
			// The limit tip appears only for a positive limitNumber other than 9.9999999E07, and
			// only when isSaleLimit is set.
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(AppUtils.appContext.getString(R.string.xianding_e8u) + limitNumber + baseUnit);
		} else {
			tipsView.setVisibility(View.GONE);
		}
		infoView.setText(info);
		inputView.setText(inputNumber);
		unitView.setText(AppUtils.appContext.getString(R.string.danwei_sxb) + unit);

		// Number of decimals allowed; the manager-side system info, when present, overrides the
		// app config value read first. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		int point = 0;
		if (DhbApplication.appConfigData != null
				&& DhbApplication.appConfigData.getGoods_set() != null
				&& !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set()
						.getQuantitative_accuracy())) {
			point = Integer.parseInt(DhbApplication.appConfigData.getGoods_set()
					.getQuantitative_accuracy());// 定量小数点数
		}
		if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
				&& !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy())) {
			point = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());// 定量小数点数
		}
		// With zero decimals the keyboard is numeric-only and input is capped at 6 characters;
		// otherwise DecimalInputFilter limits the decimals and the layout's input type stays.
		if (point == 0) {
			inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
			inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		} else {
			inputView.setFilters(new InputFilter[] { new DecimalInputFilter(point) });
		}
	}

	/***
	 * 类描述:校验输入数据是否正确，错误信息写入errorMessage
	 *
	 * @return 输入的文本
	 */
	private String validateInput() {
		/** 最小订货量 */
		double minInventory = minOrder - goodsCount;
		// Clears any earlier failure. minInventory above is the minimum still needed, e.g.
		// minOrder 10 minus goodsCount 4 gives 6.
		errorMessage = null;
		String input = inputView.getText().toString();
		String in = input;
		double inventory = NumberUtils.parseDouble(in);
		// 商品详情内输入库存应该是和数量一样的,直接为订货商品
		if ("base_units".equals(orderUnit)) {
			// Converts the typed amount into the order unit. With base orders anything but a base
			// choice is multiplied; with middle orders only a container choice is multiplied. For
			// other orders both the amount and the minimum are multiplied, e.g. cvsNumber 12 turns
			// a typed 2 into 24.
			if (!"base_units".equals(chosenUnit)) {
				// 当前选择的单位不是基本单位,需要转为基本单位
				inventory = inventory * cvsNumber;
			}
		} else if ("middle_units".equals(orderUnit)) {
			if ("container_units".equals(chosenUnit)) {
				// 当前选择的单位是报单单位
				inventory = inventory * cvsNumber;
			}
		} else {
			// 当前订单库位数量为报单单位
			inventory = inventory * cvsNumber;
			minInventory = minInventory * cvsNumber;
		}
		// Only the first failing rule is recorded: zero, below minimum, above stock, above
		// limitNumber, then the double-unit multiple rule.
		if (inventory == 0) {
			errorMessage = AppUtils.appContext.getString(R.string.qingshuru_z7f);
		} else if (inventory < minInventory) {
			errorMessage = AppUtils.appContext.getString(R.string.qidingliang_nzs);
		} else if (inventory > maxStock) {
			errorMessage = AppUtils.appContext.getString(R.string.kucunbuzu_qn7);
		} else if (inventory > limitNumber) {
			errorMessage = AppUtils.appContext.getString(R.string.xianding_e8u) + limitNumber + baseUnit;
		} else if ("1".equals(isDoubleSell) && chosenUnit.equals(orderUnit) && NumberUtils.remainder(inventory,minInventory) != 0) {
			errorMessage = AppUtils.appContext.getString(R.string.goods_need_double_num, minInventory + "");
		}
		if (!StringUtils.isEmpty(toastMessage) && inventory > maxStock) {
			errorMessage = toastMessage;
		}
		// This also clears the empty-input error: input 0 with minInventory 6, a toastMessage and
		// maxStock at least 0 passes, and confirm then returns "0".
		if (inventory < minInventory && !StringUtils.isEmpty(toastMessage) && inventory <= maxStock) {
			errorMessage = null;
		}
		// Returns the unconverted text, which onClick hands to the callback.
		return input;
	}

	/**
	 * Runs in the constructors, so every field is set before onCreate and refreshView read them.
	 */
	private void bindItem(SimpleEditItem simpleEditItem) {
		isSaleLimit = simpleEditItem.isSaleLimit;
		info = simpleEditItem.info;// 信息：商品名称 规格 品牌
		unit = simpleEditItem.unit;// 输入的四种单位
		inputNumber = simpleEditItem.inputNumber;// 输入的库存数量默认
		baseUnit = simpleEditItem.baseUnit;// 基本单位
		maxStock = simpleEditItem.maxStock;// 库存数量
		minOrder = simpleEditItem.minOrder;// 最小订货量
		limitNumber = simpleEditItem.limitNumber;// 限购数量
		cvsNumber = simpleEditItem.cvsNumber;// 转换单位
		orderUnit = simpleEditItem.orderUnit;// 订单数量的单位
		chosenUnit = simpleEditItem.chosenUnit;// 输入框的单位
		toastMessage = simpleEditItem.toastMsg;// 叠加订货量的提示
		isDoubleSell = simpleEditItem.is_double_sell;
		goodsCount = simpleEditItem.goodsCount;// 已购数量
	}

	/**
	 * Also takes a drawable that replaces the confirm button's background in onCreate.
	 */
	public EditTextDialog(Context context, int theme, SimpleEditItem simpleEditItem,
			Drawable backgroundDrawable, ResultCallback resultCallback) {
		super(context, theme);
		this.context = context;
		this.resultCallback = resultCallback;
		this.backgroundDrawable = backgroundDrawable;
		bindItem(simpleEditItem);
	}

	/**
	 * 设置title
	 * 
	 * @param title
	 *            String
	 */
	public void setDialogTitle(String title) {
		// Read once in onCreate, so it must be set before the dialog is first shown.
		this.title = title;
	}

	/**
	 * Same as the constructor above but keeps the confirm button's layout background.
	 */
	public EditTextDialog(Context context, int theme, SimpleEditItem simpleEditItem,
			ResultCallback resultCallback) {
		super(context, theme);
		this.context = context;
		this.resultCallback = resultCallback;
		bindItem(simpleEditItem);
	}

	@Override
	public void onBackPressed() {
		// Runs the cancel path (hide keyboard, dismiss) before the default back handling.
		cancelView.performClick();
		super.onBackPressed();
	}

	/***
	 * 按钮监听事件
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.dialog_textViewID:/* 取消 */
				inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				dismiss();
				break;

			case R.id.dialog_textViewID1:/* 确定 */
				String result = validateInput();
				// A blank entry is reported as "0".
				if (StringUtils.isEmpty(result)) {
					result = "0";
				}
				if (resultCallback != null && StringUtils.isEmpty(errorMessage)) {
					inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					resultCallback.onResult(result);
					dismiss();
				} else {
					if (!StringUtils.isEmpty(errorMessage)) {
						IntentUtils.showToast(getContext(), errorMessage);
					}
				}
				break;
		}
	}
}
