// Stand-in for Jude RollViewPager (not served by any registry): tap on a page.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
