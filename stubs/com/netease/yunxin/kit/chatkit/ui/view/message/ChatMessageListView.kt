// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the message list of a chat.
package com.netease.yunxin.kit.chatkit.ui.view.message

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatMessageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init { layoutManager = LinearLayoutManager(context) }
}
