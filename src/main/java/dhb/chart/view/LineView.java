/*
 * Custom chart view whose data, popups and colours are set first. onMeasure widens the view to fit
 * one step per point, and onDraw paints the grid, axis, labels, highlight line and each series
 * with one shared Paint. Points are placed by index at x(i) and scaled vertically against the
 * largest value across all series. Lifting a finger picks the nearest point index. That index
 * drives the highlight line and, in selected mode, the only popup shown.
 */
package dhb.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Line chart: one x step per bottom label, any number of series, each with its own colours
 * (keys lineColor, bgLineColor, dotColor, dotInnerColor, highLineColor, xLineColor, xLabelColor, lableColor)
 * and a popup text per point.
 */
public class LineView extends View {

    /**
     * Popup modes for setShowPopup: every point, only each series' largest and smallest points, or
     * only the tapped index.
     */
    public static final int SHOW_POPUPS_ALL = 1;
    public static final int SHOW_POPUPS_MAXMIN_ONLY = 2;
    public static final int SHOW_POPUPS_SELECTED = 3;

    private final int stepWidth;
    private final float density;
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();
    private ArrayList<ArrayList<String>> popupLists = new ArrayList<>();
    private ArrayList<Map<String, Integer>> colorLists = new ArrayList<>();
    private boolean drawDotLine;
    private int showPopupType = SHOW_POPUPS_ALL;
    /**
     * -1 means nothing is selected; the value is reset whenever new data is set.
     */
    private int selectedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context, int stepWidth) {
        super(context);
        this.stepWidth = stepWidth;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList == null ? new ArrayList<String>() : bottomTextList;
        // The point count, and with it the measured width, may change, so a new layout pass comes
        // before the redraw.
        requestLayout();
        invalidate();
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowPopup(int type) {
        this.showPopupType = type;
        invalidate();
    }

    public void setDataLists(ArrayList<ArrayList<Integer>> dataLists, ArrayList<ArrayList<String>> popupLists,
                             ArrayList<Map<String, Integer>> colorLists) {
        this.dataLists = dataLists;
        this.popupLists = popupLists;
        this.colorLists = colorLists;
        selectedIndex = -1;
        requestLayout();
        invalidate();
    }

    /**
     * The point count is the larger of the label count and the longest series, so labels and
     * series may differ in length.
     */
    private int pointCount() {
        int n = bottomTextList.size();
        for (ArrayList<Integer> l : dataLists) n = Math.max(n, l.size());
        return n;
    }

    private float sidePadding() {
        return stepWidth / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is half a step on each side plus one step between neighbours: stepWidth 100
        // with five points gives 50*2 + 100*4 = 500. A wider parent size wins.
        int want = (int) (sidePadding() * 2 + stepWidth * Math.max(0, pointCount() - 1));
        int width = Math.max(want, MeasureSpec.getSize(widthMeasureSpec));
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Point i is centred at half a step plus i steps, so with stepWidth 100, point 2 sits at x =
     * 250.
     */
    private float x(int i) {
        return sidePadding() + i * stepWidth;
    }

    private int color(int line, String key, int def) {
        if (line < colorLists.size() && colorLists.get(line) != null) {
            Integer c = colorLists.get(line).get(key);
            if (c != null) return c;
        }
        return def;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 12 * density;
        // The top leaves three text heights above the highest point for its popup, and the bottom
        // leaves room for the labels under the axis.
        float top = textSize * 3;
        float bottom = getHeight() - textSize * 2.5f;
        int max = 0;
        for (ArrayList<Integer> l : dataLists) for (Integer v : l) max = Math.max(max, v);
        // All-zero or all-negative data would leave max at 0 and divide by zero, so max falls back
        // to 1.
        if (max == 0) max = 1;
        int n = pointCount();
        // grid and x axis
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // Dashed guides with 4 dp dashes and 4 dp gaps at each point. The grid, axis, labels and
        // highlight all take series 0's colours.
        if (drawDotLine) {
            paint.setColor(color(0, "bgLineColor", 0x66ffffff));
            paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
            for (int i = 0; i < n; i++) canvas.drawLine(x(i), top, x(i), bottom, paint);
            paint.setPathEffect(null);
        }
        paint.setColor(color(0, "xLineColor", 0x66ffffff));
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color(0, "xLabelColor", 0xffffffff));
        for (int i = 0; i < bottomTextList.size(); i++)
            canvas.drawText(bottomTextList.get(i), x(i), bottom + textSize * 1.6f, paint);
        if (selectedIndex >= 0 && selectedIndex < n) {
            paint.setColor(color(0, "highLineColor", 0x77ffffff));
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(x(selectedIndex), top, x(selectedIndex), bottom, paint);
        }
        // series
        for (int line = 0; line < dataLists.size(); line++) {
            ArrayList<Integer> data = dataLists.get(line);
            if (data.isEmpty()) continue;
            Path path = new Path();
            float[] ys = new float[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // Values map linearly from bottom (0) to top (max): top 36, bottom 270, max 80 and
                // value 40 give y = 270 - 234*40/80 = 153.
                ys[i] = bottom - (bottom - top) * data.get(i) / max;
                if (i == 0) path.moveTo(x(i), ys[i]);
                else path.lineTo(x(i), ys[i]);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(color(line, "lineColor", 0x99ffffff));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            int maxI = 0, minI = 0;
            for (int i = 0; i < data.size(); i++) {
                // The strict comparisons keep the first occurrence, so on a tie the earliest point
                // is marked as the max or min.
                if (data.get(i) > data.get(maxI)) maxI = i;
                if (data.get(i) < data.get(minI)) minI = i;
                paint.setColor(color(line, "dotColor", 0xffffffff));
                canvas.drawCircle(x(i), ys[i], 4 * density, paint);
                paint.setColor(color(line, "dotInnerColor", 0xff0073e6));
                canvas.drawCircle(x(i), ys[i], 2 * density, paint);
            }
            // A series with no popup list shows no popups. A shorter list shows them only for the
            // indexes both lists have.
            ArrayList<String> popups = line < popupLists.size() ? popupLists.get(line) : null;
            if (popups == null) continue;
            paint.setColor(color(line, "lableColor", 0xffffffff));
            for (int i = 0; i < data.size() && i < popups.size(); i++) {
                boolean show = showPopupType == SHOW_POPUPS_ALL
                        || (showPopupType == SHOW_POPUPS_MAXMIN_ONLY && (i == maxI || i == minI))
                        || (showPopupType == SHOW_POPUPS_SELECTED && i == selectedIndex);
                // The text is centred over the point, one text height above it, because the text
                // alignment is still CENTER from the label pass.
                if (show) canvas.drawText(popups.get(i), x(i), ys[i] - textSize, paint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release picks a point. Returning true for every event keeps the gesture coming
        // to this view, which the ACTION_UP depends on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int n = pointCount();
            if (n == 0) return true;
            // The touch x is rounded to the nearest step and then clamped: padding 50, step 100
            // and x = 180 give round(1.3) = 1.
            int i = Math.round((event.getX() - sidePadding()) / stepWidth);
            selectedIndex = Math.max(0, Math.min(n - 1, i));
            invalidate();
        }
        return true;
    }
}
