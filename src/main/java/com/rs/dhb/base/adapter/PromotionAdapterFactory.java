/*
 * Builds rows for a goods item's promotions, each with a colored tag, optional icon, title and
 * arrow. fromSale takes at most the first six promotions and returns null when the sale is null or
 * has none, so callers must null-check. getView picks the tag's background, icon and text color by
 * promotion type. The view holder applies them, clearing any icon a recycled row carried. The
 * arrow is hidden only for full_gift.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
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
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsSale;

import java.util.List;

/**
 * @Description: 构造商品营销优惠adapter
 */
public class PromotionAdapterFactory extends BaseAdapter {
	/**
	 * May be null; getCount then reports 0.
	 */
	private List<GoodsItem.Promotion> promotions;

	public PromotionAdapterFactory(@Nullable List<GoodsItem.Promotion> promotions) {
		this.promotions = promotions;
	}

	/**
	 * 将营销选项中取出前几条营销数据
	 */
	public static PromotionAdapterFactory fromSale(GoodsSale sale) {
		if (sale != null && !ListUtils.isNullOrEmpty(sale.promotion)) {
			List<GoodsItem.Promotion> list;
			// subList is a view backed by sale.promotion, so 9 promotions give rows 0 to 5, and
			// structural changes to the original list leave that view undefined.
			list = sale.promotion.size() > 6 ? sale.promotion.subList(0, 6) : sale.promotion;
			return new PromotionAdapterFactory(list);
		}
		return null;
	}

	@Override
	public int getCount() {
		return promotions == null ? 0 : promotions.size();
	}

	@Override
	public Object getItem(int position) {
		return promotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		PromotionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_promotion_layout, parent, false);
			holder = new PromotionViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PromotionViewHolder) convertView.getTag();
		}
		GoodsItem.Promotion promotion = promotions.get(position);
		Drawable bgDrawable = null;
		Drawable iconDrawable = null;
		// Types not in the switch keep these defaults: a null background, no icon and color 0,
		// which is fully transparent.
		int textColor = 0;

		// getType must be non-null, since switching on a null String throws NullPointerException.
		switch (promotion.getType()) {
			// full_gift shares the coupon styling but differs in updateArrow.
			case "full_gift":
			case "coupon": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_pink_bg);
				iconDrawable = context.getResources().getDrawable(R.drawable.coupon);
				textColor = Color.parseColor("#F72578");
				break;
			}
			// full_discounts, package and tag show no icon; setting null here makes bindTag clear
			// any recycled icon.
			case "full_discounts": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_red_bg);
				textColor = context.getResources().getColor(R.color.white);
				iconDrawable = null;
				break;
			}
			case "rebate": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_red_bg);
				iconDrawable = context.getResources().getDrawable(R.drawable.return_img);
				textColor = Color.parseColor("#FE472D");
				break;
			}
			case "special": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_red_bg);
				iconDrawable = context.getResources().getDrawable(R.drawable.price);
				textColor = Color.parseColor("#FE472D");
				break;
			}
			case "package": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_red2_bg);
				textColor = context.getResources().getColor(R.color.white);
				iconDrawable = null;
				break;
			}
			case "integral": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_green_bg);
				iconDrawable = context.getResources().getDrawable(R.drawable.integral);
				textColor = Color.parseColor("#26D400");
				break;
			}
			case "buy_present": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_org2_bg);
				iconDrawable = context.getResources().getDrawable(R.drawable.gift);
				textColor = Color.parseColor("#F77E00");
				break;
			}
			case "group_buy": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_blue_bg);
				iconDrawable = context.getResources().getDrawable(R.drawable.team);
				textColor = Color.parseColor("#1E7FFB");
				break;
			}
			case "tag": {
				bgDrawable = context.getResources().getDrawable(R.drawable.btn_rect_light_org_bg);
				textColor = Color.parseColor("#FF694A");
				iconDrawable = null;
				break;
			}
		}
		// Every type except full_gift shows the arrow, unmatched types included.
		holder.updateArrow(promotion.getType());

		holder.bindTag(bgDrawable, promotion.getTag_name(), textColor, iconDrawable);
		holder.setTitle(promotion.getTitle());
		return convertView;
	}

	class PromotionViewHolder {
		TextView typeView;
		TextView titleView;
		ImageView arrowView;
		RelativeLayout layoutView;

		public PromotionViewHolder(View view) {
			typeView = (TextView) view.findViewById(R.id.type_name);
			titleView = (TextView) view.findViewById(R.id.title_name);
			arrowView = (ImageView) view.findViewById(R.id.arrow);
			layoutView = (RelativeLayout) view.findViewById(R.id.layout);
		}

		/**
		 * Returns null when the layout lacks the type view.
		 */
		public TextPaint getTypePaint() {
			if (typeView != null) {
				return typeView.getPaint();
			}
			return null;
		}

		public void updateArrow(String type) {
			if ("full_gift".equals(type)) {
				arrowView.setVisibility(View.GONE);
			} else {
				arrowView.setVisibility(View.VISIBLE);
			}
		}

		public void setTitle(String title) {
			if (titleView != null) {
				titleView.setText(title);
			}
		}

		public void bindTag(Drawable bgDrawable, String str, int textColor, Drawable
				iconDrawable) {
			// A null background removes the recycled row's previous background.
			typeView.setBackground(bgDrawable);
			typeView.setText(str);
			typeView.setTextColor(textColor);
			if (iconDrawable != null) {
				// setCompoundDrawables draws nothing without bounds, so the icon's intrinsic size
				// is used; the padding of 2 is in pixels.
				iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
				typeView.setCompoundDrawablePadding(2);
				typeView.setCompoundDrawables(iconDrawable, null, null, null);
			} else {
				// Clears the icon a recycled row may carry from an earlier promotion.
				typeView.setCompoundDrawables(null, null, null, null);
			}
		}
	}
}
