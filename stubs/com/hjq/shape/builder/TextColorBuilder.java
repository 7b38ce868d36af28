// Stand-in for ShapeView (not served by any registry): holds a TextView's normal/pressed/selected/… text colours and applies them.
package com.hjq.shape.builder;

import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextColorBuilder {
    private final TextView mTextView;
    private int mTextColor;
    private Integer mTextPressedColor, mTextCheckedColor, mTextDisabledColor, mTextFocusedColor, mTextSelectedColor;

    public TextColorBuilder(TextView textView, AttributeSet attrs) {
        mTextView = textView;
        mTextColor = textView.getTextColors().getDefaultColor();
        ShapeAttrs a = new ShapeAttrs(textView.getContext(), attrs);
        Integer color = a.color("shape_textColor");
        if (color != null) mTextColor = color;
        mTextPressedColor = a.color("shape_textPressedColor");
        mTextCheckedColor = a.color("shape_textCheckedColor");
        mTextDisabledColor = a.color("shape_textDisabledColor");
        mTextFocusedColor = a.color("shape_textFocusedColor");
        mTextSelectedColor = a.color("shape_textSelectedColor");
        if (color != null || mTextPressedColor != null || mTextCheckedColor != null || mTextDisabledColor != null
                || mTextFocusedColor != null || mTextSelectedColor != null) intoTextColor();
    }

    public TextColorBuilder setTextColor(int color) { mTextColor = color; return this; }

    public int getTextColor() { return mTextColor; }

    public TextColorBuilder setTextPressedColor(Integer color) { mTextPressedColor = color; return this; }

    public TextColorBuilder setTextCheckedColor(Integer color) { mTextCheckedColor = color; return this; }

    public TextColorBuilder setTextDisabledColor(Integer color) { mTextDisabledColor = color; return this; }

    public TextColorBuilder setTextFocusedColor(Integer color) { mTextFocusedColor = color; return this; }

    public TextColorBuilder setTextSelectedColor(Integer color) { mTextSelectedColor = color; return this; }

    /**
     * No gradient or stroked text here; ShapeView's builder also handles gradient text colours,
     * which a plain colour list cannot express.
     */
    public ColorStateList buildTextColorStateList() {
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mTextPressedColor != null) { states.add(new int[]{android.R.attr.state_pressed}); colors.add(mTextPressedColor); }
        if (mTextCheckedColor != null) { states.add(new int[]{android.R.attr.state_checked}); colors.add(mTextCheckedColor); }
        if (mTextDisabledColor != null) { states.add(new int[]{-android.R.attr.state_enabled}); colors.add(mTextDisabledColor); }
        if (mTextFocusedColor != null) { states.add(new int[]{android.R.attr.state_focused}); colors.add(mTextFocusedColor); }
        if (mTextSelectedColor != null) { states.add(new int[]{android.R.attr.state_selected}); colors.add(mTextSelectedColor); }
        states.add(new int[]{});
        colors.add(mTextColor);
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) colorArray[i] = colors.get(i);
        return new ColorStateList(states.toArray(new int[0][]), colorArray);
    }

    public void intoTextColor() { mTextView.setTextColor(buildTextColorStateList()); }
}
