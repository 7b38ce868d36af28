/*
 * Shows home promotions as rows, one per group of promotions, each row holding its own horizontal
 * ViewPager of that group's pictures. Binding a row appends a "more" tile to the group and hands
 * the group, tile included, to a new HomePromotionBannerAdapter. A tap on a page comes back as a
 * position, which is mapped to the sale list, a full-discount detail or a sale detail screen.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.sale.activity.FullDiscountDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ThemeChangeListener;
import com.rs.dhb.view.magicviewpager.BannerPageTransformer;

import java.util.List;

public class HomePromotionAdapter extends BaseQuickAdapter<List<HomeMidBean.PromotionBean.PromotionListBean>, BaseViewHolder> {
	private Context context;
	/**
	 * One tile object shared by every row; after binding it is always the last element of the
	 * group, which is how both adapters recognise it.
	 */
	private final HomeMidBean.PromotionBean.PromotionListBean moreBean = new HomeMidBean.PromotionBean.PromotionListBean();

	public HomePromotionAdapter(@Nullable List<List<HomeMidBean.PromotionBean.PromotionListBean>> data, Context context) {
		super(R.layout.item_home_promotion, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final List<HomeMidBean.PromotionBean.PromotionListBean> item) {
		// Appends a "more" entry to the group list itself; the list is changed in place, so any
		// earlier "more" entry is taken out first and only one stays, at the end.
		moreBean.setPicture_url("res://com.rs.dhb/" + R.drawable.home_promotion_more);
		item.remove(moreBean);
		item.add(moreBean);

		helper.setText(R.id.tv_name, item.get(0).getPromotion_type_zh()); // 名称

		ViewPager viewPager = (ViewPager) helper.getView(R.id.vp_image);
		// Keeps up to three pages on each side of the current one in memory.
		viewPager.setOffscreenPageLimit(3);

		viewPager.setPageTransformer(false, new BannerPageTransformer(CommonUtil.getDimens(R.dimen.dimen_15_dip), 0.08f));
		viewPager.setAdapter(new HomePromotionBannerAdapter(context, new ThemeChangeListener() {
			@Override
			public void onThemeChanged(int position) {
				Intent intent;
				// The last position is the appended more tile and opens the sale list; any other
				// page opens FullDiscountDetailActivity for full_discounts and SaleDetailActivity
				// for every other type, both with promotion_id.
				if (position == item.size() - 1) { //更多
					intent = new Intent(context, SaleListActivity.class);
				} else {
					if ("full_gift".equals(item.get(position).getPromotion_type())) {
						Intent intent2 = new Intent(context, GoodsListActivity.class);
						intent2.putExtra("full_gift_id", item.get(position).getPromotion_id());
					}
					if ("full_discounts".equals(item.get(position).getPromotion_type())) {
						intent = new Intent(context, FullDiscountDetailActivity.class);
						intent.putExtra("promotion_id", item.get(position).getPromotion_id());
					} else {
						intent = new Intent(context, SaleDetailActivity.class);
						intent.putExtra("promotion_id", item.get(position).getPromotion_id());
					}
				}
				context.startActivity(intent);
			}
		}, item));
	}
}
