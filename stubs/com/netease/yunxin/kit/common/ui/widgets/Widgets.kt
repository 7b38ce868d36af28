// Stand-in for the NetEase IM UIKit (yunxin kit, not served): common widgets the kit layouts hold.
package com.netease.yunxin.kit.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/** Round avatar: the image when one is set, else the first letter of the name. */
class ContactAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val letter = TextView(context).apply { gravity = Gravity.CENTER }
    init { addView(letter, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    /**
     * The avatar argument is ignored: only the first letter of the name shows, or empty text for a
     * null name. The kit's view loads the image when one is given.
     */
    fun setData(avatar: String?, name: String?) { letter.text = name?.take(1) ?: "" }
    fun getText(): CharSequence = letter.text
}

open class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val backView = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_revert) }
    val titleView = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
    init { gravity = Gravity.CENTER_VERTICAL; addView(backView); addView(titleView) }
    fun setTitle(title: CharSequence?) = apply { titleView.text = title }
    fun getTitle(): CharSequence = titleView.text
    fun setOnBackIconClickListener(l: OnClickListener?) = apply { backView.setOnClickListener(l) }
}

class BackTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TitleBarView(context, attrs)

class RoundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class LongClickableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class CleanableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
