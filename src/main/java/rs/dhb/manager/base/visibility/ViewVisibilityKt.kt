/*
 * Sets a view's visibility from a flag, hiding it as GONE by default or as INVISIBLE.
 */
package rs.dhb.manager.base.visibility

import android.view.View

fun View.applyVisibility(visible: Boolean, useGone: Boolean = true) {
    visibility = if (visible) View.VISIBLE else if (useGone) View.GONE else View.INVISIBLE
}
