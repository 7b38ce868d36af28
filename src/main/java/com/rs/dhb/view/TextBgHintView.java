/*
 * Shows the current page as one-based "current/total" text. initView supplies the page count, and
 * setCurrent updates the text on each change.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

/** Page hint of a picture roll as text on a round dark background: "2/5". */
public class TextBgHintView extends TextView implements HintView {
    private int length;

    public TextBgHintView(Context context, int textSize) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(textSize);
        // A corner radius equal to the text size in pixels gives the background rounded ends.
        setBackground(bg);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setGravity(Gravity.CENTER);
        // A single page, or none, hides the hint.
        setVisibility(length > 1 ? VISIBLE : GONE);
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // The index is zero-based: current 1 with length 5 shows "2/5".
        setText((current + 1) + "/" + length);
    }
}
