/*
 * Abstract drawer popup that places a subclass's layout under a shared title bar. getImplLayoutId
 * supplies the common frame. initPopupContent looks up the title views, makes back dismiss the
 * popup, shows the title bar only for a non-empty getTitle, and then inflates getLayoutResId into
 * baseContentLL. getRealContentViewResId and getRealContentViewMarginLeft tell the parent drawer
 * which view is the content and how far it is inset from the left.
 */
package rs.dhb.manager.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.rs.ipc.R
import rs.dhb.manager.goods.model.CommonKeyValueItem

/**
 * 抽屉样式的 PopupView
 *
 */
abstract class DHBBaseTitleDrawerPopupView(context: Context): DHBDrawerPopupView(context) {

    /**
     * These lateinit fields are set only in initViews, so reading them before initPopupContent
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var tv_back: TextView
    private lateinit var tv_title: TextView
    private lateinit var tv_right: TextView
    private lateinit var rl_title: RelativeLayout
    private lateinit var baseContentLL: RelativeLayout
    private lateinit var parentViewLL: LinearLayout

    override fun getImplLayoutId(): Int {
        return R.layout.layout_common_m_base_title_drawer_view
    }

    abstract fun getTitle(): String

    abstract fun getLayoutResId(): Int

    override fun initPopupContent() {
        super.initPopupContent()
        // Must run before the listener and title code below, since these use the lateinit views.
        initViews()
        tv_back.setOnClickListener { this.dismiss() }

        // getTitle is called twice here, so a subclass should return the same value on each call.
        if (!TextUtils.isEmpty(getTitle())) {
            tv_title.text = getTitle()
            rl_title.visibility = View.VISIBLE
        } else {
            rl_title.visibility = View.GONE
        }

        // With a non-null root and no attach flag, the inflated layout is added straight into
        // baseContentLL.
        LayoutInflater.from(context).inflate(getLayoutResId(), baseContentLL)
    }

    override fun getRealContentViewResId(): Int {
        return R.id.parentViewLL
    }

    override fun getRealContentViewMarginLeft(): Int {
        return resources.getDimensionPixelSize(R.dimen.m_common_online_category_filter_margin_left)
    }

    private fun initViews() {
        tv_back = findViewById<TextView>(com.rs.hongfubaicao.com.R.id.tv_back) as TextView
        tv_title = findViewById<TextView>(R.id.tv_title) as TextView
        tv_right = findViewById<TextView>(R.id.tv_right) as TextView

        rl_title = findViewById<RelativeLayout>(R.id.rl_title)
        baseContentLL = findViewById<RelativeLayout>(R.id.baseContentLL)

        parentViewLL = findViewById<LinearLayout>(R.id.parentViewLL)
    }


    fun interface OnTagClickListener {
        fun onTagClick(index: Int, item: CommonKeyValueItem?)
    }

    interface OnTagsClickListener {
        fun onTagsClick(mutableList: ArrayList<CommonKeyValueItem>, keys: ArrayList<String>)
    }
}
