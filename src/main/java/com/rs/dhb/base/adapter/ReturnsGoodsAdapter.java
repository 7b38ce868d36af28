/*
 * Renders each returned-goods entry as one ListView row showing its picture, name, options, price,
 * unit and quantities. When a fragment was given, each row can also show an order-number footer.
 * getView reuses rows through a Holder kept as the row view's tag. It stores the goods id and
 * order number as tags on the name and price views, so click listeners attached once per row read
 * the current element's values. Tapping a row opens goods details, and tapping the footer opens
 * order details, both started through the fragment with request code 0.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.model.ReturnsListResult;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

public class ReturnsGoodsAdapter extends BaseAdapter {

	private List<ReturnsListResult.RetuenList> returns;
	private LayoutInflater inflater;
	private Fragment fragment;
	
	/**
	 * The inflater comes from the fragment's activity, so the fragment must be attached when the
	 * adapter is built.
	 */
	public ReturnsGoodsAdapter(List<ReturnsListResult.RetuenList> returns, Fragment fragment) {
		this.returns = returns;
		Context mContext = fragment.getActivity();
		this.fragment =fragment;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * This constructor leaves fragment null, so getView hides every order footer and both click
	 * handlers return without acting.
	 */
	public ReturnsGoodsAdapter(List<ReturnsListResult.RetuenList> returns, Context mContext) {
		this.returns = returns;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return returns.size();
	}

	@Override
	public Object getItem(int arg0) {
		return returns.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final ReturnsListResult.RetuenList mReturn = returns.get(arg0);
		final Holder holder;
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.rt_gds_lv_layout, null);
			holder = new Holder(arg1);
			// Listeners are attached only when a row is first inflated and read these tags at
			// click time, which is why the reuse branch below rewrites both tags for the new
			// element.
			holder.textV.setTag(mReturn.getGoods_id());
			holder.priceV.setTag(mReturn.getOrders_num());
			arg1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (fragment != null) {
						openGoodsDetail(holder.textV.getTag().toString());
					}
				}
			});
			holder.orderNumLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (fragment != null) {
						openOrderDetail(holder.priceV.getTag().toString());
					}
				}
			});
			arg1.setTag(holder);
		}else {
			holder = (Holder) arg1.getTag();
			holder.textV.setTag(mReturn.getGoods_id());
			holder.priceV.setTag(mReturn.getOrders_num());
		}
		holder.imgV.setTag(mReturn.getGoods().getGoods_picture());
		// A null or empty picture URL shows the local invalid2 drawable instead of parsing a URI.
		if (mReturn.getGoods().getGoods_picture() != null && !mReturn.getGoods().getGoods_picture().equals("")) {
			Uri uri = Uri.parse(mReturn.getGoods().getGoods_picture());
			holder.imgV.setImageURI(uri);
		}else{
			holder.imgV.setImageResource(R.drawable.invalid2);
		}
		holder.textV.setText(mReturn.getGoods().getGoods_name());
		// Option names are joined, each followed by a space, so options Red and L give "Red L ".
		// With no options the view turns invisible but keeps its space, and its text is still set
		// to the empty builder so a reused row shows no leftover options.
		StringBuilder sb = new StringBuilder();
		if (mReturn.getGoods().getMulti_data() != null && mReturn.getGoods().getMulti_data().size()>0) {
			holder.optionsV.setVisibility(View.VISIBLE);
			for (MultiOptionsResult.MultiOptions mOptions : mReturn.getGoods().getMulti_data()) {
				sb.append(mOptions.getOptions_name());
				sb.append(" ");
			}
		}else {
			holder.optionsV.setVisibility(View.INVISIBLE);
		}
		holder.optionsV.setText(sb.toString());
		holder.priceV.setText(mReturn.getReturns_price());
		holder.unitV.setText(mReturn.getGoods().getBase_units());
		holder.numV.setText(mReturn.getGoods().getGoods_num());
		// The returned quantity is parsed as a number, formatted by NumberUtils.trimPointZero and
		// joined to the base unit with no separator.
		holder.holdV.setText(NumberUtils.trimPointZero(NumberUtils.parseDouble(mReturn.getReturns_number()).doubleValue()) + mReturn.getGoods().getBase_units());
		
		// The footer marks the last row of each run of adjacent entries that share an order
		// number. For example, order numbers A, A, B show footers on rows 1 and 2 (counting from
		// 0) only. This relies on entries of one order being next to each other in the list.
		if (fragment != null) {
			if (arg0 == returns.size() - 1) {
				holder.orderNumLayout.setVisibility(View.VISIBLE);
				holder.orderNumV.setText(mReturn.getOrders_num());
			}else {
				ReturnsListResult.RetuenList mReturn2 = returns.get(arg0 + 1);
				if (!mReturn.getOrders_num().equals(mReturn2.getOrders_num())) {
					holder.orderNumLayout.setVisibility(View.VISIBLE);
					holder.orderNumV.setText(mReturn.getOrders_num());
				}else {
					holder.orderNumLayout.setVisibility(View.GONE);
				}
			}
		}else {
			holder.orderNumLayout.setVisibility(View.GONE);
		}
		return arg1;
	}

	/**
	 * Opens the order detail screen for the given order number. It is only reached when fragment
	 * is non-null, because both click handlers check for that first.
	 */
	private void openOrderDetail(String orderid) {
		Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
		intent.putExtra("orderid", orderid);
		AppUtils.startFragmentForResultWithAnim(intent, fragment, 0);
	}
	/**
	 * Opens the goods detail screen for the given goods id through the fragment, like
	 * openOrderDetail.
	 */
	private void openGoodsDetail(String goodsItemId) {
		Intent intent = new Intent(fragment.getActivity(), NewGoodsDetailActivity.class);
		intent.putExtra("goodsItemId", goodsItemId);
		AppUtils.startFragmentForResultWithAnim(intent, fragment, 0);
	}
	/**
	 * Holds one row's views, filled by ButterKnife in the constructor and kept as the row's tag
	 * for reuse.
	 */
	class Holder{
		@BindView(R.id.od_gds_l_img)
		SimpleDraweeView imgV;
		@BindView(R.id.od_gds_l_name)
		TextView textV;
		@BindView(R.id.od_gds_l_dgg)
		TextView optionsV;
		@BindView(R.id.od_gds_l_price)
		TextView priceV;
		@BindView(R.id.od_gds_l_unit1)
		TextView unitV;
		@BindView(R.id.od_gds_l_hold)
		TextView holdV;
		@BindView(R.id.od_gds_l_num)
		TextView numV;
		@BindView(R.id.rt_gds_order_num_l)
		RelativeLayout orderNumLayout;
		@BindView(R.id.rt_gds_order_num)
		TextView orderNumV;
		public Holder(View v){
			ButterKnife.bind(this, v);
		}
		
	}

}
