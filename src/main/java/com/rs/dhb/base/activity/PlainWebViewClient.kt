/*
 * Web view client with no overridden behaviour, used by the page activity.
 */
package com.rs.dhb.base.activity

import com.tencent.smtt.sdk.WebViewClient

internal class PlainWebViewClient : WebViewClient()
