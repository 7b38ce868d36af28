/*
 * Exposes the codes 1 and 2 through static getters that Java code can call.
 */
package com.rs.dhb.pay

object PayCodes {
    @JvmStatic
    fun getFirst(): Int {
        return first
    }

    @JvmStatic
    fun getSecond(): Int {
        return second
    }

    private const val first = 1
    private const val second = 2
}
