// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the "fun" style chat views.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * This is an empty row here. The kit's bottom layout holds the text input and send controls.
 */
class MessageBottomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

class FunChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
