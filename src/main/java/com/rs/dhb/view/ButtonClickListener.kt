/*
 * Declares a single no-argument callback that is fired when a button is clicked.
 */
package com.rs.dhb.view

interface ButtonClickListener {
    fun onClick()
}
