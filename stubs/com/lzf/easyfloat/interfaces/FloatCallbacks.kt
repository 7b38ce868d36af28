// Stand-in for EasyFloat (not served by any registry): Kotlin DSL holder for float callbacks.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    lateinit var builder: Builder

    inner class Builder {
        internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null

        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createdResult = action
        }
    }

    fun registerListener(builder: Builder.() -> Unit) {
        this.builder = Builder().also(builder)
    }
}
