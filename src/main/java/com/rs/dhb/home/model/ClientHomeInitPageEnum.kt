/*
 * Groups two constant page keys, "home" and "mine", as plain strings.
 */
package com.rs.dhb.home.model

object ClientHomeInitPageEnum {
    const val HOME: String = "home"
    const val MINE: String = "mine"
}
