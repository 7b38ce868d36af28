/*
 * Pages through one group of promotions, each page showing a rounded picture with the promotion's
 * name and a date line styled by its status. The list it gets ends with a "more" tile, so the last
 * position shows only its picture, with name and date hidden. Taps report the page position
 * through the listener's onThemeChanged, leaving the caller to decide what to open.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.ThemeChangeListener;

import java.util.List;

public class HomePromotionBannerAdapter extends PagerAdapter {
	/**
	 * Holds the caller's list by reference, so getCount and the last-position check read whatever
	 * that list holds at the time.
	 */
	private final List<HomeMidBean.PromotionBean.PromotionListBean> promotions;
	private LayoutInflater inflater;
	private ThemeChangeListener listener;

	public HomePromotionBannerAdapter(@NonNull Context context, ThemeChangeListener listener,
									  List<HomeMidBean.PromotionBean.PromotionListBean> promotions) {
		this.listener = listener;
		this.promotions = promotions;
		this.inflater = LayoutInflater.from(context);
	}

	@SuppressLint("ResourceAsColor")
	@NonNull
	@Override
	public View instantiateItem(@NonNull ViewGroup container, final int position) {
		final HomeMidBean.PromotionBean.PromotionListBean listBean = promotions.get(position);

		View itemView = inflater.inflate(R.layout.item_home_promotion_viewpager, container, false);
		SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.image_view);
		// Corners are rounded with a 10dip radius on each page, since every page is inflated
		// fresh.
		RoundingParams roundingParams =
				RoundingParams.fromCornersRadius(CommonUtil.getDimens(R.dimen.dimen_10_dip));
		simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);

		TextView textName = itemView.findViewById(R.id.tv_name);
		TextView textTime = itemView.findViewById(R.id.time);
		// INVISIBLE hides the name and date but keeps their space in the layout.
		if (position == promotions.size() - 1) {
			CommonUtil.setViewVisible(View.INVISIBLE, textTime, textName); // 更多
		} else {
			CommonUtil.setViewVisible(View.VISIBLE, textTime, textName);
			// The date line reads "begin - end  status"; the same status string picks the icon and
			// colour below, and a status matching none of the three cases keeps the layout's
			// defaults.
			textTime.setText(listBean.getBegin_date() + " - " + listBean.getEnd_date() + "  " + listBean.getPromotion_status());
			switch (listBean.getPromotion_status()) {
				case "进行中":
					CommonUtil.setDrawableLeft(textTime, CommonUtil.getDrawable(R.drawable.home_sales_time_underway));
					textTime.setTextColor(CommonUtil.getColor(R.color.logo_color2));
					break;
				case "未开始":
					CommonUtil.setDrawableLeft(textTime, CommonUtil.getDrawable(R.drawable.home_sales_time_coming));
					textTime.setTextColor(CommonUtil.getColor(R.color.new_black_text_color));
					break;
				case "已结束":
					CommonUtil.setDrawableLeft(textTime, CommonUtil.getDrawable(R.drawable.home_sales_time_over));
					textTime.setTextColor(Color.GRAY);
					break;
			}
			textName.setText(listBean.getPromotion_name());
		}

		simpleDraweeView.setImageURI(listBean.getPicture_url());
		// The whole page, not just the image, takes the tap.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onThemeChanged(position);
				}
			}
		});

		// The page is added to the container and returned as its own key, matching
		// isViewFromObject and destroyItem.
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return promotions.size();
	}


	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
