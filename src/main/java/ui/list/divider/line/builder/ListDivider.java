/*
 * Styles a ListView's row dividers with a solid colour and height. When a visible head view is
 * given, it draws a matching line along the head's bottom by layering the head's background over a
 * colour fill. apply can run again after setSize or setColor without stacking lines.
 */
package ui.list.divider.line.builder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ListView;

/** Lines between the rows of a ListView and, when given, one line under the view that heads it. */
public class ListDivider {

    private static final int LINE_ID = 1;
    private final ListView listView;
    private final View headView;
    private int size = 1;
    private int color = Color.LTGRAY;

    public ListDivider(ListView listView, View headView) {
        this.listView = listView;
        this.headView = headView;
    }

    public ListDivider setSize(int size) {
        this.size = size;
        return this;
    }

    public ListDivider setColor(int color) {
        this.color = color;
        return this;
    }

    public void apply() {
        listView.setDivider(new ColorDrawable(color));
        listView.setDividerHeight(size);
        if (headView != null && headView.getVisibility() == View.VISIBLE) {
            // A missing background becomes transparent so the layer stack always has two layers.
            Drawable old = headView.getBackground() != null ? headView.getBackground() : new ColorDrawable(Color.TRANSPARENT);
            // A background tagged LINE_ID came from an earlier apply, and its layer 1 is the
            // head's own background, so unwrapping it keeps one line instead of nesting a new one
            // each time.
            if (old instanceof LayerDrawable && ((LayerDrawable) old).getId(0) == LINE_ID) {
                old = ((LayerDrawable) old).getDrawable(1);
            }
            LayerDrawable bg = new LayerDrawable(new Drawable[]{new ColorDrawable(color), old});
            bg.setId(0, LINE_ID);
            // Insets the head's background by size at the bottom so the colour layer shows as a
            // line exactly size pixels tall. With size 2, the lowest 2 px of the head show color.
            bg.setLayerInset(1, 0, 0, 0, size);
            headView.setBackground(bg);
        }
    }
}
