/*
 * An EditText that caps input at a configurable length and paints a character counter such as
 * "15/200" in its bottom-right corner. The init block reads the limit and two colours from
 * DHBLimitEditText attributes, installs a LengthFilter and prepares two 12dp paints. onDraw places
 * the counter using the view's measured size, the scroll offset and the height of the limit's
 * digits, then lets the normal EditText drawing run.
 */
package com.rs.dhb.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.rs.ipc.R
import rs.dhb.manager.Utils.CommonUtils

class DHBLimitEditText @JvmOverloads constructor(context: Context,
                                                 attributeSet: AttributeSet? = null,
                                                 defStyle: Int = 0) : AppCompatEditText(
    context,
    attributeSet,
    defStyle) {


    /**
     * Bounds of the maxLength digits, measured once in init and used to raise the counter's
     * baseline by the digit height.
     */
    private val textRect = Rect()

    /**
     * 距离输入框的底部距离
     */
    private var sourPaddingBottom = 10f

    /**
     * 字符最大限制
     */
    private var maxLength: Int = 200

    private var maxLengthColor: Int = resources.getColor(R.color.color_999999)
    private var countTextColor: Int = resources.getColor(R.color.color_333333)
    private val countPaint: Paint
    private val maxLengthPaint: Paint

    init {
        isFocusableInTouchMode = true
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.DHBLimitEditText)
        maxLength = a.getInteger(1, 200)
        maxLengthColor = a.getColor(0, maxLengthColor)
        countTextColor = a.getColor(2, countTextColor)
        a.recycle()


        // Setting filters replaces any filters set before, so the length limit is the only one
        // installed here.
        filters = arrayOf(InputFilter.LengthFilter( maxLength))
        countPaint = Paint()
        countPaint.color = maxLengthColor
        countPaint.textSize = CommonUtils.dpToPx(context ,12f)
        countPaint.isAntiAlias = true
        countPaint.flags = Paint.ANTI_ALIAS_FLAG

        maxLengthPaint = Paint()
        maxLengthPaint.color = countTextColor
        maxLengthPaint.textSize = CommonUtils.dpToPx(context, 12f)
        maxLengthPaint.isAntiAlias = true
        maxLengthPaint.flags = Paint.ANTI_ALIAS_FLAG

        countPaint.getTextBounds(maxLength.toString(), 0, maxLength.toString().length, textRect)
    }


    private fun measureWidth(measuredWidth: Int): Int {
        return MeasureSpec.getSize(measuredWidth)
    }


    /**
     * Baseline sits at the visible bottom: adding scrollY keeps it there while content scrolls.
     * Example: height 300, scrollY 0, digit height 25 gives a baseline of 275.
     */
    private fun measuredHeight(measuredHeight: Int): Int {
        return MeasureSpec.getSize(measuredHeight) + scrollY - textRect.height()
    }


    private fun getCounterMaxLenStartP(): Float {
        return (measureWidth(measuredWidth) - maxLengthPaint!!.measureText("/${maxLength}")).toFloat()
    }

    /**
     * Both parts are right-aligned: with width 600, "/200" 40px wide and "15" 20px wide, the count
     * starts at 540 and the "/200" at 560.
     */
    private fun getCounterStartP(): Float {
        return (measureWidth(measuredWidth) - countPaint!!.measureText(length().toString()) - maxLengthPaint!!.measureText(
            "/${maxLength}")).toFloat()
    }

    /**
     * A limit of 0 or less draws no counter; the counter is painted before super.onDraw, so the
     * field's own content is drawn over it.
     */
    override fun onDraw(canvas: Canvas) {
        if (maxLength > 0) {
            canvas.drawText(length().toString(), getCounterStartP(), measuredHeight(measuredHeight).toFloat(),
                countPaint)
            canvas.drawText("/${maxLength}", getCounterMaxLenStartP(),
                measuredHeight(measuredHeight).toFloat(), maxLengthPaint)
        }
        super.onDraw(canvas)
    }


}
