// Stand-in for the AndroidProject base module (not served by any registry): ViewPager adapter over a list of added fragments with titles.
package com.hjq.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<F> mFragmentSet = new ArrayList<>();
    private final List<CharSequence> mFragmentTitle = new ArrayList<>();
    private F mShowFragment;

    public FragmentPagerAdapter(FragmentActivity activity) { this(activity.getSupportFragmentManager()); }

    public FragmentPagerAdapter(Fragment fragment) { this(fragment.getChildFragmentManager()); }

    public FragmentPagerAdapter(FragmentManager manager) { super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); }

    @Override
    public F getItem(int position) { return mFragmentSet.get(position); }

    @Override
    public int getCount() { return mFragmentSet.size(); }

    @Override
    public CharSequence getPageTitle(int position) { return mFragmentTitle.get(position); }

    @Override
    @SuppressWarnings("unchecked")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getShowFragment() != object) mShowFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }

    public void addFragment(F fragment) { addFragment(fragment, null); }

    public void addFragment(F fragment, CharSequence title) {
        mFragmentSet.add(fragment);
        mFragmentTitle.add(title);
    }

    public F getShowFragment() { return mShowFragment; }

    public int getFragmentIndex(Class<? extends Fragment> clazz) {
        for (int i = 0; i < mFragmentSet.size(); i++) if (clazz.getName().equals(mFragmentSet.get(i).getClass().getName())) return i;
        return -1;
    }
}
