/*
 * A fixed-label text button that forwards clicks to a listener set later; with no listener a click
 * does nothing.
 */
package com.rs.dhb.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Button of a multi-option goods row: opens the option chooser; small mode for the small-picture list. */
class MMulteOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnDHBClickListener {
        fun onClick()
    }

    private var listener: OnDHBClickListener? = null

    init {
        text = "选规格"
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        // The listener is read at click time, so it can be set or replaced after construction.
        setOnClickListener { listener?.onClick() }
    }

    fun setSmallMode(small: Boolean) {
        // Text is 12sp in small mode and 14sp otherwise.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, if (small) 12f else 14f)
    }

    fun setOnDHBClickListener(l: OnDHBClickListener?) {
        listener = l
    }
}
