/*
 * Draws the spanned text as an outlined tag: a white rounded rectangle, a rounded border in
 * strokeColor over it, and the text inside in textColor. getSize reserves the measured text width
 * plus 16 dip. draw switches the paint to a 21 dip default typeface and sizes the box from the
 * line's top and bottom, or from heightRes when that is set. The setters change the colours or
 * height used by the next draw.
 */
package com.rs.dhb.view;

import static com.rs.dhb.utils.CommonUtil.getDimens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.rs.ipc.R;

/**
 * 描边标签
 */
public class OutlinedTagSpan extends ReplacementSpan {

    /**
     * 边框色
     */
    private int strokeColor;

    /**
     * 字体色
     */
    private int textColor;

    /**
     * 标签高度
     */
    @DimenRes
    private int heightRes = 0;

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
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

        // The box starts 8 dip below the line top when top is 0 and 6 dip below it otherwise.
        int rectTop = top + (top == 0 ? getDimens(R.dimen.dimen_8_dip) : getDimens(R.dimen.dimen_6_dip));
        // When the text has a character after end, that character is measured too: with length 5
        // and end 3, start to 4 is measured. 16 dip is added, matching the 8 dip text inset on
        // each side.
        int wd = (text.length() < (end + 1) ? (int) paint.measureText(text, start, end) : (int) paint.measureText(text, start, end + 1)) + getDimens(R.dimen.dimen_16_dip);
        // Height is getDimens(heightRes) when heightRes is above 0, otherwise the line height less
        // 10 dip when top is 0 or less 8 dip elsewhere.
        RectF rc = new RectF(x, rectTop, x + wd, rectTop + (heightRes > 0 ? getDimens(heightRes) : bottom - top - (top == 0 ? getDimens(R.dimen.dimen_10_dip) : getDimens(R.dimen.dimen_8_dip))));
        // Baseline centring the font box in the box: centerY 30, fm.top -20 and fm.bottom 6 give
        // 37.
        int r = (int) (rc.centerY() - as / 2 - ds / 2);

        // The white background is drawn first, in whatever style the incoming paint has, so the
        // border drawn next sits on top of it. Both use a 6 dip corner radius.
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rc, getDimens(R.dimen.dimen_6_dip), getDimens(R.dimen.dimen_6_dip), paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getDimens(R.dimen.dimen_2_dip));
        canvas.drawRoundRect(rc, getDimens(R.dimen.dimen_6_dip), getDimens(R.dimen.dimen_6_dip), paint);

        paint.setColor(textColor);
        // The caller's style is restored before the text and its colour after it.
        paint.setStyle(ps);
        canvas.drawText(text, start, end, x + getDimens(R.dimen.dimen_8_dip), r, paint);
        paint.setColor(bc);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + getDimens(R.dimen.dimen_16_dip);
    }

    public OutlinedTagSpan(int strokeColor, int textColor) {
        this.strokeColor = strokeColor;
        this.textColor = textColor;
    }
}
