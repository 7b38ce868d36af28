/*
 * Provides a ListView whose measured height is capped by a max_height attribute, or 600 px when
 * none is set. The cap applies only when it fits within the size the parent offers. The
 * constructors read the attribute once, and onMeasure applies the cap on every measure pass.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.rs.ipc.R;

/**
 * 带有最大高度约束的ListView
 */
public class ConstraintHeightListView extends ListView {
    //最大高度（px）
    private float maxHeight = 600;

    public ConstraintHeightListView(Context context) {
        this(context,null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors delegate here, with null attributes and a default
     * style of 0.
     */
    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //***获取自定义属性***
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView, 0, defStyleAttr);
        //获取自定义属性个数
        int attrCount = typedArray.getIndexCount();
        //遍历
        for(int i = 0;i < attrCount;i++){
            //获取自定义属性值
            int attrNum = typedArray.getIndex(i);
            //判断是哪个属性
            switch (attrNum){
                case R.styleable.ConstraintHeightListView_max_height://指定高度
                    // getDimension returns pixels; -1 is the fallback if the value cannot be read,
                    // and onMeasure treats -1 as no cap.
                    maxHeight = typedArray.getDimension(attrNum,-1);
                    break;
            }
        }

        // Returns the TypedArray for reuse once the attribute has been read.
        typedArray.recycle();
    }

    /**
     * Example: maxHeight 600 with 1000 offered becomes AT_MOST 600, so the list is at most 600 px
     * tall. With 400 offered, the spec passes through unchanged, mode included. A fractional
     * maxHeight is truncated by intValue.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取可用高度
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);

        //最大高度不超过可用高度时，以最大高度作为测量上限
        //否则不用调整
        heightMeasureSpec = (maxHeight <= availableHeight && maxHeight > -1) ? MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(), MeasureSpec.AT_MOST) : heightMeasureSpec;

        //控件再测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
