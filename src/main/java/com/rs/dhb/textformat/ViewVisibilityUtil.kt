/*
 * Shows a view only for true; null and false make it GONE.
 */
package com.rs.dhb.textformat

import android.view.View

fun View.setVisibleOrGone(isShow: Boolean?) {
  if (isShow != null && isShow) {
    visibility = View.VISIBLE
  } else {
    visibility = View.GONE
  }
}
