/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each view is added to the container
 * when its page is created and removed when that page is destroyed.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class WelcomeAdapter extends PagerAdapter {

    private ArrayList<View> pages;


    public WelcomeAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {

        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {

        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The page's View itself serves as the key object, so isViewFromObject can compare the two
        // by identity.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        return arg0 == arg1;
    }
}
