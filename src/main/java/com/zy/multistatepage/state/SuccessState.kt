/*
 * A multi-state page state whose view is a blank View, so showing it displays no content of its
 * own.
 */
package com.zy.multistatepage.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.MultiState

/**
 * State that only shows an empty view.
 */
class SuccessState : MultiState() {

    /**
     * A new plain View is made on each call. The inflater and container go unused.
     */
    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View = View(context)

    override fun onMultiStateViewCreate(view: View) {}
}
