/*
 * Pager adapter over a fixed list of combo detail fragments, with optional tab titles. getItem
 * hands back the stored instances, and destroyItem is overridden to do nothing.
 */
package com.rs.dhb.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rs.dhb.promotion.activity.ComboDetailFragment;

import java.util.List;

public class ComboPagerAdapter extends FragmentStatePagerAdapter {
    List<ComboDetailFragment> fragments;
    String[] titles;
    public ComboPagerAdapter(String[] allTitles, List<ComboDetailFragment> allFragments, FragmentManager fm) {
        super(fm);
        this.fragments = allFragments;
        this.titles = allTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments, since getCount uses the
        // fragment list alone. With no titles, the superclass title is used.
        if (titles!=null) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // pages are kept, nothing is destroyed
    }
}
