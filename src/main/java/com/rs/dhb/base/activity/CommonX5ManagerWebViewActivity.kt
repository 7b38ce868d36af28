/*
 * Opens the same web page activity, but uses the manager session key and passes false instead of
 * true to setTranslucentStatusBar. startWithParams also forwards the title, header visibility and
 * cookies, and these extras are read in the base class's onCreate.
 */
package com.rs.dhb.base.activity

import android.app.Activity
import android.content.Intent
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.utils.StatusBarUtils
import rs.dhb.manager.map.SerializableMap

class CommonX5ManagerWebViewActivity : CommonX5ClientWebViewActivity() {

    companion object {
        fun start(activity: Activity, url: String?) {
            val intent = Intent(activity, CommonX5ManagerWebViewActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startWithParams(
            activity: Activity,
            title: String?,
            url: String?,
            cookies: Map<String, String>?,
            hideTitle: Boolean
        ) {
            val intent = Intent(activity, CommonX5ManagerWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // A null or empty map adds no extra, so no cookies are synced for the page.
            cookies?.takeIf { it.isNotEmpty() }?.let {
                val map = SerializableMap()
                map.setMap(it)
                intent.putExtra("intent_cookie_map", map)
            }
            intent.putExtra("HIDE_TITLE", hideTitle)
            activity.startActivity(intent)
        }
    }

    override val skey: String
        get() = AppUtils.mskey

    override fun setPageStatusBar() {
        StatusBarUtils.setTranslucentStatusBar(this, false)
    }

}
