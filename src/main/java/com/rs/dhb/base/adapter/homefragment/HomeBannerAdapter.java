/*
 * Pages banner images for a ViewPager, either from image URLs or from drawable resource IDs, and
 * reports a tap on a page as its position through the listener's onThemeChanged.
 * useResourceImages, fixed at construction, picks the array that both getCount and instantiateItem
 * index, so page count and content always agree.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.utils.ThemeChangeListener;

public class HomeBannerAdapter extends PagerAdapter {
	/**
	 * Holds the single default banner until the int[] constructor replaces it; the URL constructor
	 * keeps it, so a null or empty URL array shows one default page.
	 */
	private int[] imageResIds = {getDefaultBannerRes()};
	private String[] imageUrls;
	private LayoutInflater inflater;
	private boolean useResourceImages;
	private ThemeChangeListener listener;

	public HomeBannerAdapter(@NonNull Context context, ThemeChangeListener listener, String[] mBanners) {
		this.listener = listener;
		this.imageUrls = mBanners;
		if (mBanners == null || mBanners.length == 0) {
			useResourceImages = true;
		}
		this.inflater = LayoutInflater.from(context);
	}

	public HomeBannerAdapter(@NonNull Context context, ThemeChangeListener listener, int[] mBitmaps) {
		this.listener = listener;
		this.imageResIds = mBitmaps;
		this.useResourceImages = true;
		this.inflater = LayoutInflater.from(context);
	}

	private int getDefaultBannerRes() {
		return R.drawable.main_banner_custom;
	}

	@SuppressLint("ResourceAsColor")
	@NonNull
	@Override
	public View instantiateItem(@NonNull ViewGroup container, int position) {
		View itemView = inflater.inflate(getItemLayoutRes(), container, false);
		SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.image_view);

		if (useResourceImages) {
			simpleDraweeView.setImageURI("res://com.rs.dhb/" + imageResIds[position]);
		} else {
			simpleDraweeView.setImageURI(imageUrls[position]);
		}

		simpleDraweeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onThemeChanged(position);
				}
			}
		});

		// The inflated page itself is returned as the key object, which isViewFromObject compares
		// by identity and destroyItem removes.
		container.addView(itemView);
		return itemView;
	}

	private int getItemLayoutRes() {
		return R.layout.item_home_viewpager_custom;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return useResourceImages ? imageResIds.length : imageUrls.length;
	}


	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
