/*
 * Animates a translucent diagonal stripe that sweeps leftward over a pill-shaped purple
 * background. Each draw moves the stripe 1.5 dp left and rebuilds two slanted parallelogram paths:
 * a wide band and, after a transparent gap, a narrow one. It merges them and paints them with
 * SRC_ATOP inside an offscreen layer, so they appear only on the background. The horizontal offset
 * starts at a random point within the width on the first draw. It wraps to the right edge once the
 * stripe has fully left the view on the left.
 */
package com.rs.dhb.view.SuperTextView.adjuster;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.rs.ipc.R;
import com.rs.dhb.view.SuperTextView.SuperTextView;

public class ShimmerAdjuster extends SuperTextView.Adjuster {
    private Paint paint;
    private PorterDuffXfermode xfermode;

    private Path stripePath;//斜条纹path
    private Path gapPath;//透明条纹path

    private float stripeWidth = 50f;
    private float density;
    /**
     * -99999 is a sentinel meaning the starting offset has not been chosen yet.
     */
    private float offsetX = -99999;
    private RectF bounds;

    public ShimmerAdjuster() {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        paint = new Paint();
        stripePath = new Path();
        gapPath = new Path();
        bounds = new RectF();
    }

    @Override
    public void draw(SuperTextView tv, Canvas canvas) {
        int width = tv.getWidth();
        int height = tv.getHeight();
        if (density == 0) {
            density = tv.getResources().getDisplayMetrics().density;
        }
        if (offsetX == -99999) {
            offsetX = (float) (width * Math.random());
        }
        //条纹完全移出左侧后从右侧重新开始
        if (offsetX < -(stripeWidth * density + height * Math.tan(60))) {
            // Restarting at the right edge keeps the sweep continuous across frames.
            offsetX = width;
        }
        offsetX -= 1.5d * density;
        stripePath.reset();
        stripePath.moveTo(offsetX, height);
        // The main band is three fifths of the stripe width; at density 2 the stripe is 100 px and
        // the band is 60 px. The top edge is shifted right by height times Math.tan(60) to slant
        // it.
        stripePath.lineTo(offsetX + (int) (density * stripeWidth / 5 * 3), height);
        stripePath.lineTo((float) (offsetX + (int) (density * stripeWidth / 5 * 3) + height * Math.tan(60)), 0);
        stripePath.lineTo((float) (offsetX + height * Math.tan(60)), 0);
        stripePath.close();
        paint.setAntiAlias(true);
        paint.setDither(true);//防抖
        paint.setColor(tv.getResources().getColor(R.color.black));
        paint.setStyle(Paint.Style.FILL);
        //透明部分的偏移
        int gap = (int) (density * stripeWidth / 5);
        // gap is one fifth of the stripe width, 20 px at density 2. The second band starts 4 gaps
        // (80 px) past offsetX and is one gap wide, which leaves a 20 px transparent space after
        // the 60 px band.
        gapPath.reset();
        gapPath.moveTo(offsetX + gap * 4, height);
        gapPath.lineTo(offsetX + gap * 4 + gap, height);
        gapPath.lineTo((float) (offsetX + gap * 4 + gap + height * Math.tan(60)), 0);
        gapPath.lineTo((float) (offsetX + gap * 4 + height * Math.tan(60)), 0);
        gapPath.close();
        // Appending gapPath lets a single drawPath fill both bands.
        stripePath.addPath(gapPath);
        bounds.setEmpty();
        bounds.set(0, 0, width, height);
        // The layer confines SRC_ATOP to the pill drawn next, so the stripe never paints outside
        // it.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(tv.getResources().getColor(R.color.purple));
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
        paint.setXfermode(xfermode);
        paint.setColor(tv.getResources().getColor(R.color.opacity_3_white));//设置斜条纹颜色
        canvas.drawPath(stripePath, paint);
        // The xfermode is cleared so the next frame's background fill draws normally.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }


}
