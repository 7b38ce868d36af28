/*
 * Picks one divider source when the object is built and then lets RecyclerView drive the rest.
 * getItemOffsets reserves space for each child through the subclass's setItemOffsets. onDraw asks
 * the subclass for each visible child's bounds and paints them from the chosen source. Both paths
 * skip children with no adapter position and, unless showLastDivider is set, the last adapter
 * item, so reserved space and drawn dividers always match. One Paint field is reused for every
 * colour divider, so drawing does not allocate per child.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the horizontal and vertical divider decorations: draws each child's divider from a drawable,
 * a paint or a colour, in the bounds the subclass computes, and reserves the subclass's item offsets.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tells onDraw which provider to read; each instance stores only the provider that matches its
     * type.
     */
    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    /**
     * Only a starting value: the constructor always assigns the type.
     */
    protected DividerType dividerType = DividerType.DRAWABLE;
    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider sizeProvider;
    protected boolean showLastDivider;
    protected boolean positionInsideItem;
    /**
     * Used only for COLOR dividers. Its colour and stroke width are set again before every line,
     * so one child's values never carry over to the next.
     */
    private final Paint paint = new Paint();

    /**
     * Precedence is paint, then colour, then drawable. A builder holding both a colour and a
     * drawable yields a COLOR divider and drops the drawable. Providers of the other types stay
     * null.
     */
    protected FlexibleDividerDecoration(Builder<?> builder) {
        if (builder.paintProvider != null) {
            dividerType = DividerType.PAINT;
            paintProvider = builder.paintProvider;
        } else if (builder.colorProvider != null) {
            dividerType = DividerType.COLOR;
            colorProvider = builder.colorProvider;
            // With no size given, colour lines get a stroke width of 2 pixels.
            sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : new SizeProvider() {
                @Override
                public int getDividerSize(int position, RecyclerView parent) {
                    return 2;
                }
            };
        } else {
            dividerType = DividerType.DRAWABLE;
            if (builder.drawableProvider == null) {
                // Fallback: the theme's listDivider drawable is read once and the same instance is
                // returned for every position. The TypedArray is recycled as soon as the drawable
                // has been read from it.
                TypedArray a = builder.context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                final Drawable divider = a.getDrawable(0);
                a.recycle();
                drawableProvider = new DrawableProvider() {
                    @Override
                    public Drawable getDividerDrawable(int position, RecyclerView parent) {
                        return divider;
                    }
                };
            } else {
                drawableProvider = builder.drawableProvider;
            }
            // In DRAWABLE mode the size provider is copied as given and may be null, unlike in
            // COLOR mode.
            sizeProvider = builder.sizeProvider;
        }
        showLastDivider = builder.showLastDivider;
        positionInsideItem = builder.positionInsideItem;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without an adapter there are no positions to test, so nothing is drawn.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // Only attached children are visited, so only rows currently laid out get a divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // NO_POSITION covers children that are not bound to an adapter item. With 5 items,
            // position 4 is skipped unless showLastDivider is set. With 0 items, itemCount - 1 is
            // -1, so every position is skipped.
            if (position == RecyclerView.NO_POSITION || (!showLastDivider && position >= itemCount - 1)) {
                continue;
            }
            Rect bounds = getDividerBounds(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    Drawable drawable = drawableProvider.getDividerDrawable(position, parent);
                    if (drawable != null) {
                        drawable.setBounds(bounds);
                        drawable.draw(c);
                    }
                    break;
                case PAINT:
                    // The line runs from the top-left to the bottom-right corner of the bounds;
                    // its stroke and colour come entirely from the provided Paint.
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paintProvider.getDividerPaint(position, parent));
                    break;
                case COLOR:
                    // Colour and width are looked up per position, so each row may differ.
                    paint.setColor(colorProvider.getDividerColor(position, parent));
                    paint.setStrokeWidth(sizeProvider.getDividerSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the same skip rule as onDraw, so a row that gets no divider also gets no space: a
        // zero rect.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null
                || (!showLastDivider && position >= adapter.getItemCount() - 1)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    /**
     * Only a LinearLayoutManager or one of its subclasses can report reversal; any other manager
     * counts as not reversed.
     */
    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getReverseLayout();
    }

    /**
     * Subclass hook: the rectangle to fill for this position, given where the child currently
     * sits.
     */
    protected abstract Rect getDividerBounds(int position, RecyclerView parent, View child);

    /**
     * Subclass hook: the space to reserve around the item at this position.
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public interface PaintProvider {
        Paint getDividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int getDividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable getDividerDrawable(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int getDividerSize(int position, RecyclerView parent);
    }

    /**
     * The self-typed generic makes chained calls return the subclass's builder. The unchecked (T)
     * this cast holds only if each subclass passes itself as T.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {

        protected final Context context;
        protected final Resources resources;
        private PaintProvider paintProvider;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private boolean showLastDivider;
        private boolean positionInsideItem;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        /**
         * Wraps one colour into a provider that returns it for every position.
         */
        public T color(@ColorInt final int color) {
            colorProvider = new ColorProvider() {
                @Override
                public int getDividerColor(int position, RecyclerView parent) {
                    return color;
                }
            };
            return (T) this;
        }

        /**
         * The size is in pixels and is the same for every position.
         */
        public T size(final int size) {
            sizeProvider = new SizeProvider() {
                @Override
                public int getDividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            // The dimension resource is converted to whole pixels before it is stored.
            return size(resources.getDimensionPixelSize(sizeId));
        }

        /**
         * Rejects a paint provider combined with a colour or size, because the paint provider
         * would win in the constructor and the colour or size would be silently ignored.
         */
        protected void checkBuilderParams() {
            if (paintProvider != null && (colorProvider != null || sizeProvider != null)) {
                throw new IllegalArgumentException("Use setColor method of Paint class to specify line color. Do not call color or size methods.");
            }
        }
    }
}
