package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that switches text size (px) and weight with the selection besides the colour.
 */
public class CustomPagerTitleView extends SimplePagerTitleView {
    public float mSelectedSize;
    public float mNormalSize;

    public CustomPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (mSelectedSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedSize);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (mNormalSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize);
        setTypeface(Typeface.DEFAULT);
    }
}
