/*
 * Exposes two methods to JavaScript in a page hosted by AgentWebX5. back closes the hosting
 * activity. openBrowser parses a JSON argument, reads its url entry and passes only http or https
 * links to an external browser, showing a toast when no installed app can open the link.
 */
package com.rs.dhb.callback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.just.agentwebX5.AgentWebX5
import com.rs.ipc.R
import com.zenvidex.dhbplugin.crypto.JsonUtils

class JsBridge(private val agentWeb: AgentWebX5, private val activity: Activity) {

    @JavascriptInterface
    fun back() {
        activity?.finish()
    }

    @JavascriptInterface
    fun openBrowser(jsonParam: String) {
        val paramsMap = JsonUtils.parseStringMap(jsonParam)
        paramsMap?.run {
            val url: String = get("url") as String
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase()
            // Any other scheme, including a missing one, is dropped silently with no feedback to
            // the page.
            if (scheme != "http" && scheme != "https") {
                return@run
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setData(uri)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, activity.getString(R.string.no_browser_found_to_open), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
