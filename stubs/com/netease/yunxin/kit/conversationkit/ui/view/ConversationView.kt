// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the conversation list view.
package com.netease.yunxin.kit.conversationkit.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConversationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init { layoutManager = LinearLayoutManager(context) }
}
