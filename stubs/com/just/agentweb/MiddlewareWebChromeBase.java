// Stand-in for AgentWeb (not served by any registry): a link in the WebChromeClient chain.
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClientDelegate {
    public MiddlewareWebChromeBase() {
        super(null);
    }
}
