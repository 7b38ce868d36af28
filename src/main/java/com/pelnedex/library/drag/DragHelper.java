/*
 * Builds a DragContainerView. The Builder fills one DragViewInfo, and build creates the container,
 * hands it that info and wraps the target at once, so setTargetView must be called first and the
 * target must already sit in a parent.
 */
package com.pelnedex.library.drag;

import android.content.Context;
import android.view.View;

public class DragHelper {

    private DragHelper(){

    }

    public static class Builder{
        DragViewInfo info = null;

        /**
         * Defaults to the LEFT_BOTTOM anchor and uses one resource for the dragging, left and
         * right icons until setLeftResId or setRightResId override them; dragResId has no setter
         * here.
         */
        public Builder(Context context, int resId) {
            info = new DragViewInfo();
            info.context = context;
            info.direction = DragDirection.LEFT_BOTTOM;
            info.dragResId = resId;
            info.leftResId = resId;
            info.rightResId = resId;
        }

        public Builder setTargetView(View targetView){
            info.targetView = targetView;
            return this;
        }

        /**
         * Exceptions from wrapTarget, such as a target without a parent, reach the caller.
         */
        public DragContainerView build() throws Exception{
            DragContainerView dragContainerView = new DragContainerView(info.context);
            dragContainerView.setDragViewInfo(info);
            dragContainerView.wrapTarget();
            return dragContainerView;
        }

        public Builder setDirection(DragDirection direction) {
            info.direction = direction;
            return this;
        }

        public Builder setLeftResId(int leftResId) {
            info.leftResId = leftResId;
            return this;
        }

        public Builder setRightResId(int rightResId) {
            info.rightResId = rightResId;
            return this;
        }

        public Builder setClickListener(OnDragClickListener clickListener) {
            info.clickListener = clickListener;
            return this;
        }

        /**
         * Length of the snap animation in milliseconds; the default is 300.
         */
        public Builder setDuration(long duration) {
            info.duration = duration;
            return this;
        }
    }
}
