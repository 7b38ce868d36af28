// Stand-in for EasyFloat (not served by any registry): a float is a layout added on top of the activity's window, kept by tag.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks

class EasyFloat {
    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = HashMap<String, FrameLayout>()

        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        @JvmStatic
        @JvmOverloads
        fun hide(tag: String? = null) {
            floats[tag ?: DEFAULT_TAG]?.visibility = View.GONE
        }

        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) {
            floats[tag ?: DEFAULT_TAG]?.visibility = View.VISIBLE
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = floats[tag ?: DEFAULT_TAG]?.visibility == View.VISIBLE

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.getChildAt(0)
    }

    class Builder(private val activity: Context) {
        private var floatTag: String? = null
        private var layoutId = 0
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private var dragEnable = true
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var callbacks: FloatCallbacks? = null

        fun setTag(floatTag: String?) = apply { this.floatTag = floatTag }

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun show() {
            val result = callbacks?.builder?.createdResult
            val tag = floatTag ?: DEFAULT_TAG
            if (activity !is Activity) {
                result?.invoke(false, "Context is not an Activity, cannot add the float view", null)
                return
            }
            if (floats.containsKey(tag)) {
                result?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null)
                return
            }
            if (layoutId == 0) {
                result?.invoke(false, "No layout exception. You need to set up the layout file.", null)
                return
            }
            val decor = activity.window.decorView as ViewGroup
            val frame = FrameLayout(activity)
            val view = LayoutInflater.from(activity).inflate(layoutId, frame, true).let { frame.getChildAt(0) }
            frame.translationX = offsetX.toFloat()
            frame.translationY = offsetY.toFloat()
            if (dragEnable) {
                var lastX = 0f
                var lastY = 0f
                frame.setOnTouchListener { v, event ->
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> { lastX = event.rawX; lastY = event.rawY }
                        MotionEvent.ACTION_MOVE -> {
                            v.translationX += event.rawX - lastX
                            v.translationY += event.rawY - lastY
                            lastX = event.rawX
                            lastY = event.rawY
                        }
                    }
                    true
                }
            }
            frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (floats[tag] === frame) floats.remove(tag)
                }
            })
            floats[tag] = frame
            // The float is always attached to this activity's decor view, and showPattern is never
            // read. EasyFloat shows FOREGROUND, BACKGROUND and ALL_TIME floats as system windows,
            // which need the overlay permission.
            decor.addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            result?.invoke(true, null, view)
        }
    }
}
