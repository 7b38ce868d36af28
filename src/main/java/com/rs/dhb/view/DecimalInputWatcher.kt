/*
 * Trims a numeric field's text after every edit so that it keeps its integer and decimal digit
 * limits. It also rewrites a bare "." or "-." to a leading zero, drops a leading zero that has no
 * point after it, and tells an optional listener when integer digits are cut. Each pass also
 * installs a LengthFilter sized from the limits and any minus sign. Edits go through
 * editable.replace, which changes the field's text again.
 */
package com.rs.dhb.view

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Limits how many integer and decimal digits can be typed into a numeric text field.
 */
class DecimalInputWatcher(
    editText: TextView,
    integerLimit: Int? = DEFAULT_INTEGER_LIMIT,
    decimalLimit: Int? = DEFAULT_DECIMAL_LIMIT,
    listener: OverflowListener? = null
) : TextWatcher {

    var editText: TextView
    /**
     * Clamped to 0 in init when not positive; the integer checks in afterTextChanged run only when
     * this is above zero.
     */
    var integerLimit: Int? = null
    var decimalLimit: Int? = null
    var listener: OverflowListener? = null

    init {
        this.editText = editText
        this.integerLimit = integerLimit
        this.decimalLimit = decimalLimit
        this.listener = listener
        if (this.integerLimit!! <= 0) {
            this.integerLimit = 0
        }
        if (this.decimalLimit!! <= 0) {
            this.decimalLimit = 0
        }
    }


    /**
     * Number of characters the decimal part may take, counting the point: a decimalLimit of 2
     * gives 3, and 0 gives 0.
     */
    private fun decimalPadding(): Int {
        return if (decimalLimit!! > 0) decimalLimit!! + 1 else decimalLimit!!
    }

    /**
     * Adds one allowed character when the text holds a minus sign, so "-" does not use up a digit.
     */
    private fun negativeSignOffset(s: String): Int {
        return if (s.contains("-")) 1 else 0
    }

    override fun afterTextChanged(editable: Editable) {
        var s = editable.toString()
        "afterTextChanged==$s"
        if (s.contains(".")) {
            if (integerLimit!! > 0) {
                // With integerLimit 8, decimalLimit 2 and a minus sign, the maximum length is 8 +
                // 3 + 1 = 12.
                editText.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        integerLimit!! + decimalPadding() + negativeSignOffset(
                            s
                        )
                    )
                )
                val index: Int = s.indexOf(".")
                // With integerLimit 3, "12345.6" has its point at index 5 > 3, so the integer part
                // is cut to "123", giving "123.6".
                if (index > integerLimit!! + negativeSignOffset(s)) {
                    val integerPart = s.substring(0, integerLimit!! + negativeSignOffset(s))
                    editable.replace(0, index, integerPart.trim { it <= ' ' })
                    listener?.onOverflow()
                }
            }
            // The left side counts digits after the point: for "1.234" it is 5 - 1 - 1 = 3; with
            // decimalLimit 2 the text becomes "1.23".
            if (s.length - 1 - s.indexOf(".") > decimalLimit!!) {
                s = s.substring(0, s.indexOf(".") + decimalPadding())
                editable.replace(0, editable.length, s.trim { it <= ' ' })
            }
        } else {
            if (integerLimit!! > 0) {
                editText.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        integerLimit!! + decimalPadding() + negativeSignOffset(
                            s
                        )
                    )
                )
                if (s.length > integerLimit!! + negativeSignOffset(s)) {
                    s = s.substring(0, integerLimit!! + negativeSignOffset(s))
                    editable.replace(0, editable.length, s.trim { it <= ' ' })
                    listener?.onOverflow()
                }
            }
        }

        if (s.trim { it <= ' ' } == ".") {
            s = "0$s"
            editable.replace(0, editable.length, s.trim { it <= ' ' })
        }

        if (s.trim { it <= ' ' } == "-.") {
            s = "-0" + s.substring(s.indexOf("."), editable.length)
            editable.replace(0, editable.length, s.trim { it <= ' ' })
        }

        // A leading zero not followed by a point is removed, so "05" becomes "5" while "0.5" is
        // kept.
        if (s.startsWith("0")) {
            if (s.trim { it <= ' ' }.length > 1) {
                if (s.substring(1, 2) != ".") {
                    editable.replace(0, editable.length, s.substring(1, editable.length))
                }
            }

        }

        // A lone "0" moves the cursor to the end of the field.
        if (s.trim { it <= ' ' } == "0") {
            if (editText is EditText) {
                val editext1: EditText = editText as EditText
                editext1.setSelection(editext1.text.toString().length)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    interface OverflowListener {
        fun onOverflow()
    }

    companion object {
        private const val DEFAULT_INTEGER_LIMIT = 8
        private const val DEFAULT_DECIMAL_LIMIT = 0
    }
}
