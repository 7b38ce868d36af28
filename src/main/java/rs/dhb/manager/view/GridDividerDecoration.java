/*
 * Draws light grey borders around the visible children of a RecyclerView whose items sit three to
 * a row. Each child's row comes from its index among the attached children, not its adapter
 * position, so rows are counted from the first child on screen.
 */
package rs.dhb.manager.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GridDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#d9d9d9"));
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            float x = child.getX();
            float y = child.getY();
            int w = child.getWidth();
            int h = child.getHeight();
            // For example, child 7 gives 7 / 3 = 2, so it is in the third row: it gets a top line
            // and both side lines, but no bottom line.
            int currentRow = i / 3;
            // rows after the second get a top line, the first two rows a bottom line
            if (currentRow > 1) {
                c.drawLine(x, y, x + w, y, mPaint);
            }
            c.drawLine(x, y, x, y + h, mPaint);
            c.drawLine(x + w, y, x + w, y + h, mPaint);
            if (currentRow < 2) {
                c.drawLine(x, y + h, x + w, y + h, mPaint);
            }
        }
        super.onDraw(c, parent, state);
    }
}
