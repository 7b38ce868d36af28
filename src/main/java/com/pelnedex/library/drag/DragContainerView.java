/*
 * Wraps a target view in a RelativeLayout that takes over the target's slot in its parent. The
 * target fills the container underneath, and a draggable icon sits on top. setDragViewInfo must be
 * called before wrapTarget, which reads the shared DragViewInfo, puts this container at the
 * target's old index and builds the icon through createDragView. The icon's starting corner or
 * edge comes from layout rules chosen by direction, and DragView's translations are measured from
 * that anchor.
 */
package com.pelnedex.library.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragContainerView extends RelativeLayout {

    /**
     * Shared configuration set through setDragViewInfo; wrapTarget throws if it is still null.
     */
    private DragViewInfo dragViewInfo;
    /**
     * Stays null until wrapTarget runs, so setDragViewVisible does nothing before then.
     */
    private DragView dragView;

    public DragContainerView(@NonNull Context context) {
        this(context, null);
    }

    public DragContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DragContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 创建可拖拽的 View
     */
    private DragView createDragView() {
        // The icon gets the same DragViewInfo object, so both views read one configuration;
        // setDragViewInfo also loads the icons and the touch listener.
        DragView dragView = new DragView(dragViewInfo.context);
        dragView.setDragViewInfo(dragViewInfo);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // LEFT_TOP adds no rule because RelativeLayout already places children at top-left;
        // RIGHT_* add ALIGN_PARENT_RIGHT, and the vertical part adds CENTER_VERTICAL or
        // ALIGN_PARENT_BOTTOM.
        switch (dragViewInfo.direction) {
            case LEFT_TOP:
                break;
            case LEFT_MIDDLE:
                layoutParams.addRule(CENTER_VERTICAL);
                break;
            case LEFT_BOTTOM:
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case RIGHT_TOP:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                break;
            case RIGHT_MIDDLE:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(CENTER_VERTICAL);
                break;
            case RIGHT_BOTTOM:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            default:
                break;
        }
        dragView.setLayoutParams(layoutParams);
        return dragView;
    }

    /**
     * 包裹目标View
     */
    public void wrapTarget() throws Exception{
        if(dragViewInfo == null){
            throw new IllegalArgumentException("dragViewInfo 未初始化");
        }
        View targetView = dragViewInfo.targetView;
        // Read before detaching so the container inherits the target's size and position rules in
        // the old parent.
        ViewGroup.LayoutParams params = targetView.getLayoutParams();

        // The target must already be attached to a ViewGroup parent, or the cast or indexOfChild
        // call fails.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);

        // A view can have only one parent, so the target is removed before it is added here.
        parent.removeView(targetView);
        setLayoutParams(params);
        //目标布局
        RelativeLayout.LayoutParams targetViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(targetView,targetViewLayoutParams);

        //添加拖拽View
        dragView = createDragView();
        // Added after the target so it draws above it.
        addView(dragView);

        // Reinserted at the recorded index so sibling order in the old parent stays the same.
        parent.addView(this,index);
    }

    public void setDragViewInfo(DragViewInfo dragViewInfo) {
        this.dragViewInfo = dragViewInfo;
    }

    public void setDragViewVisible(boolean visible){
        if(dragView != null){
            if(visible){
                dragView.setVisibility(VISIBLE);
            }else {
                dragView.setVisibility(INVISIBLE);
            }
        }
    }
}
