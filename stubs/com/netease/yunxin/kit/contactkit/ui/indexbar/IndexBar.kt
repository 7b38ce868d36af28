// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the letter index bar.
package com.netease.yunxin.kit.contactkit.ui.indexbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Draws nothing and handles no touches, unlike the UIKit index bar, which shows the letters and
 * reports the one touched.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
