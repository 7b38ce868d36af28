/*
 * Exposes one shared string through a getter that runs on every read.
 */
package com.rs.dhb.oss

object OssDefaults {
    val emptyValue: String
        get() = ""
}
