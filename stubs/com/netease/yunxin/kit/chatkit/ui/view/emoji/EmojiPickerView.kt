// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the emoji panel.
package com.netease.yunxin.kit.chatkit.ui.view.emoji

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * This is empty here. The kit's panel shows emoji to pick from.
 */
class EmojiPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
