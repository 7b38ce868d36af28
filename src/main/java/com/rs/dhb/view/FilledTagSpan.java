/*
 * Draws the spanned text as a tag: a filled rectangle in fillColor with the text inside it in
 * textColor. getSize reserves the measured text width plus 16 dip. draw sets a 21 dip text size,
 * sizes the rectangle from the line's top and bottom, or from heightRes when that is set, and
 * draws the text 8 dip in from the left edge. The setters change the colours or height used by the
 * next draw.
 */
package com.rs.dhb.view;

import static com.rs.dhb.utils.CommonUtil.getDimens;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.rs.ipc.R;

/**
 * 填充色标签
 */
public class FilledTagSpan extends ReplacementSpan {

    /**
     * 填充色
     */
    private int fillColor;

    /**
     * 填充字体色
     */
    private int textColor;

    /**
     * 标签高度
     */
    @DimenRes
    private int heightRes = 0;

    public FilledTagSpan(int fillColor, int textColor) {
        this.fillColor = fillColor;
        this.textColor = textColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setHeightRes(@DimenRes int dimenRes) {
        this.heightRes = dimenRes;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int bc = paint.getColor();
        Paint.Style ps = paint.getStyle();

        paint.setTextSize(getDimens(R.dimen.dimen_21_dip));
        paint.setTypeface(Typeface.DEFAULT);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float as = fm.top, ds = fm.bottom;

        // The rectangle starts 8 dip below the line top when top is 0 and 6 dip below it
        // otherwise.
        int rectTop = top + (top == 0 ? getDimens(R.dimen.dimen_8_dip) : getDimens(R.dimen.dimen_6_dip));
        // When the text has a character after end, that character is measured as well: with length
        // 5 and end 3, start to 4 is measured; with end 5, start to 5. 16 dip is then added, 8 dip
        // on each side of the text.
        int wd = (text.length() < (end + 1) ? (int) paint.measureText(text, start, end) : (int) paint.measureText(text, start, end + 1)) + getDimens(R.dimen.dimen_16_dip);
        // Height is getDimens(heightRes) when heightRes is above 0, otherwise the line height less
        // 10 dip when top is 0 or less 8 dip elsewhere.
        RectF rc = new RectF(x, rectTop, x + wd, rectTop + (heightRes > 0 ? getDimens(heightRes) : bottom - top - (top == 0 ? getDimens(R.dimen.dimen_10_dip) : getDimens(R.dimen.dimen_8_dip))));
        // Baseline that centres the font box in the rectangle: centerY 30, fm.top -20 and
        // fm.bottom 6 give 30 + 10 - 3 = 37.
        int r = (int) (rc.centerY() - as / 2 - ds / 2);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(getDimens(R.dimen.dimen_2_dip));
        canvas.drawRect(rc, paint);

        paint.setColor(textColor);
        // The caller's style is put back before the text is drawn and its colour after.
        paint.setStyle(ps);
        canvas.drawText(text, start, end, x + getDimens(R.dimen.dimen_8_dip), r, paint);
        paint.setColor(bc);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + getDimens(R.dimen.dimen_16_dip);
    }
}
