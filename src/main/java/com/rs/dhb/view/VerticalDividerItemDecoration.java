/*
 * Builds vertical dividers for a horizontal RecyclerView: each divider sits beside its item and is
 * inset from the top and bottom by per-position spacing. getDividerBounds works out where the
 * divider goes, and setItemOffsets reserves space for it next to the item. Both take the divider
 * width from getDividerSize, which reads whichever provider the base builder was given. The
 * Builder sets the spacing provider, which defaults to zero spacing, and build validates the
 * shared builder parameters before constructing.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that draws vertical dividers between the items of a
 * horizontally laid out {@link RecyclerView}.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Top and bottom spacing source. This is separate from the base class's sizeProvider, which
     * getDividerSize reaches through super.
     */
    private SpacingProvider sizeProvider;

    /**
     * Width comes from the first provider that is set: the paint's stroke width, then the size
     * provider, then the drawable's intrinsic width. With none of the three set it throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) paintProvider.getDividerPaint(position, parent).getStrokeWidth();
        } else if (super.sizeProvider != null) {
            return super.sizeProvider.getDividerSize(position, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.getDividerDrawable(position, parent).getIntrinsicWidth();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        final Rect bounds = new Rect(0, 0, 0, 0);
        // Translation is added to every edge so the divider follows items that are being animated.
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        bounds.top = parent.getPaddingTop() + sizeProvider.getTopSpacing(position, parent) + translationY;
        bounds.bottom = parent.getHeight() - parent.getPaddingBottom() - sizeProvider.getBottomSpacing(position, parent) + translationY;

        final int size = getDividerSize(position, parent);
        final boolean reverseLayout = isReverseLayout(parent);

        // A drawable fills a rectangle of the given width. Example: child right 100, rightMargin
        // 4, size 6, no translation gives left 104 and right 110.
        if (dividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds.right = child.getLeft() - params.leftMargin + translationX;
                bounds.left = bounds.right - size;
            } else {
                bounds.left = child.getRight() + params.rightMargin + translationX;
                bounds.right = bounds.left + size;
            }
        } else {
            // A paint-drawn line is a zero-width rect centred on the gap, because the stroke width
            // spreads to both sides. With the same numbers, left and right are both 107.
            final int offset = size / 2;
            if (reverseLayout) {
                bounds.left = child.getLeft() - params.leftMargin - offset + translationX;
            } else {
                bounds.left = child.getRight() + params.rightMargin + offset + translationX;
            }
            bounds.right = bounds.left;
        }

        // Position the divider inside the item, making sure there is room for the divider
        // to not overlap the next view, or overlap the container bounds
        if (positionInsideItem) {
            // Shifting by the full width pulls the divider back into the item. In a normal layout
            // it moves left, and in a reversed layout it moves right.
            if (reverseLayout) {
                bounds.left = bounds.left + size;
                bounds.right = bounds.right + size;
            } else {
                bounds.left = bounds.left - size;
                bounds.right = bounds.right - size;
            }
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // When the divider is drawn inside the item, no extra room is reserved. Otherwise the
        // width is reserved on the side where getDividerBounds places it.
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                outRect.set(getDividerSize(position, parent), 0, 0, 0);
            }
            else {
                outRect.set(0, 0, getDividerSize(position, parent), 0);
            }
        }
    }

    /**
     * Interface for controlling the top and bottom spacing of a divider
     */
    public interface SpacingProvider {

        int getTopSpacing(int position, RecyclerView parent);

        int getBottomSpacing(int position, RecyclerView parent);
    }

    /**
     * Takes the builder's spacing provider, which is zero spacing unless a setter replaced it.
     */
    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        sizeProvider = builder.sizeProvider;
    }

    /**
     * The builder class for {@link VerticalDividerItemDecoration}.
     *
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        /**
         * The default gives zero spacing, so getDividerBounds can call the provider without a null
         * check unless setSpacingProvider is passed null.
         */
        private SpacingProvider sizeProvider = new SpacingProvider() {
            @Override
            public int getTopSpacing(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getBottomSpacing(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public Builder setUniformSpacing(final int spacing) {
            return setSpacing(spacing, spacing);
        }

        public Builder setSpacing(final int top, final int bottom) {
            return setSpacingProvider(new SpacingProvider() {
                @Override
                public int getTopSpacing(int position, RecyclerView parent) {
                    return top;
                }
                @Override
                public int getBottomSpacing(int position, RecyclerView parent) {
                    return bottom;
                }
            });
        }

        public Builder setSpacingProvider(SpacingProvider provider) {
            this.sizeProvider = provider;
            return this;
        }

        public Builder setSpacingRes(@DimenRes int res) {
            return setSpacingResRange(res, res);
        }

        /**
         * Dimension resources are converted to pixels once, at this call. They are not looked up
         * again for each position.
         */
        public Builder setSpacingResRange(@DimenRes int top, @DimenRes int bottom) {
            return setSpacing(
                    resources.getDimensionPixelSize(top),
                    resources.getDimensionPixelSize(bottom));
        }

        public VerticalDividerItemDecoration build() {
            // Runs the base class validation before the decoration is built.
            checkBuilderParams();
            return new VerticalDividerItemDecoration(this);
        }

    }

}
