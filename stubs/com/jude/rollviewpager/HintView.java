// Stand-in for Jude RollViewPager (not served by any registry): page indicator contract (a View).
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
