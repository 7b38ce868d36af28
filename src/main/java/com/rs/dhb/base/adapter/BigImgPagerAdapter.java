/*
 * Pages through a fixed list of PhotoView pages in a ViewPager. Each page's key object is the
 * PhotoView itself: it is added when the page is instantiated and removed by position when the
 * page is destroyed.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class BigImgPagerAdapter extends PagerAdapter {

    private List<PhotoView> photoViews;

    public BigImgPagerAdapter(List<PhotoView> photoViews) {
        this.photoViews = photoViews;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(photoViews.get(position));
    }

    @Override
    public int getCount() {
        //返回要滑动的VIew的个数
        return photoViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PhotoView videoView = photoViews.get(position);
        ((ViewPager) container).addView(videoView, 0);
        // Returning the view itself as the page key lets isViewFromObject match pages by identity.
        return photoViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
