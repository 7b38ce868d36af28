// Stand-in for AgentWebX5 (not served by any registry): registers Java objects as JavaScript interfaces of the WebView.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class JsInterfaceHolder {
    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        this.mWebView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object o) {
        mWebView.addJavascriptInterface(o, name);
        return this;
    }
}
