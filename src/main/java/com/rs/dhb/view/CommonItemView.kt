/*
 * A labelled row view that inflates item_common_item_view into itself and fills its icons, texts
 * and visibility from CommonItemView XML attributes, which are read by index. The constructor runs
 * inflation, then parseAttr to store the values in the nullable fields, then refreshViews to push
 * them onto the child views. Public setters change single children afterwards, and empty
 * right-hand text is swapped for a grey placeholder.
 */
package com.rs.dhb.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.rs.ipc.R

class CommonItemView : RelativeLayout {

    var leftValueText: String? = null

    var leftResId: Int? = null

    var rightResId: Int? = null
    var rightValueText: String? = null

    /**
     * Placeholder used by setRightViewText for empty input; parseAttr always assigns it (falling
     * back to "请选择"), so parseAttr must run before anything that reads it.
     */
    lateinit var rightValueTextDefault: String

    var rightVisible: Boolean? = null

    var rightTvVisible: Boolean? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Order matters: child views must exist before refreshViews looks them up, and parseAttr must
     * fill the lateinit placeholder before refreshViews calls setRightViewText.
     */
    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {

        inflate(context, R.layout.item_common_item_view, this)
        parseAttr(context, attr)
        refreshViews()
    }

    private fun refreshViews() {
        leftResId?.let {
            findViewById<ImageView>(R.id.leftIv).setImageResource(it)
        }
        leftValueText?.let {
            findViewById<TextView>(R.id.leftTv).text = it
        }
        rightResId?.let {
            findViewById<ImageView>(R.id.rightIv).setImageResource(it)
        }
        setRightViewText(rightValueText)
        rightTvVisible?.let {
            setRightTvVisible(it)
        }
        // GONE drops the whole right container from layout, whereas setRightTvVisible only makes
        // the text INVISIBLE and keeps its space.
        rightVisible?.let {
            if (it) {
                findViewById<LinearLayout>(R.id.rightView).visibility = View.VISIBLE

            } else {
                findViewById<LinearLayout>(R.id.rightView).visibility = View.GONE
            }
        }

    }

    private fun parseAttr(context: Context?, attr: AttributeSet?) {

        val array = context?.obtainStyledAttributes(attr, R.styleable.CommonItemView)
        //左图
        leftValueText = array?.getString(1)
        // Gives 0 when the attribute is absent; 0 is non-null, so refreshViews still passes it to
        // setImageResource.
        leftResId = array?.getResourceId(0, 0)
        //右图
        rightValueText = array?.getString(4)
        rightValueTextDefault = array?.getString(5)?:"请选择"
        // Without the attribute the right icon is the arrow drawable, and both visibility flags
        // below default to true.
        rightResId = array?.getResourceId(2,
                                          R.drawable.online_createorder_arrows)
        rightVisible = array?.getBoolean(6, true)
        rightTvVisible = array?.getBoolean(3, true)

        array?.recycle()
    }


    fun setLeftViewText(value:String?){
        findViewById<TextView>(R.id.leftTv).text = value
    }

    /**
     * Null or empty input shows the placeholder in grey, while real text is black; for example ""
     * shows rightValueTextDefault and "A" shows A.
     */
    fun setRightViewText(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            findViewById<TextView>(R.id.rightTv).text = value
            findViewById<TextView>(R.id.rightTv).setTextColor(resources.getColor(R.color.color_black_333333))
        } else {
            findViewById<TextView>(R.id.rightTv).text = rightValueTextDefault
            findViewById<TextView>(R.id.rightTv).setTextColor(resources.getColor(R.color.color_grey_999999))
        }
    }

    fun setRightTvVisible(visible: Boolean) {
        rightTvVisible = visible
        if (visible) {
            findViewById<TextView>(R.id.rightTv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.rightTv).visibility = View.INVISIBLE
        }
    }

    fun getRightTextView(): TextView {
        return findViewById(R.id.rightTv)
    }





}
