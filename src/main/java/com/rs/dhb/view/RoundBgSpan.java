/*
 * Span that replaces its text range with the same text drawn on a rounded, coloured box. getSize
 * reserves the text width plus dimen_16_dip. draw fills a box of that width, inset vertically,
 * then draws the text dimen_8_dip in, centring it horizontally, and restores the paint colour
 * afterwards.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.rs.ipc.R;
import com.rs.dhb.utils.CommonUtil;

public class RoundBgSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBgSpan(int bgColor,int textColor){
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public void setBgColor(int bgColor){
        this.bgColor = bgColor;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //保存粉笔颜色
        int color = paint.getColor();

        //设置背景
        paint.setColor(bgColor);
        //重制背景尺寸
        RectF rect = new RectF(x,top + CommonUtil.getDimens(R.dimen.dimen_3_dip),x+((int) paint.measureText(
                text, start, end) + CommonUtil.getDimens(R.dimen.dimen_16_dip)),
                bottom - CommonUtil.getDimens(R.dimen.dimen_1_dip));
        canvas.drawRoundRect(rect,CommonUtil.getDimens(R.dimen.dimen_4_dip),CommonUtil.getDimens(R.dimen.dimen_4_dip),paint);

        //设置文字颜色
        paint.setColor(textColor);
        // An offset of dimen_8_dip is half the dimen_16_dip padding, so the text sits centred in
        // the box.
        canvas.drawText(text, start, end, x + CommonUtil.getDimens(R.dimen.dimen_8_dip), y, paint);

        //还原粉笔颜色
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + CommonUtil.getDimens(R.dimen.dimen_16_dip);
    }
}
