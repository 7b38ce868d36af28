/*
 * ListView whose measured height never exceeds maxHeight, which initMaxHeight sets after the super
 * constructor. The cap defaults to half of AppUtils.screenHeight, or to no limit when that value
 * is not positive. Integer attribute index 0 of DHBMaxHeightListView replaces it, in the same
 * units as the measure spec.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.RequiresApi;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

public class MaxHeightListView extends ListView {
    private int maxHeight = 0;
    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxHeight(attrs, 0, 0);
    }

    public MaxHeightListView(Context context) {
        super(context);
        initMaxHeight(null, 0, 0);
    }
    /**
     * -1 is the "not set" sentinel, so the attribute cannot itself specify -1. Example: a
     * screenHeight of 1920 gives a cap of 960 unless the attribute sets another value.
     */
    private void initMaxHeight(AttributeSet attrs,int defStyleAttr,int defStyleRes){
        maxHeight=AppUtils.screenHeight/2;
        if(maxHeight<=0){
            maxHeight=Integer.MAX_VALUE;
        }
        if(attrs!=null){
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.DHBMaxHeightListView,defStyleAttr,defStyleRes);
            int custom = arr.getInteger(0, -1);
            if (custom!=-1){
                maxHeight = custom;
            }
        }
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMaxHeight(attrs, defStyle, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMaxHeight(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every mode gets the same min and keeps its mode; for example, AT_MOST 1500 with a cap of 960
     * is passed on as AT_MOST 960.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (mode==MeasureSpec.EXACTLY) {
            heightSize=Math.min(heightSize,maxHeight);
        } else if (mode==MeasureSpec.UNSPECIFIED) {
            heightSize=Math.min(heightSize,maxHeight);
        } else if (mode==MeasureSpec.AT_MOST) {
            heightSize=Math.min(heightSize,maxHeight);
        }
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(heightSize,mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
