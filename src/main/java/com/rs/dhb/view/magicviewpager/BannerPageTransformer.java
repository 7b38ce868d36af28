/*
 * Called for each page with its position relative to the current page: 0 is current and ±1 are
 * neighbours. Scale and shift grow with distance and stop growing at one page away.
 */
package com.rs.dhb.view.magicviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pages: the page beside the current one shrinks by {scaleRate} and moves {margin} px
 * closer, so its edge shows next to the current page.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {
    private final int margin;
    private final float scaleRate;

    public BannerPageTransformer(int margin, float scaleRate) {
        this.margin = margin;
        this.scaleRate = scaleRate;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // For example, scaleRate 0.1, margin 20 and position -0.5 give offset 0.5, scale 0.95 and
        // translationX +10, which pulls the left page toward the centre.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - scaleRate * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-Math.signum(position) * margin * offset);
    }
}
