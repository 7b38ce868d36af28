package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

/** Page hint of a picture pager: "current/total" on a round grey badge of the given size. */
public class TextBgHintView extends FrameLayout implements HintView {
    private final TextView text;
    private int length;

    public TextBgHintView(Context context, int size) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(11);
        text.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(size / 2f);
        text.setBackground(bg);
        text.setMinWidth(size);
        text.setMinHeight(size);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.BOTTOM));
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setVisibility(length > 1 ? VISIBLE : GONE);
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        text.setText((current + 1) + "/" + length);
    }
}
