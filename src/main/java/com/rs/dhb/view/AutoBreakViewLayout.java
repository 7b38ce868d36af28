/*
 * A flow layout that places children left to right with fixed horizontal gaps and starts a new row
 * when the next child would pass the available width. onMeasure and onLayout apply the same wrap
 * rule, so the measured height matches where the rows are placed. Every constructor reads the
 * spacings from dimension resources, replacing the field defaults.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rs.ipc.R;

/**
 * 继承ViewGroup
 * 当在水平方向加一个子View时，
 * 先判断是否超出父控件的宽，超处，则换行，没超出，仍然在当前同一行上
 *
 */
public class AutoBreakViewLayout extends ViewGroup {
    
    /**
     * Every constructor overwrites both of these defaults.
     */
    private int verticalSpacing = 30;//设置标签view之间的垂直距离
    private int horizontalSpacing = 26;//设置标签view之间的水平距离
    public AutoBreakViewLayout(Context context) {
        super(context);
        verticalSpacing=(int) getResources().getDimension(R.dimen.dimen_29_dip);
        horizontalSpacing=(int) getResources().getDimension(R.dimen.dimen_25_dip);
        
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get margin-aware layout params from XML, but the placement below uses only
        // measured sizes and the spacings.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first row starts one vertical spacing below the top edge.
        int height = verticalSpacing;//记录竖直方向的起始高度
        int width = 0;//记录水平方向的宽度
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);//拿到每一个子View
            // A row wraps when the child would pass the width, unless it is the first child of
            // its row.
            if (width > 0 && width + childView.getMeasuredWidth() > getMeasuredWidth()) {
                //换行
                height =  getChildAt(i - 1).getBottom() + verticalSpacing;
                // The new row begins below the bottom of the previous child, which is the last
                // child of the row before it, and not necessarily below the tallest child of that
                // row.
                width = 0;
            }
            
            int childright = width + childView.getMeasuredWidth();
            int childbottom = height + childView.getMeasuredHeight();
            //摆放child view
            childView.layout(width, height, childright, childbottom);
            // width now holds the next child's left edge, gap included. Example with width 300,
            // 100px children and a gap of 26: the lefts are 0 and 126, then 252 + 100 > 300, so
            // the third child wraps.
            width = childright+horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽高的模式和相应的值
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with this view's own specs before the wrap pass reads their sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;//每一个子View在水平轴上的宽度
        int height = 0;
        int top = verticalSpacing;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);//拿到每一个子View
            if (width > 0 && width + childView.getMeasuredWidth() > sizeWidth) {
                //换行
                top = height + verticalSpacing;
                width = 0;
            }
            // width sums the children of the current row plus spacing, matching onLayout.
            width += childView.getMeasuredWidth() + horizontalSpacing;
            // height ends as the bottom of the last child, and that becomes the wanted height
            // unless the height spec is EXACTLY. The width always takes the spec size.
            height = top + childView.getMeasuredHeight();
        }
        setMeasuredDimension(sizeWidth, heightMode == MeasureSpec.EXACTLY ? sizeHeight : height);//保存测量宽度和测量高度
    }


    public AutoBreakViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalSpacing=(int) getResources().getDimension(R.dimen.dimen_29_dip);
        horizontalSpacing=(int) getResources().getDimension(R.dimen.dimen_25_dip);
    }

    public AutoBreakViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        verticalSpacing=(int) getResources().getDimension(R.dimen.dimen_29_dip);
        horizontalSpacing=(int) getResources().getDimension(R.dimen.dimen_25_dip);
    }

    @SuppressLint("NewApi")
    public AutoBreakViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        verticalSpacing=(int) getResources().getDimension(R.dimen.dimen_29_dip);
        horizontalSpacing=(int) getResources().getDimension(R.dimen.dimen_25_dip);
    }

}
