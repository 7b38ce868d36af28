/*
 * Shows the gift goods of a sale in a ListView, one row per GiftListBean. Each row has a picture,
 * a name with an options suffix, a styled count, a styled price per base unit and a sold-out note.
 * getView inflates a row once and caches its views in a GiftViewHolder stored as the view's tag.
 * It rebinds every field on each call, setting each visibility in both branches so recycled rows
 * show only the current gift.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.sale.model.SaleDetailResultNew.DataBean;
import com.rs.dhb.sale.model.SaleDetailResultNew.DataBean.BuyListBean;
import com.rs.dhb.sale.model.SaleDetailResultNew.DataBean.GiftListBean;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
	private List<GiftListBean> giftList;
	private Context context;

	private GiftItemListener listener;

	private List<BuyListBean> buyList;
	
	private String goodsCounts = "";

	/**
	 * Takes the buy list and goods count from the sale data, so data must be non-null. The gift
	 * list is kept as given, and getCount needs it to be non-null.
	 */
	public GiftListAdapter(List<GiftListBean> giftList, Context context,
			DataBean data) {
		super();
		this.giftList = giftList;
		this.context = context;
		this.buyList = data.getBuy_list();
		this.goodsCounts = data.getGoods_counts();
	}

	public void setListener(GiftItemListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return giftList.size();
	}

	@Override
	public Object getItem(int position) {
		return giftList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_gift_layout_new, parent, false);

			holder = new GiftViewHolder();
			holder.productImage = (SimpleDraweeView) convertView
					.findViewById(R.id.img);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.countText = (TextView) convertView.findViewById(R.id.count);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			holder.soldOutText = (TextView) convertView
					.findViewById(R.id.t_tips);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		final GiftListBean tmp = giftList.get(position);
		holder.productImage.setTag(tmp.getGoods_picture());

		if (!StringUtils.isEmpty(tmp.getGoods_picture())) {
			holder.productImage.setImageURI(Uri.parse(tmp.getGoods_picture()));
		} else {
			holder.productImage.setImageResource(R.drawable.invalid2);
		}

		String name = StringUtils.isEmpty(tmp.getOptions_str()) ? "" : "("
				+ tmp.getOptions_str() + ")";
		holder.nameText.setText(tmp.getGoods_name() + name);

		// An empty or "0" count hides the count text. If the formatted count is "3", the text is "
		// X 3", and the span starts one past the "X" (index 2), so only " 3" is enlarged.
		String counts = tmp.getGoods_number();
		if ("".equals(counts) || "0".equals(counts)) {
			holder.countText.setVisibility(View.INVISIBLE);
		} else {
			holder.countText.setVisibility(View.VISIBLE);
			counts = " X " + CommonUtil.roundBySystemNoZeroEnd(counts);
			SpannableString ss = new SpannableString(counts);
			ss.setSpan(new AbsoluteSizeSpan(context.getResources()
					.getDimensionPixelSize(R.dimen.dimen_30_dip)),
					counts.indexOf("X") + 1, ss.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.countText.setText(ss);
		}
		String price = tmp.getGoods_price();
		if (price != null) {
			holder.priceText.setVisibility(View.VISIBLE);
			SpannableString ss = new SpannableString(price + " /"
					+ tmp.getBase_units());
			// For "12.50" the enlarged part ends at the ".", index 2. For "12" the "/" is searched
			// in the bare price, giving -1, which the next check turns into the full length 2, so
			// "12" is enlarged.
			int sss = 0;
			if (!price.contains("."))
				sss = price.indexOf("/");
			else if (price.contains("."))
				sss = price.indexOf(".");
			else
				sss = price.length();

			if (sss == -1)
				sss = price.length();

			// The "/" is found in the full text. For "12.50 /pcs" the colour runs from index 6 to
			// the end, covering "/pcs".
			int index = ss.toString().indexOf("/");
			int length = ss.toString().length();
			ss.setSpan(
					new AbsoluteSizeSpan(context.getResources()
							.getDimensionPixelSize(R.dimen.dimen_30_dip)),
					0, sss, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),
					index, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.priceText.setText(ss);
		} else {
			holder.priceText.setVisibility(View.INVISIBLE);
		}
		// A non-empty sell_out_gift text is shown as the sold-out note; null or empty hides it.
		if (tmp.getSell_out_gift() != null && !"".equals(tmp.getSell_out_gift())) {
			holder.soldOutText.setVisibility(View.VISIBLE);
			holder.soldOutText.setText(tmp.getSell_out_gift());
		} else
			holder.soldOutText.setVisibility(View.INVISIBLE);
		
		
		return convertView;
	}

	private class GiftViewHolder {
		SimpleDraweeView productImage;
		TextView nameText;
		TextView countText;
		TextView priceText;
		TextView soldOutText;
	}

	public interface GiftItemListener {
		void onImageClick(int position, ImageView productImage,
				String URLString);
	}

}
