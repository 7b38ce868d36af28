// Stand-in for the NetEase IM UIKit (yunxin kit, not served): contact list views.
package com.netease.yunxin.kit.contactkit.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ContactListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init { layoutManager = LinearLayoutManager(context) }
}

class ContactLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val contactListView = ContactListView(context)
    init { addView(contactListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}

/**
 * This stub's layout is empty, while the kit's view shows a contact's profile and its actions.
 */
class ContactInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

/** Row look of the contact list. */
class ContactListViewAttrs @JvmOverloads constructor(var showIndexBar: Boolean = true, var showSelector: Boolean = false)
