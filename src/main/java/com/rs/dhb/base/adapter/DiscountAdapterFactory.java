/*
 * Builds the rows that show a goods item's marketing attributes, such as coupon, points, rebate or
 * other. fromBean turns a DiscountBean into containers through GoodsSale.getSaleBeans and returns
 * null when there is nothing to show, so callers must check for null. For each row, getView sets a
 * title chosen by the container type and fills a TagFlowLayout with a PromotionTagFlowAdapter. It
 * shows an arrow only when the container's first sale bean is a coupon. A row click reaches the
 * AdapterListener only while that arrow is on screen.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.GoodsSale;
import com.rs.dhb.goods.model.PromotionInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * @Description: 构造营销属性adapter
 */
public class DiscountAdapterFactory extends BaseAdapter {


	/**
	 * Rows to display; may be null, in which case getCount reports 0 and no row is built.
	 */
	private List<GoodsSale.DiscountBeanContainer> containers;

	private AdapterListener clickListener;

	public DiscountAdapterFactory(@Nullable List<GoodsSale.DiscountBeanContainer> containers) {
		this.containers = containers;
	}

	/**
	 * Returns null both when bean is null and when the derived list is null or empty, so a caller
	 * gets an adapter only if it has at least one row.
	 */
	public static DiscountAdapterFactory fromBean(GoodsSale.DiscountBean bean) {
		DiscountAdapterFactory adapterFactory = null;
		if (bean != null) {
			List<GoodsSale.DiscountBeanContainer> list = GoodsSale.getSaleBeans(bean);
			if (ListUtils.isNullOrEmpty(list)) {
				return null;
			}
			adapterFactory = new DiscountAdapterFactory(list);
		}
		return adapterFactory;
	}

	public void setClickListener(AdapterListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return containers == null ? 0 : containers.size();
	}

	@Override
	public Object getItem(int position) {
		// Not null-guarded; the list only asks for positions below getCount, which is 0 when
		// containers is null.
		return containers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		SaleViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the row to it; the ListView attaches it later.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sale_layout, parent, false);
			holder = new SaleViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SaleViewHolder) convertView.getTag();
		}
		final GoodsSale.DiscountBeanContainer container = containers.get(position);
		// Maps the container type to a label; any other value, including null, falls through to
		// "其他：".
		holder.setTitle("coupon".equals(container.type) ? "用券：" : "integral".equals(container.type) ? "积分：" : "rebate".equals(container.type) ? "返利：" : "其他：");
		List<PromotionInfo> promotionList = PromotionInfo.getPromotionsAndName(container.saleBeans);
		holder.setTags(new PromotionTagFlowAdapter(promotionList));
		// Reads saleBeans.get(0), so each container needs at least one sale bean; only a first
		// bean of type "coupon" shows the arrow.
		int v = "coupon".equals(container.saleBeans.get(0).type) ? View.VISIBLE : View.GONE;
		holder.setArrowVisibility(v);
		// The lambda needs an effectively final reference, and holder is assigned in two branches.
		final SaleViewHolder rowHolder = holder;
		holder.setRowClickListener(view -> {
			// isShown is false when the arrow is GONE or the row is not attached, so taps on
			// non-coupon rows are ignored.
			if (clickListener != null && rowHolder.arrowView.isShown()) {
				clickListener.adapterViewClicked(position, view, container);
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's views once per inflated row; each setter skips its view when the layout
	 * lacks that id.
	 */
	class SaleViewHolder {
		TextView titleView;
		TagFlowLayout tagLayout;
		ImageView arrowView;
		RelativeLayout layoutView;

		public SaleViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.title);
			tagLayout = (TagFlowLayout) view.findViewById(R.id.tag_layout);
			arrowView = (ImageView) view.findViewById(R.id.arrow);
			layoutView = (RelativeLayout) view.findViewById(R.id.layout);
		}

		public void setTags(PromotionTagFlowAdapter adapter) {
			if (tagLayout != null) {
				tagLayout.setAdapter(adapter);
				// Marks the tag area as not clickable.
				tagLayout.setClickable(false);
			}
		}

		public void setArrowVisibility(int visibility) {
			if (arrowView != null) {
				arrowView.setVisibility(visibility);
			}
		}

		public void setRowClickListener(View.OnClickListener listener) {
			if (layoutView != null) {
				layoutView.setOnClickListener(listener);
			}
		}

		public void setTitle(String title) {
			if (titleView != null) {
				titleView.setText(title);
			}
		}
	}
}
