// Stand-in for the NetEase IM UIKit (yunxin kit, not served): chat input and views.
package com.netease.yunxin.kit.chatkit.ui.normal.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

/** Text input with a send button. */
class MessageBottomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val input = EditText(context).apply { setHint(com.netease.yunxin.kit.chatkit.ui.R.string.hint_chat_message) }
    val sendButton = Button(context).apply { text = "发送" }
    init {
        orientation = HORIZONTAL
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
    }
}

/**
 * This is empty here. The kit's record view handles voice recording.
 */
class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
