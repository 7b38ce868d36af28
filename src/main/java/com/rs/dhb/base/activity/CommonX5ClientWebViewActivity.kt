/*
 * Shows a web page in an AgentWebX5 web view, with the URL passed in the launching intent.
 * onCreate reads the extras through intentData and finishes if there is no URL. Otherwise it
 * appends query parameters with addCommonParmsByUrl, then initView sets up the header and calls
 * initWebView, which syncs the cookies for the URL's host, loads the page and registers three
 * JavaScript objects. Pause, resume, destroy, key and activity-result events are forwarded to
 * mAgentWebX5, which is assigned only in initWebView.
 */
package com.rs.dhb.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import com.just.agentwebX5.AgentWebX5
import com.just.agentwebX5.ChromeClientCallbackManager
import com.just.agentwebX5.DefaultWebClient
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.callback.JsBridge
import com.rs.dhb.callback.WebJsInterface
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.utils.StatusBarUtils
import com.rs.dhb.view.WebViewHolder
import rs.dhb.manager.map.SerializableMap
import java.net.URL

open class CommonX5ClientWebViewActivity : DHBActivity() {
    /**
     * Reassigned in onCreate to the parameterized URL; that value is what gets loaded and what the
     * cookie domain is taken from.
     */
    var url: String? = null
        private set
    private var title: String? = null
    private var hideTitle = false
    /**
     * Stays null unless the intent carries a cookie map; each entry is synced as "key=value".
     */
    private var mCookie: Map<String, String>? = null
    private lateinit var mAgentWebX5: AgentWebX5
    val mLinearLayout: LinearLayout by lazy { findViewById(R.id.base_web_container) }
    val headerRoot: View by lazy { findViewById(R.id.header_root) }
    val headerBack: View by lazy { findViewById(R.id.header_back) }
    val headerTitle: TextView by lazy { findViewById(R.id.header_title) }

    // Received page titles are ignored; the header shows the title from the intent.
    private val mCallback = ChromeClientCallbackManager.ReceivedTitleCallback { _, _ -> }

    /**
     * Subclasses can override this to change the value sent as the skey query parameter.
     */
    open val skey: String
        get() = AppUtils.skey

    /**
     * Runs before go(url) so that the cookies are already set for the first request; it does
     * nothing when mCookie is null.
     */
    private fun addCookie() {
        mCookie?.forEach {
            com.just.agentwebX5.AgentWebX5Config.syncCookie(getDomain(url), "${it.key}=${it.value}")
        }
    }

    private fun getDomain(serverUrl: String?): String? {
        return try {
            val netUrl = URL(serverUrl)
            netUrl.host
        } catch (e: Exception) {
            e.printStackTrace()
            serverUrl
        }
    }

    /**
     * Reading this property only fills the fields; onCreate evaluates it as a statement.
     * HIDE_TITLE defaults to true, so the header is hidden unless the caller passes false.
     */
    private val intentData: Unit
        get() {
            this.url = intent.getStringExtra("url")
            this.title = intent.getStringExtra("title")
            this.hideTitle = intent.getBooleanExtra("HIDE_TITLE", true)
            val cookieMap = intent.getSerializableExtra("intent_cookie_map")
            if (cookieMap != null) {
                this.mCookie = (cookieMap as SerializableMap).map
            }
        }

    private fun initWebView() {
        addCookie()
        // The web view fills the container. Links to other pages ask the user first, unknown
        // schemes are intercepted, and the strict security type is used.
        mAgentWebX5 = AgentWebX5.with(this)
            .setAgentWebParent(mLinearLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .defaultProgressBarColor()
            .setReceivedTitleCallback(mCallback)
            .setWebChromeClient(FileChooserChromeClient(this))
            .setWebViewClient(PlainWebViewClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownScheme()
            .setSecutityType(AgentWebX5.SecurityType.strict)
            .setWebLayout(WebViewHolder(this))
            .createAgentWeb()
            .ready()
            .go(url)
        // These objects are added after go(url). Page script reaches them by the names backapp,
        // AndroidBridge and android.
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("backapp", CommonAndroidInterface(mAgentWebX5, this))
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("AndroidBridge", WebJsInterface(mAgentWebX5, this))
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("android", JsBridge(mAgentWebX5, this))
    }

    private fun initView() {
        // Hiding the header also turns off fitsSystemWindows, so the page can draw under the
        // translucent status bar set in setPageStatusBar.
        if (hideTitle) {
            headerRoot.visibility = View.GONE
            mLinearLayout.fitsSystemWindows = false
        } else {
            headerRoot.visibility = View.VISIBLE
        }
        headerBack.setOnClickListener {
            finish()
        }
        if (TextUtils.isEmpty(title)) {
            title = ""
        }
        headerTitle.text = title
        initWebView()
    }

    open fun addCommonParmsByUrl(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        val sb = StringBuilder(url!!)
        if (!url.contains("?")) {
            sb.append("?")
        } else {
            sb.append("&")
        }
        if (!url.contains("from")) {
            sb.append("from=android")
        }
        if (!url.contains("statusBarHeight")) {
            sb.append("&statusBarHeight=" + AppUtils.getStatusBarHeight(context))
        }
        if (!url.contains("skey")) {
            sb.append("&skey=" + skey)
        }
        if (!url.contains("platform")) {
            sb.append("&platform=android")
        }
        if (!url.contains("schema")) {
            sb.append("&schema=dhbalipayyzj")
        }
        if (!url.contains("statusHeight")) {
            sb.append("&statusHeight=" + AppUtils.getStatusBarHeight(context))
        }
        return sb.toString()
    }

    open fun setPageStatusBar() {
        StatusBarUtils.setTranslucentStatusBar(this, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to AgentWebX5 first, so a file picked through FileChooserChromeClient
        // reaches the page.
        mAgentWebX5.uploadFileResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is configured before the layout is inflated.
        setPageStatusBar()
        val curProcessName = CommonUtil.getCurrentProcessName()
        // The layout is chosen by the name of the current process.
        if ("com.rs.hongfubaicao.com" == curProcessName) {
            setContentView(R.layout.activity_base_web)
        } else {
            setContentView(R.layout.activity_m_base_web)
        }
        intentData
        // With no URL, nothing is loaded and the activity closes at once.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        url = addCommonParmsByUrl(this.url)
        // The session key is masked before the URL is logged.
        com.rs.dhb.utils.AppEnv.logD(url?.replace(Regex("skey=[^&]*"), "skey=***"))
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // This clears every cookie in the web view's store, not just the ones synced here. Any
            // exception is printed rather than thrown.
            com.just.agentwebX5.AgentWebX5Config.removeAllCookies()
            mAgentWebX5.getWebLifeCycle().onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When AgentWebX5 handles the key, for instance back navigating the page history, the
        // event is consumed; otherwise it falls through to the default.
        if (mAgentWebX5.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        mAgentWebX5.getWebLifeCycle().onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWebX5.getWebLifeCycle().onResume()
        super.onResume()
    }

    /**
     * Page script calls either back overload to close the activity; the message argument is
     * ignored.
     */
    inner class CommonAndroidInterface(private val agentWeb: AgentWebX5?, private val context: Context) {
        private val handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun back(msg: String?) {
            finish()
        }

        @JavascriptInterface
        fun back() {
            finish()
        }
    }

    companion object {
        private val tag = CommonX5ClientWebViewActivity::class.java.simpleName

        @JvmStatic
        fun start(activity: Activity, url: String?) {
            val intent = Intent(activity, CommonX5ClientWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
            activity.startActivity(intent)
        }
    }

}
