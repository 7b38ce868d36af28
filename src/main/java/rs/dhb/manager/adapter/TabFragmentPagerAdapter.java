/*
 * Supplies fragments and titles to a ViewPager through a FragmentStatePagerAdapter, with the lists
 * given at construction and later extended or swapped. appendData grows the current lists and
 * replaceData swaps in new ones; both call notifyDataSetChanged so the pager reloads. The page
 * count follows the fragments list, treating null as zero pages, while titles are read at the same
 * index.
 */
package rs.dhb.manager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Both lists are kept by reference, so appendData adds to the caller's own lists.
     */
    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        // Arrays.asList is fixed size, so it is copied into a growable list for appendData.
        this.titles = new ArrayList<>(Arrays.asList(titles));
        this.fragments = fragments;
    }

    private static String makeFragmentName(int viewPagerId, long id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }


    public void appendData(List<String> titles, List<Fragment> fragments) {
        // Appends only when the current list exists and the incoming list is non-empty; appending
        // to a null adapter list is silently ignored.
        if (this.titles != null && !ListUtils.isEmpty(titles)) {
            this.titles.addAll(titles);
        }
        if (this.fragments != null && !ListUtils.isEmpty(fragments)) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    public void replaceData(List<String> titles, List<Fragment> fragments) {
        // The old lists are emptied in place before the references are swapped, so a caller still
        // holding them sees them cleared; the new lists may be null.
        if (!ListUtils.isEmpty(this.titles)) {
            this.titles.clear();
        }
        this.titles = titles;
        if (!ListUtils.isEmpty(this.fragments)) {
            this.fragments.clear();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public static class ListUtils {
        /**
         * Null and a size of zero both count as empty.
         */
        public static boolean isEmpty(List list) {
            return list == null || list.size() < 1;
        }
    }

}
