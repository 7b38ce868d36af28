/*
 * Callback that receives the selected NOptionsResult.FirstOption.
 */
package com.rs.dhb.goods.listener

import com.rs.dhb.goods.model.NOptionsResult

interface FirstOptionListener {
    fun onFirstOptionSelected(firstOption: NOptionsResult.FirstOption)
}
