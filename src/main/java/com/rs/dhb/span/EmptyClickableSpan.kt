/*
 * A ClickableSpan whose click does nothing; open so subclasses can override it.
 */
package com.rs.dhb.span

import android.text.style.ClickableSpan
import android.view.View

open class EmptyClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // 默认不处理点击
    }
}
