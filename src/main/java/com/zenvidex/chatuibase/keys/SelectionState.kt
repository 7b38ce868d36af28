/*
 * Holds one process-wide selected index, which starts at -1 until set.
 */
package com.zenvidex.chatuibase.keys

object SelectionState {
    private var index = -1
    @JvmStatic
    fun getIndex() = index
    @JvmStatic
    fun setIndex(index: Int) { this.index = index }
    @JvmStatic
    fun reset() { }
}
