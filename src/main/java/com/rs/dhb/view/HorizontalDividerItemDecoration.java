/*
 * Computes where a full-width horizontal divider sits under each RecyclerView item (above it when
 * the layout is reversed) and how much space to reserve for it, using provider fields and drawing
 * logic inherited from FlexibleDividerDecoration. The thickness comes from whichever provider the
 * builder set. The horizontal extent comes from the parent's padding plus a per-position
 * MarginProvider. Both follow the child's translation, so dividers move with animated items.
 * setItemOffsets and getDividerBounds must agree: when the divider is drawn inside the item, no
 * offset is reserved and the bounds are moved back into the child instead.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Per-position left and right insets taken from the builder, which defaults to zero on both
     * sides.
     */
    private MarginProvider margins;

    /**
     * 获取分割线的大小
     */
    private int getDividerSize(int position, RecyclerView parent) {
        // Thickness in pixels, checked in a fixed priority: paint stroke width first (truncated,
        // so 2.5 gives 2), then the size provider, then the drawable's intrinsic height; with none
        // of the three set the call throws.
        int size = 0;

        if (paintProvider != null) {
            size = (int) paintProvider.getDividerPaint(position, parent).getStrokeWidth();
        } else if (sizeProvider != null) {
            size = sizeProvider.getDividerSize(position, parent);
        } else if (drawableProvider != null) {
            size = drawableProvider.getDividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }

        return size;
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Left and right span the parent's inner width minus the margins, e.g. width 1080, padding
        // 16 on each side and zero margins give 16..1064, both shifted by translationX.
        bounds.left = parent.getPaddingLeft() + margins.getLeftMargin(position, parent) + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight() - margins.getRightMargin(position, parent) + translationX;
        int dividerSize = getDividerSize(position, parent);
        boolean reverseLayout = isReverseLayout(parent);


        // A drawable divider is a band dividerSize tall placed just past the child's margin, below
        // it normally and above it when reversed; e.g. child bottom 200, bottomMargin 0 and size 4
        // give top 200 and bottom 204.
        if (dividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }
        } //Paint
        else {
            // A paint divider is a zero-height line in the middle of the reserved gap; with the
            // same numbers, top and bottom are both 202.
            int halfSize = dividerSize / 2;
            if (reverseLayout) {
                bounds.top = child.getTop() - params.topMargin - halfSize + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + halfSize + translationY;
            }
            bounds.bottom = bounds.top;
        }

        // When drawn inside the item, the bounds are pulled back by one divider size into the
        // child (up normally, down when reversed), so the drawable band above becomes 196..200;
        // setItemOffsets then reserves nothing.
        if (positionInsideItem) {
            if (reverseLayout) {
                bounds.top = bounds.top + dividerSize;
                bounds.bottom = bounds.bottom + dividerSize;
            } else {
                bounds.top = bounds.top - dividerSize;
                bounds.bottom = bounds.bottom - dividerSize;
            }
        }

        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Space is reserved on the side where getDividerBounds puts the divider: the bottom
        // normally, the top when reversed, and none when the divider overlaps the item.
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                outRect.set(0, getDividerSize(position, parent), 0, 0);
            } else {
                outRect.set(0, 0, 0, getDividerSize(position, parent));
            }
        }
    }


    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        this.margins = builder.marginProvider;
    }


    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        private MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
            // A zero-margin default means getDividerBounds always has a provider to ask when no
            // margins are configured.
            marginProvider = new MarginProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return 0;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return 0;
                }
            };
        }

        /**
         * 设置分割线的边距。具体可参考这两个方法{@link MarginProvider#getLeftMargin(int, RecyclerView)}; {@link MarginProvider#getRightMargin(int, RecyclerView)}
         *
         * @param left  左边距
         * @param right 右边距
         * @return Builder
         */
        public Builder setMargins(final int left, final int right) {
            // Wraps the fixed values in a provider that returns them for every position.
            return setMarginProvider(new MarginProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return left;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return right;
                }
            });
        }


        public Builder setMarginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        /**
         * 用同一个尺寸资源设置分割线的左右边距
         */
        public Builder setMarginResource(@DimenRes int marginResId) {
            return setMarginResources(marginResId, marginResId);
        }

        /**
         * 用尺寸资源分别设置分割线的左右边距
         */
        public Builder setMarginResources(@DimenRes int leftMarginId, @DimenRes int rightMarginId) {
            // Dimension resources are converted to whole pixels through the inherited resources
            // before being stored as fixed margins.
            return setMargins(resources.getDimensionPixelSize(leftMarginId), resources.getDimensionPixelSize(rightMarginId));
        }

        public HorizontalDividerItemDecoration buildDecoration() {
            // checkBuilderParams is called before the decoration is built from the builder's
            // current state.
            checkBuilderParams();
            return new HorizontalDividerItemDecoration(this);
        }

        public Builder setMargin(int margin) {
            return setMargins(margin, margin);
        }
    }

    /**
     * the left and right margins of divider
     */
    public interface MarginProvider {
        /**
         * @return left margin
         */
        int getLeftMargin(int position, RecyclerView parent);

        /**
         * @return right margin
         */
        int getRightMargin(int position, RecyclerView parent);
    }


}
