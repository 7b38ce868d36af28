// Stand-in for AgentWeb (not served by any registry): a link in the WebViewClient chain; overrides see each callback first.
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClientDelegate {
    public MiddlewareWebClientBase() {
        super(null);
    }
}
