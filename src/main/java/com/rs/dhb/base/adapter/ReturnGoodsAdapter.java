/*
 * Backs a list of order lines offered for return, where each row shows picture, number, name,
 * price, options, a promotion tag, the returnable count and an editable quantity, and a tap on the
 * row toggles its check mark. getView records each bound line's ordered quantity in returnNumbers,
 * keyed by goods id plus options id, and setReturnCount later checks typed quantities against that
 * cap before writing them into the line's selCount. Selection goes through setItemSelected, which
 * flags the OrderList, keeps selectedItems keyed by position and reports the map to the
 * AdapterListener. Rows carry their current position in view tags, so listeners attached once per
 * inflated view act on whichever line the view now shows.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.order.presenter.PromotionTagBinder;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderList> orderList;
	private Context context;
	private  AdapterListener listener;
	/**
	 * Selected lines keyed by list position; this same map instance goes to the listener and is
	 * returned by getSelectedItems.
	 */
	private Map<Integer, OrderList> selectedItems;
	/**
	 * Upper bound for return quantities, filled in getView; setReturnCount unboxes the looked-up
	 * value, so a line must have been bound before its count is checked.
	 */
	private Map<String, Float> returnNumbers = new HashMap<String, Float>();

	private OrderList selectedItem;
	/**
	 * Becomes true when a valid quantity is entered on a checked row; checking a row sets it to
	 * whether the quantity field is non-empty.
	 */
	boolean countChanged;
	private PromotionTagBinder promotionRenderer;
	public ReturnGoodsAdapter(List<OrderList> orderList, Context context,AdapterListener listener) {
		this.orderList = orderList;
		this.context = context;
		this.listener =listener;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedItems = new HashMap<Integer, OrderList>();
		promotionRenderer =new PromotionTagBinder();
	}

	/** 选择或者取消选择 */
	final void setItemSelected(boolean selected, int position) {
		AppEnv.logD("cacheData",position+"");
		if (position > orderList.size()) {
			return;
		}
		selectedItem = orderList.get(position);
		selectedItem.setSelect(selected);
		orderList.set(position, selectedItem);
		if (selected) {
			selectedItems.put(position, orderList.get(position));
		} else {
			selectedItems.remove(position);
		}
		listener.adapterViewClicked(position, null, selectedItems);
	}

	/** 设置退货数 */
	final boolean setReturnCount(String count, int position) {
		if (position > orderList.size()) {
			return false;
		}

		selectedItem = orderList.get(position);
		float cn = returnNumbers.get( selectedItem.getGoods_id()+selectedItem.getOptions_id());
		float returnUnum = StringUtils.isNumeric(count) ? Float.valueOf(count) : 1;

		if(returnUnum>cn){
			IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.tuihuoshu_yyu));
			count=String.valueOf(cn);
			return false;
		}

		// The raw text is stored, not the parsed float, so getView later shows exactly what was
		// entered.
		selectedItem.setSelCount(count);
		orderList.set(position, selectedItem);
		return true;
	}

	public Map<Integer, OrderList> getSelectedItems() {
		return selectedItems;
	}

	public boolean isCountChanged() {
		return countChanged;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled view keeps its holder and only gets retagged with the new position; the watcher
	 * and click listener are attached only when a view is first inflated.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderList item = orderList.get(position);
		final Holder holder;
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
			holder.numControllV.setTag(position);
			holder.checkV.setTag(position);
			holder.numControllV.getEditText();
		} else {
			convertView = inflater.inflate(R.layout.return_order_lv_layout, null);
			holder = new Holder(convertView);
			holder.numControllV.setTag(position);
			holder.checkV.setTag(position);
			// The watcher and click listener are attached once per inflated view; both read the
			// row's position from the tag.
			holder.numControllV.getEditText().addTextChangedListener(new QuantityWatcher(holder,holder, item));
			final Holder finalholder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The check mark is toggled first, and its new state is then passed on with
					// the position read from the tag, not the captured position, which would be
					// stale after recycling.
					finalholder.checkV.setSelected(!finalholder.checkV.isSelected());
					if (finalholder.checkV.isSelected()) {
						int position = (int) finalholder.checkV.getTag();
						setItemSelected(finalholder.checkV.isSelected(), position);
						// Checking a row sets countChanged from the quantity field; unchecking
						// leaves it as it was.
						countChanged = !StringUtils.isEmpty(finalholder.numControllV.getNum());

					} else {
						int position = (int) finalholder.checkV.getTag();
						setItemSelected(finalholder.checkV.isSelected(), position);
					}
				}
			});
			convertView.setTag(holder);
		}

		// The cap is refreshed on every bind; Float.valueOf throws NumberFormatException if
		// orders_number is not numeric.
		returnNumbers.put( item.getGoods_id()+item.getOptions_id(), Float.valueOf(item.getOrders_number()));

		// The check state is redrawn from the model so that a recycled view does not keep the
		// previous line's mark.
		if(!item.isSelect()){
			AppEnv.logD("cacheData", AppUtils.appContext.getString(R.string.meiyouxuanze_hhj));
			holder.checkV.setSelected(false);
		}else{
			AppEnv.logD("cacheData", AppUtils.appContext.getString(R.string.xuanzhong_z5s));
			holder.checkV.setSelected(true);
		}

			holder.numControllV.setVisibility(View.VISIBLE);
			convertView.setEnabled(true);
			holder.pictureV.setTag(item.getGoods().getGoods_picture());
			// A null or empty picture path falls back to the placeholder drawable.
			if (item.getGoods().getGoods_picture() != null && !item.getGoods().getGoods_picture().equals("")) {
				holder.pictureV.setImageURI(Uri.parse(item.getGoods().getGoods_picture()));
			} else {
				holder.pictureV.setImageResource(R.drawable.invalid2);
			}
			holder.goodsNumV.setText(item.getGoods().getGoods_num());
			holder.titleV.setText(item.getGoods().getGoods_name());
			holder.priceV.setText(item.getOrders_price());
			// The returnable count is shown truncated to an int, so "3.5" displays as 3 while the
			// cap in returnNumbers stays 3.5.
			holder.canReturnV.setText(AppUtils.appContext.getString(R.string.ketui_y0r)+ Float.valueOf(item.getOrders_number()).intValue());

			//记录已选择的退货数
			if(item.getSelCount()==null){
				// With no stored selCount, the quantity field defaults to the full ordered amount.
				holder.numControllV.setNum(item.getOrders_number());
			}else{
				holder.numControllV.setNum(item.getSelCount());

			}




			holder.unitV.setText(item.getGoods().getBase_units());
			holder.checkV.setVisibility(View.VISIBLE);
			holder.canReturnV.setVisibility(View.VISIBLE);

			//截取规则名称



			if ((item.getGoods() != null) && (item.getGoods().getMulti_data() != null) && (item.getGoods().getMulti_data().size() > 0)) {
				holder.optionsName.setVisibility(View.VISIBLE);
				StringBuilder stringBuilder = new StringBuilder();
				for (MultiOptionsResult.MultiOptions busMultiOptionsResult : item.getGoods().getMulti_data()) {
					if (stringBuilder.length() > 0) {
						stringBuilder.append("，");
					}
					stringBuilder.append(busMultiOptionsResult.getOptions_name());
				}
				holder.optionsName.setText(stringBuilder.toString());
			} else {
				holder.optionsName.setVisibility(View.GONE);

			}

			promotionRenderer.resetAndBindPromotion(item.getPromotion(),holder.id_promotion_tv);

		return convertView;
	}

	class Holder {
		@BindView(R.id.return_gds_l_img)
		SimpleDraweeView pictureV;
		@BindView(R.id.return_gds_l_gnum)
		TextView goodsNumV;
		@BindView(R.id.return_gds_l_name)
		TextView titleV;
		@BindView(R.id.return_gds_check)
		TextView checkV;
		@BindView(R.id.return_gds_l_price)
		TextView priceV;
		@BindView(R.id.return_gds_l_r_count)
		TextView canReturnV;
		@BindView(R.id.return_gds_l_num_unit_l_et)
		MinusPlusEditView numControllV;
		@BindView(R.id.return_gds_l_unit)
		TextView unitV;
		@BindView(R.id.return_options_name)
		TextView optionsName;
		@BindView(R.id.id_promotion_tv)
		TextView id_promotion_tv;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Adapts TextWatcher so that subclasses handle only afterTextChanged, receiving the holder
	 * given at construction.
	 */
	private abstract class HolderTextWatcher implements TextWatcher {
		private Holder holder;

		public HolderTextWatcher(Holder view) {
			this.holder = view;
		}

		public abstract void onEditableChanged(Editable s, Holder holder);

		@Override
		public void afterTextChanged(Editable s) {
			onEditableChanged(s, holder);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Nothing
		}
	}

	/**
	 * Validates each edit of a row's quantity field; getView passes the same holder as both holder
	 * and rowHolder.
	 */
	private class QuantityWatcher extends HolderTextWatcher {
		private final Holder rowHolder;
		private final OrderList item;

		QuantityWatcher(final Holder holder, Holder rowHolder, OrderList item) {
			super(holder);
			this.rowHolder = rowHolder;
			this.item = item;
		}

		public void onEditableChanged(Editable s, Holder clickholder) {
			// The position comes from the tag, which every bind updates, so a recycled row's
			// watcher works on its current line.
			int position = (int) clickholder.numControllV.getTag();
			boolean flag=setReturnCount(s.toString(), position);
			if(!flag){
				// A rejected entry resets the field to the full ordered quantity; for example,
				// with a cap of 5, a typed 7 shows 5 again.
				rowHolder.numControllV.setNum(orderList.get(position).getOrders_number());
			}
			// Only a checked row is re-registered, so the listener sees the map again after the
			// count changes; an unchecked row just keeps its selCount.
			if (flag&&rowHolder.checkV.isSelected()) {
				countChanged = true;
				setItemSelected(true, position);
			}

		}
	}

}
