/*
 * Declares how a presenter shows first-level options for a clicked view, or cancels.
 */
package com.rs.dhb.goods.present

import android.view.View

import com.rs.dhb.goods.listener.FirstOptionListener
import com.rs.dhb.goods.model.NOptionsResult

interface OptionShowCallback {
    fun showOptions(clickView: View, data: NOptionsResult.NOptionsData?, listener: FirstOptionListener?)
    fun onCancel()
}
