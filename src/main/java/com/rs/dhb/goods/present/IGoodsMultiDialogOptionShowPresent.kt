/*
 * Bridges the OptionShowCallback callbacks to this strip. showOptions binds the strip to the
 * clicked view through bindView, and onCancel only refreshes it. The listener passes through
 * unchanged, since OptionItemClickView is an alias of FirstOptionListener.
 */
package com.rs.dhb.goods.present

import android.view.View
import com.rs.dhb.goods.listener.FirstOptionListener
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.goods.view.OptionItemClickView

/** The option strip of the multi-option dialog: shown on the dialog's view, refreshed when counts change. */
interface IGoodsMultiDialogOptionShowPresent : OptionShowCallback {
    fun bindView(view: View, optionsData: NOptionsResult.NOptionsData?, listener: OptionItemClickView?)

    fun refershView()

    override fun showOptions(clickView: View, data: NOptionsResult.NOptionsData?, listener: FirstOptionListener?) =
        bindView(clickView, data, listener)

    override fun onCancel() = refershView()
}
