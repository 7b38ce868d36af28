/*
 * A quantity stepper made of a minus button, a number text and an add button. Items are bound
 * under a key built from the view's tags, and every click first looks up the item through that
 * key. The add and minus buttons step the count by the minimum order, a double-sell step or 1.
 * They write the result with setNum, notify the value listeners, and turn off the add button once
 * the converted quantity reaches the item's limit. Tapping the number does what the mode flag
 * selects: it opens an MEditTextDialog, calls the jump callback, or opens an EditTextDialog whose
 * result comes back through DialogValueListener.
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
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.VoidCallback;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.SkinManager;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.MEditTextDialog;

public class SingleInputView extends LinearLayout {
	/**
	 * Mode values for setFlag; they choose what tapping the number text does, and any value other
	 * than 2, 3 or 4 takes the default dialog branch.
	 */
	public static final int MODE_DEFAULT = 1;
	public static final int MODE_TEXT_INPUT = 2;
	public static final int MODE_JUMP = 3;
	public static final int MODE_NOT_CANCELABLE = 4;
	public static final double LARGE_LIMIT = 99999999;
	private VoidCallback centerClickListener;

	private Drawable addDrawable, dialogBackground;
	private LoadCallback loadCallback;
	JumpCallback jumpCallback;
	private Dialog dialog;
	private int flag = MODE_DEFAULT;
	ImageButton minusButton, addButton;
	LinearLayout rootLayout;
	public TextView numberText;
	/**
	 * Items stored by bindItem under the getMapKey() string and read back by ClickHandler on every
	 * click.
	 */
	private Map<String, SimpleEditItem> itemMap = new HashMap<>();
	/**
	 * Tag keys from setTag(int, Object) and bindItem child codes; their tag values, joined in
	 * insertion order, form the map key when the plain tag is null.
	 */
	private List<Integer> tagList = new ArrayList<>();
	/**
	 * Package-private so DelayedValueUpdater can read both listeners.
	 */
	ValueChangedListener valueChangedListener;
	ItemValueListener itemValueListener;

	private String dialogTitle;

	public interface ValueChangedListener {
		void onTextChanged(String text);
	}

	/**
	 * The tag is handed back as the last argument of onItemChanged and is also given to
	 * MEditTextDialog callbacks, which drop results when it is null.
	 */
	public static abstract class ItemValueListener {
		Object tag;

		public ItemValueListener(Object tag) {
			this.tag = tag;
		}

		public abstract void onItemChanged(String newValue, String zs_number, String zs_unit, String dis_price,
				Object tag);
	}

	public interface JumpCallback {
		public void callback();
	}

	public interface LoadCallback {
		void onBeforeClick();
	}

	private int editBackgroundColor;

	private boolean enabled = true;

	public SingleInputView(Context context) {
		this(context, null);
	}

	public SingleInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 0 is the edit background color (white by default) and index 1 the enabled flag (1
		// by default, and only 1 counts as enabled); both are read before initViews, which applies
		// the color to rootLayout.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InputView, defStyle, 0);
		editBackgroundColor = a.getColor(0, Color.WHITE);
		int enabled = a.getInteger(1, 1);
		this.enabled = enabled == 1 ? true : false;
		a.recycle();
		initViews(context);
		initEditBackground(context, attrs);
		initButtonIcons(context, attrs);
		loadDialogBackground(context, attrs);

	}

	@SuppressLint("NewApi")
	public SingleInputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		// Unlike the other constructors, this one skips the InputView attributes and
		// loadDialogBackground, so editBackgroundColor stays 0 and dialogBackground stays null.
		super(context, attrs, defStyle, defStyleRes);
		initViews(context);
		initEditBackground(context, attrs);
		initButtonIcons(context, attrs);

	}

	private void initViews(Context context) {
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(inflater);
		// Attaches the inflated children to this view, so the findViewById calls below find them.
		li.inflate(R.layout.input_view_layout2, this, true);

		minusButton = (ImageButton) findViewById(R.id.minus);
		addButton = (ImageButton) findViewById(R.id.add);
		numberText = (TextView) findViewById(R.id.mpet_e);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		rootLayout.setBackgroundColor(editBackgroundColor);
		// Each view gets its own ClickHandler, and onClick tells them apart by view id.
		minusButton.setOnClickListener(new ClickHandler());
		addButton.setOnClickListener(new ClickHandler());
		numberText.setOnClickListener(new ClickHandler());

	}

	private void initButtonIcons(Context context, AttributeSet attrs) {
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ButtonBackground);
		Drawable icMinus = styledAttrs.getDrawable(0);
		if (icMinus != null) {
			minusButton.setImageDrawable(icMinus);
		}
		// The themed add icon is kept in addDrawable so enableAddButton can restore it after the
		// button was disabled.
		addDrawable = SkinManager.getInstance().getThemedDrawable(context, R.drawable.bg_add_new);
		if (addDrawable != null) {
			addButton.setImageDrawable(addDrawable);
		}
	}

	private void loadDialogBackground(Context context, AttributeSet attrs) {
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.DialogBackground);
		dialogBackground = styledAttrs.getDrawable(0);
	}

	private void initEditBackground(Context context, AttributeSet attrs) {

		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BackgroundColor);
		Drawable draw = styledAttrs.getDrawable(0);
		// Falls back to the default input background when the attribute is unset.
		if (draw == null) {
			draw = context.getResources().getDrawable(R.drawable.bg_new_input);
		}
		numberText.setBackgroundDrawable(draw);
	}

	private void disableAddButton() {
		addButton.setImageResource(R.drawable.addtocart_single_none);
		addButton.setEnabled(false);
	}

	private void enableAddButton() {
		if (addDrawable != null) {
			addButton.setImageDrawable(addDrawable);
		} else {
			addButton.setImageResource(R.drawable.bg_add_new);
		}
		addButton.setEnabled(true);
	}

	/**
	 * setNum shows zero as empty text, so empty text is mapped back to "0" for parsing.
	 */
	public String getNum() {
		return (numberText.getText() == null || numberText.getText().toString().equals(""))
				? "0"
				: numberText.getText().toString();
	}

	/**
	 * A limitNumber of 0 or less means no limit; for example, limit 10 and a converted quantity of
	 * 12 returns true.
	 */
	public boolean isOverLimit(SimpleEditItem item, double num) {
		double contrastNum = convertQuantity(item, num);
		double amount = item.limitNumber;
		if (contrastNum >= amount && amount > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Parses getNum() directly, so the shown text must be numeric or empty.
	 */
	public void refreshButtons(SimpleEditItem item) {
		if (isOverLimit(item, Double.parseDouble(getNum()))) {
			disableAddButton();
		} else {
			enableAddButton();
		}
	}

	class ClickHandler implements OnClickListener {
		private ClickHandler() {
		}

		@Override
		public void onClick(View view) {
			// Without a plain tag or any tag keys, no item can be found and the click is ignored.
			if (getMapKey() == null) {
				return;
			}
			// A load callback must be set; it runs before the item lookup, so it is called even
			// when no item is bound.
			if (loadCallback == null) {
				return;
			}
			loadCallback.onBeforeClick();
			SimpleEditItem item = itemMap.get(getMapKey());
			if (item == null) {
				return;
			}

			// Non-numeric text counts as 0, and a minOrder of 0 is treated as 1.
			double tvCount = StringUtils.isNumeric(numberText.getText().toString())
					? Double.parseDouble(numberText.getText().toString()) : 0;
			double minOrder = item.minOrder == 0 ? 1 : item.minOrder;
			double maxStock = item.maxStock;
			switch (view.getId()) {
			case R.id.add:
				// Below the minimum order in the order unit, the count jumps straight to minOrder
				// (0 becomes 5 with minOrder 5), unless the order setting's min_order_all is "T"
				// and the item is a multiple, which adds 1 instead.
				if (minOrder <= maxStock && tvCount < minOrder && item.orderUnit.equals(item.chosenUnit)) {
					// 未达到起订数
					if (DhbApplication.appConfigData != null &&
							DhbApplication.appConfigData.getOrder_set() != null &&
							"T".equals(DhbApplication.appConfigData.getOrder_set().getMin_order_all())&&item.isMultiple) {
						tvCount = tvCount + 1;
					}else{
						tvCount = minOrder;
					}
				} else if("1".equals(item.is_double_sell) && item.chosenUnit.equals(item.orderUnit) && MOrderValetActivity.isOrderMode ){
					tvCount = NumberUtils.addDoubles(tvCount,item.minOrder);
				}else if(tvCount + 1 <= maxStock ){
					tvCount = NumberUtils.addDoubles(tvCount,1);
				}else if(!StringUtils.isNumeric(getNum())){
					tvCount = NumberUtils.addDoubles(tvCount,1);
				}

				// String.valueOf(double) gives "5.0" for 5, so the trailing ".0" is cut to show
				// "5".
				String tv = String.valueOf(tvCount);
				if (tv.substring(tv.length() - 2, tv.length()).equals(".0")) {
					tv = tv.replace(".0", "");
				}
				setNum(tv);
				// Listeners read the text back after setNum, so they get the formatted value, or
				// empty text for zero.
				if (valueChangedListener != null) {
					valueChangedListener.onTextChanged(numberText.getText().toString());
				}
				if (itemValueListener != null) {
					String price = null;
					if ("base_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.dfPrice);
					} else if ("middle_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.middlePrice);
					} else if ("container_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.bigPrice);
					}

					itemValueListener.onItemChanged(numberText.getText().toString(), item.zsNumber, item.zsUnit,
							price, itemValueListener.tag);
				}
				// Re-checks the limit against the new count, which can disable or restore the add
				// button.
				refreshButtons(item);
				break;
			case R.id.minus:

				// At or below the minimum order in the order unit, one tap drops the count to 0;
				// for example, minOrder 5 and count 5 become 0.
				if ((tvCount <= minOrder) && item.orderUnit.equals(item.chosenUnit)) {
					tvCount = 0;
				} else if ("1".equals(item.is_double_sell) && item.chosenUnit.equals(item.orderUnit)) {
					tvCount = NumberUtils.subtractDoubles(tvCount,item.minOrder);
				}else{
					// The plain step never goes below zero: 3 becomes 2, while 1 or 0.5 becomes 0.
					if (tvCount > 1) {
						tvCount = NumberUtils.subtractDoubles(tvCount,1);
					}
					else if (tvCount <= 1) {
						tvCount = 0;
					}
				}
				String t = String.valueOf(tvCount);
				if (t.substring(t.length() - 2, t.length()).equals(".0"))
					t = t.replace(".0", "");
				setNum(t);
				if (valueChangedListener != null) {
					valueChangedListener.onTextChanged(numberText.getText().toString());
				}
				if (itemValueListener != null) {
					String price = null;
					if ("base_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.dfPrice);
					} else if ("middle_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.middlePrice);
					} else if ("container_units".equals(item.chosenUnit)) {
						price = String.valueOf(item.bigPrice);
					}
					itemValueListener.onItemChanged(numberText.getText().toString(), item.zsNumber, item.zsUnit,
							price, itemValueListener.tag);
				}
				refreshButtons(item);

				break;

			case R.id.mpet_e:
				Dialog dialog = null;
				if (flag == MODE_TEXT_INPUT) {
					// A null tag makes the dialog's submit return without changing the number.
					Object tag = itemValueListener == null ? null : itemValueListener.tag;
					dialog = new MEditTextDialog(getContext(), R.style.InputDialog, item, new MEditTextDialog.InputCallback(tag) {

						@Override
						public void submit(String num, String dis_num, String zs_unit, String zs_price, Object tag) {
							if (tag == null) {
								return;
							}
							setNum(num);
							if (itemValueListener != null) {
								itemValueListener.onItemChanged(numberText.getText().toString(), dis_num,
										zs_unit, zs_price, tag);
							}
						}
					});
					if(dialogTitle != null){
                        ((MEditTextDialog)dialog).setDialogTitle(dialogTitle);
                    }
				} else if (flag == MODE_NOT_CANCELABLE) {
					Object tag = itemValueListener == null ? null : itemValueListener.tag;
					// Same as the text-input mode, except that the price field is made read-only.
					dialog = new MEditTextDialog(getContext(), R.style.InputDialog, item, new MEditTextDialog.InputCallback(tag) {

						@Override
						public void submit(String num, String dis_num, String zs_unit, String zs_price, Object tag) {
							if (tag == null) {
								return;
							}
							setNum(num);
							if (itemValueListener != null) {
								itemValueListener.onItemChanged(numberText.getText().toString(), dis_num,
										zs_unit, zs_price, tag);
							}

						}
					});
					((MEditTextDialog) dialog).setPriceEditable(false);
					if(dialogTitle != null){
                        ((MEditTextDialog)dialog).setDialogTitle(dialogTitle);
                    }
				} else if (flag == MODE_JUMP) {
					// Jump mode opens no dialog, so the stored dialog becomes null.
					if (jumpCallback != null) {
						jumpCallback.callback();
					}
				} else {

					// The default mode opens an EditTextDialog whose result passes through
					// DialogValueListener; when a center click listener is set, its onCancel is
					// called and no dialog opens.
					if (centerClickListener == null) {
						dialog = new EditTextDialog(getContext(), R.style.InputDialog, item, dialogBackground,
								new DialogValueListener(SingleInputView.this, item));
                        if(dialogTitle != null){
                            ((EditTextDialog)dialog).setDialogTitle(dialogTitle);
                        }
					} else {
						dialog = null;
						centerClickListener.onCancel();
					}
				}
				if (dialog != null) {
					dialog.show();
				}
				// Overwrites the stored dialog on every center click, with null in the jump and
				// listener cases.
				SingleInputView.this.dialog = dialog;
				break;

			default:
				break;
			}
		}

	}

	private void onValueChanged() {

	}

	public void setDialogTitle(String title){
        dialogTitle = title;
    }

	/**
	 * The argument is passed straight to setBackgroundColor as a color value.
	 */
	public void setEditBackground(int colorResource) {
		rootLayout.setBackgroundColor(colorResource);
		postInvalidate();
	}

	public void setFlag(int mode) {
		flag = mode;
	}

	/**
	 * Casts to LinearLayout.LayoutParams, so numberText's parent in the inflated layout must be a
	 * LinearLayout.
	 */
	public void setInputSize(int width) {
		if (numberText != null) {
			ViewGroup.LayoutParams params = numberText.getLayoutParams();
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
			layoutParams.width = width;
			numberText.setLayoutParams(layoutParams);
		}
	}

	public void setJumpCallBack(JumpCallback callback) {
		this.jumpCallback = callback;
	}

	public void setLoadCallback(LoadCallback l) {
		loadCallback = l;
	}

	/**
	 * Cuts a trailing ".0" from input longer than two characters ("12.0" becomes "12"), shows zero
	 * as empty text, formats other numbers with roundBySystemNoZeroEnd, and leaves the text
	 * unchanged for non-numeric input.
	 */
	public void setNum(String num) {
		if (!StringUtils.isEmpty(num)) {
			// 去掉末尾的.0
			if (num.length() > 2) {
				if (num.substring(num.length() - 2, num.length()).equals(".0")) {
					num = num.replace(".0", "");
				}
			}
		}
		if (StringUtils.isNumeric(num)) {

			if (Double.valueOf(num) == 0) {
				numberText.setText("");
			} else {
				numberText.setText(CommonUtil.roundBySystemNoZeroEnd(num));
			}

		}
		onValueChanged();
	}

	public void setOnInputViewCenterClickListener(VoidCallback listener) {
		this.centerClickListener = listener;
	}

	

	public void setValueChanged(ItemValueListener listener) {
		this.itemValueListener = listener;
	}

	public void setValueChanged(ValueChangedListener listener) {
		valueChangedListener = listener;
	}

	/**
	 * The plain tag wins; otherwise each recorded key's tag is joined with commas, so tags "a" and
	 * "b" give "a,b". Null means no key is available.
	 */
	private String getMapKey() {
		String key = null;
		if (getTag() != null) {
			key = getTag().toString();
		} else if (tagList.size() != 0) {
			StringBuffer stringBuffer = new StringBuffer();
			for (Integer index : tagList) {
				stringBuffer.append(getTag(index).toString()).append(",");
			}
			stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			key = stringBuffer.toString();
		}
		return key;
	}

	/**
	 * 用所选的单位数量乘以换算系数 得到的数字才是和限购数对比的数字
	 */
	private double convertQuantity(SimpleEditItem item, double num) {
		// With base units as the order unit, a base-unit choice is not converted (3 stays 3),
		// while another unit is multiplied by cvsNumber (3 becomes 18 with cvsNumber 6); any other
		// order unit is always multiplied.
		if ("base_units".equals(item.orderUnit)) {
			// 所选单位也是基础单位时不换算
			num *= (!"base_units".equals(item.chosenUnit) ? item.cvsNumber : 1.0);
		} else {
			num *= item.cvsNumber;
		}
		return num;
	}

	/**
	 * 绑定commodity(必须绑定一个constraint)
	 */
	public void bindItem(SimpleEditItem item, int... childCode) {
		// Without a plain tag or child codes there is no key, so nothing is stored. Codes are
		// added once each, and binding again under the same key replaces the item.
		if (getTag() == null && (childCode == null || childCode.length == 0)) {
			return;
		}
		if (childCode != null && childCode.length != 0) {
			for (int code : childCode) {
				if (!tagList.contains(code)) {
					tagList.add(code);
				}
			}
		}
		itemMap.put(getMapKey(), item);
	}

	@Override
	public void setTag(int key, Object tag) {
		super.setTag(key, tag);
		if (!tagList.contains(key)) {
			tagList.add(key);
		}
	}

}
