/*
 * Drops any edit that would leave the field's text non-numeric.
 */
package com.zenvidex.dhbplugin.view.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * 限制输入框只能输入数字
 **/
class DigitInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // An empty source is a deletion and is always kept, so the field may become empty.
        if (source == null || source.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        builder.append(dest?.subSequence(0, dstart)?.toString() ?: "")
        builder.append(source.subSequence(start, end).toString())
        builder.append(dest?.subSequence(dend, dest.length)?.toString() ?: "")
        // The text as it would be after the edit must be all digits. Typing "a" into "12" builds
        // "12a", which is rejected by returning "".
        if (builder.toString().matches(Regex("^\\d+$"))) {
            return null
        }
        return ""
    }
}
