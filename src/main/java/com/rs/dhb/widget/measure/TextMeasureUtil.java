/*
 * Lays the text out in a StaticLayout with the view's paint, line spacing and font padding, so the
 * height matches what the view would draw at that width.
 */
package com.rs.dhb.widget.measure;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

/** Height a text takes when wrapped in a TextView, measured with the view's own paint. */
public class TextMeasureUtil {

    /**
     * The wrap width is the view's width, or, before layout, the screen width less
     * {horizontalSpace}; an empty text takes no height.
     */
    public static int getTextHeight(TextView textView, String text, int horizontalSpace) {
        if (TextUtils.isEmpty(text)) return 0;
        // Padding is subtracted only when the view already has a width. The fallback uses
        // horizontalSpace alone, so callers count padding in it.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (textView.getWidth() <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels - horizontalSpace;
        }
        // Keeps the width positive. At width 1 every character wraps to its own line, which gives
        // a tall height rather than an error.
        if (width <= 0) width = 1;
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getHeight();
    }
}
