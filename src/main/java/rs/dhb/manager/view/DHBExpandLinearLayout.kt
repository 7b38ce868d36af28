/*
 * Provides a vertical LinearLayout that can collapse to show only some of its children. When
 * expanded, onMeasure makes every child visible and sums their heights and margins. When
 * collapsed, it sums either the first defaultItemCount children or, if fixedChild is non-empty,
 * only the children whose ids are in that list. expand(), collapse(), setDefaultItemCount() and
 * the fixedChild setter each change state and request a new layout so that onMeasure runs again.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rs.ipc.R
import kotlin.math.min

class DHBExpandLinearLayout(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Holds view ids, not child indices; an empty list makes the collapsed state fall back to
     * defaultItemCount.
     */
    var fixedChild:List<Int> = ArrayList()
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Both this field and expanded are overwritten by the dhbDefaultItemCount and dhbExpanded
     * attributes when the view is inflated with attrs.
     */
    private var defaultItemCount = 2 // 默认显示前2个item
    private var expanded = false
    init {
        orientation = VERTICAL

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.DHBExpandLinearLayout).apply {
                defaultItemCount = getInt(R.styleable.DHBExpandLinearLayout_dhbDefaultItemCount, 2)
                expanded = getBoolean(R.styleable.DHBExpandLinearLayout_dhbExpanded, false)
                recycle()
            }
        }
    }

    fun collapse() {
        expanded = false
        requestLayout()
    }

    fun expand() {
        expanded = true
        requestLayout()
    }

    fun isExpanded(): Boolean = expanded

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // LinearLayout measures the children first, but the measured size it sets is replaced by
        // setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var totalHeight = 0
        if (expanded) {
            // 展开状态：测量所有子View的总高度
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Visibility is reassigned on every measure pass, so visibility set from outside
                // does not survive a relayout.
                child.visibility = View.VISIBLE
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                // The cast requires MarginLayoutParams (LinearLayout.LayoutParams extends it);
                // padding is not added. For example, two children 40 high with a top margin of 8
                // give 96.
                totalHeight += child.measuredHeight + (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin +
                        (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            }
        }else{
            if (fixedChild.isEmpty()){
                // 折叠状态：只测量前defaultItemCount个item的高度
                val visibleItems = min(defaultItemCount, childCount)
                for (i in 0 until visibleItems) {
                    val child = getChildAt(i)
                    child.visibility = View.VISIBLE
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                    totalHeight += child.measuredHeight + (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin +
                            (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                }
            }else{

                // 隐藏所有子View，只显示并测量fixedChild中的子View
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // Children are matched by child.id, so a child is shown only if its exact id
                    // appears in fixedChild.
                    child.visibility = View.GONE
                    if (fixedChild.contains(child.id)) {
                        child.visibility = View.VISIBLE
                        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                        totalHeight += child.measuredHeight + (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin +
                                (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                    }
                }

            }
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Under AT_MOST the height is capped at the spec size; UNSPECIFIED takes the summed
        // height. Width always takes the spec size.
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.UNSPECIFIED -> totalHeight
            else -> min(totalHeight, heightSize)
        }

        setMeasuredDimension(widthSize, height)
    }

    /**
     * A count of 0 or less makes the collapsed loop run zero times, so the collapsed height
     * becomes 0 unless the height spec is EXACTLY.
     */
    fun setDefaultItemCount(count: Int) {
        defaultItemCount = count
        requestLayout()
    }


}
