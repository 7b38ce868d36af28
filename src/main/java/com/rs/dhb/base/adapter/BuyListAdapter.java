/*
 * Backs a ListView of the goods in a sale promotion, binding each BuyListBean to a row with
 * picture, name, price, unit picker and quantity input. getView fills a BuyViewHolder and reads
 * the current cart quantity through CartManager, using a key built from the price id and the
 * promotion id and type that the constructor stamped onto every bean. It then calls bindUnits and
 * bindPrice. The order status string, compared with R.string resources, decides which controls are
 * shown and whether quantity and unit changes are forwarded. Clicks, quantity taps and number
 * changes all go out through one BuyItemListener set by setListener.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.VoidCallback;
import com.rs.dhb.filter.ContactEntryBinder;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.model.CartShowResult.CartShowBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.sale.model.SaleDetailResultNew.DataBean.BuyListBean;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

import app.cart.CartManager;

public class BuyListAdapter extends BaseAdapter {
	private List<BuyListBean> buyList;
	private Context context;

	private BuyItemListener listener;

	/**
	 * The order status, matched by equals against the R.string.jinxingzhong_kwa, weikaishi_ih9 and
	 * yijieshu_u04 texts. bindPrice calls equals on it directly, so it must be non-null whenever a
	 * row with a promotion price is bound.
	 */
	private String status;

	/**
	 * Writes the promotion type and id into every bean of the caller's list. getCartInfo later
	 * reads them back to build the cart key, so without this step the cart lookup would use
	 * whatever the beans carried before.
	 */
	public BuyListAdapter(List<BuyListBean> buyList, String orderStatus,
			String promotionType, String promotionId, Context context) {
		super();
		this.status = orderStatus;
		this.buyList = buyList;
		this.context = context;
		if (buyList != null)
			for (BuyListBean gilb : buyList) {
				gilb.setPromotion_type(promotionType);
				gilb.setPromotion_id(promotionId);

			}
	}

	@Override
	public int getCount() {
		return buyList.size();
	}

	@Override
	public Object getItem(int position) {
		return buyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row stores a fresh holder as its tag, and a recycled row takes its holder back
		// from the tag.
		BuyViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_buy_layout_new, parent, false);
			holder = new BuyViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (BuyViewHolder) convertView.getTag();
		}
		// The views are looked up again on every bind, even for a recycled row. The holder
		// therefore only carries references that are overwritten here.
		holder.productImage = (SimpleDraweeView) convertView
				.findViewById(R.id.img);
		holder.nameText = (TextView) convertView.findViewById(R.id.name);
		holder.priceText = (TextView) convertView.findViewById(R.id.money);
		holder.tipsLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_tips);
		holder.numInput = (InputView) convertView.findViewById(R.id.num_input);
		holder.oldPriceText = (TextView) convertView
				.findViewById(R.id.old_money);
		holder.tipsText = (TextView) convertView.findViewById(R.id.tips);
		holder.statusTipText = (TextView) convertView.findViewById(R.id.t_tips);
		holder.inCartText = (TextView) convertView.findViewById(R.id.in_cart);
		holder.orderUnitText = (TextView) convertView
				.findViewById(R.id.tv_order_units);
		holder.purchasedNumText = (TextView) convertView
				.findViewById(R.id.purchased_num);
		holder.availableNumText = (TextView) convertView.findViewById(R.id.id_available_number_tv);
		holder.onlineRoot = convertView.findViewById(R.id.onLineRoot);
		holder.unitButton = (MultiUnitButton) convertView
				.findViewById(R.id.q_unit);
		// Final copies let the anonymous listeners capture this row's holder and bean. Every bind
		// replaces those listeners, so a recycled row never acts on the bean it showed before.
		final BuyViewHolder foreHolder = holder;
		final BuyListBean tmp = buyList.get(position);
		foreHolder.productImage.setTag(tmp.getGoods_picture());

		if (!StringUtils.isEmpty(tmp.getGoods_picture())) {
			foreHolder.productImage.setImageURI(Uri.parse(tmp
					.getGoods_picture()));
		} else {
			foreHolder.productImage.setImageResource(R.drawable.invalid2);
		}

		// The options text becomes a bracketed suffix. For example, name "Tea" with options
		// "Green" shows "Tea(Green)", and empty options leave the name alone.
		String min_order = "";
		if (!StringUtils.isEmpty(tmp.getOptions_str())) {
			min_order = min_order + "(" + tmp.getOptions_str() + ")";
		}
		foreHolder.nameText.setText(tmp.getGoods_name() + min_order);
		foreHolder.numInput.setNum(tmp.getNumber());
		// The cart quantity overrides the bean's own number that was just set on the input. A
		// positive quantity shows the in-cart badge and fills the input with the formatted value.
		// Otherwise the badge is hidden and the input reset to "0".
		CartShowBean csb = getCartInfo(tmp);
		String quantity = null;
		if (csb != null)
			quantity = csb.quantity;
		double dQuantity=NumberUtils.parseDouble(quantity);
		if (dQuantity > 0) {
			foreHolder.inCartText
					.setText(CommonUtil.roundBySystemNoZeroEnd(quantity));
			foreHolder.inCartText.setVisibility(View.VISIBLE);
			foreHolder.numInput.setNum(CommonUtil.roundBySystemNoZeroEnd(quantity));
		} else {
			foreHolder.inCartText.setVisibility(View.INVISIBLE);
			foreHolder.numInput.setNum("0");
		}

		// Four views send the same onItemClick arguments. They are wired only if a listener is
		// already set when the row binds, so setListener must run before the list shows.
		if (listener != null) {
			foreHolder.nameText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onItemClick(position, foreHolder.productImage,
							tmp.getGoods_name());
				}
			});
			foreHolder.tipsLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onItemClick(position, foreHolder.productImage,
							tmp.getGoods_name());
				}
			});
			foreHolder.inCartText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onItemClick(position, foreHolder.productImage,
							tmp.getGoods_name());
				}
			});
			foreHolder.productImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onItemClick(position, foreHolder.productImage,
							tmp.getGoods_name());
				}
			});

		}
		bindUnits(position, foreHolder, tmp);

		bindPrice(foreHolder, tmp);

		foreHolder.numInput.setTag(position);

		// The edit item is built only when the input view asks for it. That way it reads the
		// input's number at that moment rather than at bind time.
		foreHolder.numInput.setLoadCallback(new InputView.LoadCallback() {

			@Override
			public void onLoad() {
				foreHolder.numInput.addEditItem(buildEditItem(
						tmp, foreHolder));
			}
		});

		foreHolder.numInput
				.setValueChanged(new InputView.ValueChangedListener() {

					@Override
					public void onValueChanged(String value) {
						// An empty or null value is treated as "0" before anything is reported.
						if (value == null || value.equals("")) {
							value = "0";
						}
						// Changes are forwarded only while the status equals
						// R.string.jinxingzhong_kwa and a listener exists. The listener is told
						// first, and the bean's number is updated after.
						if (AppUtils.appContext
								.getString(R.string.jinxingzhong_kwa).equals(
										status)) {
							if (null != listener) {
								listener.onNumberChanged(position, value,
										foreHolder.numInput);
								tmp.setNumber(value);

								// Zero is recognised only by these three literal spellings. Any
								// other value shows the badge with the formatted number.
								if ("0".equals(value) || "0.0".equals(value)
										|| "0.00".equals(value)) {
									foreHolder.inCartText
											.setVisibility(View.INVISIBLE);
								} else {
									foreHolder.inCartText
											.setVisibility(View.VISIBLE);
									foreHolder.inCartText.setText(CommonUtil
											.roundBySystemNoZeroEnd(value));
								}
							}
						}
					}
				});

		// A tap on the input's centre reaches the listener as onQuantityClick with request code
		// 201 and this row's bean.
		foreHolder.numInput.setOnInputViewCenterClickListener(new VoidCallback() {
			@Override
			public void onCancel() {
				if (listener != null) {
					listener.onQuantityClick(201, tmp);
				}
			}
		});



		// The stock label comes from the bean's show_number, and the contact entry is refreshed on
		// every bind.
		foreHolder.availableNumText.setText(GoodsViewUtil.formatStockLabel(tmp.getShow_number()));
		ContactEntryBinder.showContactEntry(foreHolder.onlineRoot);
		return convertView;
	}

	/**
	 * Looks up the cart entry for this goods id under a key made from the price id, promotion id
	 * and promotion type. It returns whatever CartManager.findCartBean gives, which callers treat
	 * as possibly null.
	 */
	private CartShowBean getCartInfo(BuyListBean tmp) {
		CartShowBean csb = null;
		String priceId = tmp.getPrice_id();
		String promotionId = tmp.getPromotion_id();
		String promotionType = tmp.getPromotion_type();
		String cartKey = CartManager.buildCartKey(priceId, promotionId,
				promotionType);
		csb = CartManager.findCartBean(tmp.getGoods_id(), cartKey);
		return csb;
	}

	/**
	 * Collects the limits and labels the quantity editor needs: minimum order, quota cap, stock
	 * cap, conversion factor, unit names, an info line and the number currently typed.
	 */
	private SimpleEditItem buildEditItem(BuyListBean tmp, BuyViewHolder holder) {
		// The minimum defaults to 1. The bean's min_order is kept only when its units equal the
		// first multi-unit entry; any other selected unit resets the minimum to 1. Double.valueOf
		// throws on a non-numeric min_order.
		double minOrder = 1;
		if (StringUtils.isNotEmpty(tmp.getMin_order())) {
			minOrder = Double.valueOf(tmp.getMin_order());
			if (!tmp.getUnits().equals(tmp.getFirstUnitsByMultiUnitsBean())) {
				minOrder = 1;
			}
		}
		String unit = tmp.getOrder_units();
		// The displayed unit name is the container unit for container_units, or the units_price
		// name for middle_units when units_price exists. Every other case falls back to the base
		// unit.
		String unitName = "container_units".equals(tmp.getOrder_units()) ? tmp.getContainer_units()
				: "middle_units".equals(tmp.getOrder_units()) && tmp.getUnits_price() != null
				? tmp.getUnits_price().getUnits_name() : tmp.getBase_units();
		SimpleEditItem seItem = new SimpleEditItem();
		// Starts the info line with min_order, the order-unit label and the R.string.qiding_zli
		// text. The label is resolved like unitName, except that an unmatched order unit falls
		// back to the container unit.
		String info = tmp.getMin_order()
				+ (tmp.getOrder_units().equals("base_units") ? tmp
						.getBase_units()
						: tmp.getOrder_units().equals("middle_units") &&
						tmp.getUnits_price() != null ?
						tmp.getUnits_price().getUnits_name() :
						tmp.getContainer_units()) + AppUtils.appContext.getString(R.string.qiding_zli);


		// Appends one conversion rule. For example, conversion_number "10" with container "box"
		// and base "pcs" adds "1box=10pcs". A middle unit shows its rate_number instead, and a
		// conversion of exactly 1 adds nothing.
		if (tmp.getOrder_units().equals("middle_units") &&
				tmp.getUnits_price() != null) {
			info += "        1" + tmp.getUnits_price().getUnits_name() + "="
					+ tmp.getUnits_price().getRate_number() + tmp.getBase_units();
		} else if (tmp.getConversion_number() != null && Double.valueOf(tmp.getConversion_number()) != 1d)
			info += "        1" + tmp.getContainer_units() + "="
					+ tmp.getConversion_number() + tmp.getBase_units();

		// Stock is not limited here; 9.9999999E7 acts as the ceiling.
		seItem.maxStock = 9.9999999E7;
		seItem.minOrder = minOrder;
		// A client quota that is present and non-zero becomes the limit. Otherwise the limit uses
		// the same 9.9999999E7 ceiling as stock.
		if (StringUtils.isNotEmpty(tmp.getClient_quota())
				&& !StringUtils.isZero(tmp.getClient_quota())
				&& Double.valueOf(tmp.getClient_quota()) != 0)
			seItem.limitNumber = Double.valueOf(tmp.getClient_quota());
		else
			seItem.limitNumber = 9.9999999E7;
		// Double.valueOf throws if the conversion number is non-numeric. A null one keeps the
		// item's default.
		if (tmp.getConversion_number() != null)
			seItem.cvsNumber = Double.valueOf(tmp.getConversion_number());
		seItem.orderUnit = tmp.getOrder_units();
		seItem.chosenUnit = unit;
		seItem.baseUnit = tmp.getBase_units();
		seItem.info = info;
		// Reads the input's current number, so this must run after getView has set it.
		seItem.inputNumber = holder.numInput.getNum();
		seItem.unit = unitName;

		// Any promotion price marks the item as sale-limited.
		if (!StringUtils.isEmpty(tmp.getPromotion_price()))
			seItem.isSaleLimit = true;

		seItem.is_double_sell = tmp.getIs_double_sell();
		seItem.goodsId = tmp.getGoods_id();
		seItem.priceId = tmp.getPrice_id();

		return seItem;
	}

	/**
	 * Shows either the unit picker or a fixed unit label. Both are hidden first, so a recycled row
	 * shows neither unless the status equals R.string.jinxingzhong_kwa.
	 */
	private void bindUnits(int position, BuyViewHolder holder,
			BuyListBean data) {
		holder.orderUnitText.setVisibility(View.GONE);
		holder.unitButton.setVisibility(View.GONE);
		if (AppUtils.appContext.getString(R.string.jinxingzhong_kwa).equals(
				status)) {
			// For multi-unit goods, the unit already stored in the cart entry replaces the bean's
			// unit before the button is drawn.
			if (data.isSpecial()) {
				CartShowBean csb = getCartInfo(data);
				if (csb != null)
					data.setUnits(csb.units);
				holder.unitButton.setVisibility(View.VISIBLE);
				holder.unitButton.setUnits(data.getUnits_list(),
						data.getUnitsName());
				holder.unitButton.setText(data.getUnitsName());
				// Only with two or more units does the button get the orange style and a change
				// listener. Picking a unit saves it on the bean, reprices the row and reports the
				// current input number as a change.
				if (data.getUnits_list() != null
						&& data.getUnits_list().size() > 1) {
					holder.unitButton.setSkinBackgroundAndArrow(
							R.drawable.btn_rect_orange_round,
							R.drawable.orange_arrow_down);
					holder.unitButton
							.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
								@Override
								public void onUnitSelected(
										MultiUnitButton view, String unit) {
									view.setText(data.getUnitsName());

									data.setUnits(unit);
									bindPrice(holder, data);
									listener.onNumberChanged(position,
											holder.numInput.getNum(),
											holder.numInput);
								}
							});
				} else {
					// A single unit gets the grey style, and the button is hidden entirely when
					// that unit is base_units.
					holder.unitButton.setBackgroundAndArrow(
							R.drawable.btn_rect_gray_round,
							R.drawable.arrow_d_gray);

					if (data.getUnits().equals("base_units"))
						holder.unitButton.setVisibility(View.GONE);
				}
			}else if ("container_units".equals(data.getOrder_units()) ||
					"middle_units".equals(data.getOrder_units())) {
				// Goods that are not multi-unit but order in container or middle units show the
				// unit name as plain text; the middle-unit name needs units_price.
				holder.orderUnitText.setVisibility(View.VISIBLE);
				String container_units = data.getContainer_units();
				String unitsName = container_units;
				if ("middle_units".equals(data.getOrder_units()) &&
						data.getUnits_price() != null) {
					unitsName = data.getUnits_price().getUnits_name();
				}
				holder.orderUnitText.setText(unitsName);
			}
		}
	}

	/**
	 * Builds the price text and sets the visibility of the old price, quota tip, status tip and
	 * quantity input. A promotion price and a plain goods price take separate branches, and both
	 * end in the same styled span.
	 */
	private void bindPrice(BuyViewHolder holder, BuyListBean data) {
		String priceString = null;
		if (!StringUtils.isEmpty(data.getPromotion_price())) {
			// The sold-count line appears only for group_buy promotions with a purchased number.
			// It is never hidden here.
			if (data.getPurchased_num() != null
					&& "group_buy".equals(data.getPromotion_type())) {
				holder.purchasedNumText.setText(AppUtils.appContext.getString(R.string.yishou_toi)
						+ data.getPurchased_num() + data.getBase_units());
				holder.purchasedNumText.setVisibility(View.VISIBLE);
			}
			holder.oldPriceText.setVisibility(View.VISIBLE);
			holder.tipsText.setVisibility(View.VISIBLE);
			// The promotion price is quoted per base unit, or per the selected unit for multi-unit
			// goods, whose struck-through old price also uses the order-limit unit.
			String unit = data.getBase_units();
			if (data.isSpecial())
				unit = data.getUnitsName();
			priceString = data.getPromotion_price() + "/" + unit;
			if (data.isSpecial())
				holder.oldPriceText.setText(data.getPromotion_list_units_goods_price() + "/"
						+ data.getOrderLimitUnitsName());
			else
				holder.oldPriceText.setText(data.getGoods_price());
			holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tipsText.setText(AppUtils.appContext.getString(R.string.meirenxianding_zkh)
					+ data.getClient_quota()
					+ data.getOrderLimitUnitsName());
			// A quota of exactly "0" hides the per-client limit tip.
			if ("0".equals(data.getClient_quota()))
				holder.tipsText.setVisibility(View.INVISIBLE);
			else
				holder.tipsText.setVisibility(View.VISIBLE);

			// In the weikaishi_ih9 status both the input and the status tip are hidden. The
			// jinxingzhong_kwa status with no sell-out text shows the input. Any other case hides
			// the input and shows the sell-out text, except in the yijieshu_u04 status.
			if (status.equals(AppUtils.appContext.getString(R.string.weikaishi_ih9))) {
				holder.numInput.setVisibility(View.INVISIBLE);
				holder.statusTipText.setVisibility(View.INVISIBLE);
			} else if (StringUtils.isEmpty(data.getSell_out())
					&& status.equals(AppUtils.appContext
					.getString(R.string.jinxingzhong_kwa))) {
				holder.statusTipText.setVisibility(View.INVISIBLE);
				holder.numInput.setVisibility(View.VISIBLE);
			} else {
				if (AppUtils.appContext.getString(R.string.yijieshu_u04)
						.equals(status)) {
					holder.statusTipText.setVisibility(View.INVISIBLE);
				} else {
					holder.statusTipText.setVisibility(View.VISIBLE);
				}
				holder.statusTipText.setText(data.getSell_out());
				holder.numInput.setVisibility(View.INVISIBLE);
			}
		} else if (StringUtils.isEmpty(data.getPromotion_price())) {
			// Without a promotion price all promotion tips are hidden. The input is shown only in
			// the jinxingzhong_kwa status and hidden in the other two, and an unknown status
			// leaves it as it was.
			holder.statusTipText.setVisibility(View.INVISIBLE);
			holder.oldPriceText.setVisibility(View.INVISIBLE);
			holder.tipsText.setVisibility(View.INVISIBLE);
			if (AppUtils.appContext.getString(R.string.weikaishi_ih9)
					.equals(status)) {
				holder.numInput.setVisibility(View.INVISIBLE);
			}
			if (AppUtils.appContext.getString(R.string.jinxingzhong_kwa)
					.equals(status)) {
				holder.numInput.setVisibility(View.VISIBLE);
			}
			if (AppUtils.appContext.getString(R.string.yijieshu_u04).equals(
					status)) {
				holder.numInput.setVisibility(View.INVISIBLE);
			}
			holder.priceText.setText(data.getGoods_price() + " /"
					+ data.getBase_units());
			priceString = data.getGoods_price() + " /" + data.getBase_units();
		}

		// 放大价格的整数部分，单位部分着色
		SpannableString ss = new SpannableString(priceString);
		// Decides where the enlarged part ends. For "12.50/box" it ends at the ".", index 2,
		// enlarging "12". For "12 /box" it ends at the "/", index 3, enlarging "12 ".
		int sss = 0;
		if (!priceString.contains("."))
			sss = priceString.indexOf("/");
		else if (priceString.contains("."))
			sss = priceString.indexOf(".");
		else
			sss = priceString.length();

		// The colour span runs from the "/" to the end. For "12.50/box" that is indexes 5 to 9,
		// covering "/box".
		int index = ss.toString().indexOf("/");
		int length = ss.toString().length();
		ss.setSpan(
				new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(
						R.dimen.dimen_30_dip)),
				0, sss, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), index,
				length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		holder.priceText.setText(ss);
	}

	/**
	 * Click listeners are attached at bind time only when a listener is present. The value-change
	 * path checks for it at event time.
	 */
	public void setListener(BuyItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Row events: a tap on the name, picture, tip area or badge; a tap on the input centre; and
	 * each forwarded quantity or unit change.
	 */
	public interface BuyItemListener {
		void onItemClick(int position, ImageView productImage,
						 String goodsName);

		void onQuantityClick(int requestCode, BuyListBean tmp);

		void onNumberChanged(int position, String value,
							 View input);
	}

	/**
	 * Views of one row, kept as the row's tag and refilled on every bind.
	 */
	public static class BuyViewHolder {
		SimpleDraweeView productImage;
		TextView nameText;
		TextView priceText;
		View onlineRoot;
		RelativeLayout tipsLayout;
		InputView numInput;
		TextView oldPriceText;
		TextView tipsText;
		TextView statusTipText;
		TextView inCartText;
		TextView orderUnitText;
		TextView purchasedNumText;
		TextView availableNumText;
		MultiUnitButton unitButton;
	}

}
