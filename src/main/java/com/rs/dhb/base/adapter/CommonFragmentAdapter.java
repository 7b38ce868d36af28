/*
 * Pager adapter that serves pages from a caller-supplied fragment list. It returns the stored
 * instance for each position and takes the page count from the list size. Unlike
 * ComboPagerAdapter, it keeps the default page removal by delegating destroyItem.
 */
package com.rs.dhb.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;

    public CommonFragmentAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
