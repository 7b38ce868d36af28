/*
 * Shows order lines for return without any selection or editing state: each row shows picture,
 * number, name, price, returnable count, ordered quantity and option names. A line without goods
 * gets a blank row with its picture and option label hidden. Each row's click listener does
 * nothing, and controllV is hidden on every row with goods and never shown again by this adapter.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.model.OrderDetailResult.OrderList;
import com.rs.dhb.view.MinusPlusEditView;

import java.util.List;

public class ReturnGoodsAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderList> orderList;

	public ReturnGoodsAdapter2(List<OrderList> orderList, Context context) {
		this.orderList = orderList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderList item = orderList.get(position);
		final Holder holder;
		// A recycled view keeps its holder; the tags are refreshed, but no listener in this
		// adapter reads them.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
			holder.numControllV.setTag(position);
			holder.checkV.setTag(position);
		} else {
			convertView = inflater.inflate(R.layout.return_order_lv_layout2, null);
			holder = new Holder(convertView);
			holder.numControllV.setTag(position);
			// The empty listener makes the row clickable, so taps are consumed but nothing
			// happens.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					return;
				}
			});
			convertView.setTag(holder);
		}



		//无商品
		if (item.getGoods() == null) {
			// Every field is cleared so that a recycled view shows nothing from its previous line.
			holder.pictureV.setVisibility(View.GONE);
			holder.goodsNumV.setText("");
			holder.titleV.setText("");
			holder.priceV.setText("");
			holder.canReturnV.setText("");
			holder.optionsName.setText("");
			holder.optionsName.setVisibility(View.GONE);
		} else {
			holder.pictureV.setVisibility(View.VISIBLE);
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
			// The returnable count is truncated to an int, so "3.5" displays as 3, while
			// numControllV gets the full text.
			holder.canReturnV.setText(AppUtils.appContext.getString(R.string.ketui_y0r)+ Float.valueOf(item.getOrders_number()).intValue());
			holder.numControllV.setNum(item.getOrders_number());
			// Rows with goods always hide this layout; no path here makes it visible.
			holder.controllV.setVisibility(View.GONE);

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
		}



		return convertView;
	}

	/**
	 * View references for one row, filled by ButterKnife.bind and stored as the convert view's
	 * tag.
	 */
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
		@BindView(R.id.return_gds_info_layout)
		RelativeLayout controllV;
		@BindView(R.id.return_options_name)
		TextView optionsName;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}


}
