// Stand-in for AgentWeb (not served by any registry): WebViewClient that hands every callback on to the next client.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Only these six callbacks are handed on here; any other WebViewClient callback gets the platform
 * default and never reaches the next client, unlike AgentWeb's delegate.
 */
public class WebViewClientDelegate extends WebViewClient {
    private WebViewClient mDelegate;

    public WebViewClientDelegate(WebViewClient client) {
        this.mDelegate = client;
    }

    void setDelegate(WebViewClient delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mDelegate != null ? mDelegate.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mDelegate != null ? mDelegate.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mDelegate != null) mDelegate.onPageStarted(view, url, favicon);
        else super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mDelegate != null) mDelegate.onPageFinished(view, url);
        else super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (mDelegate != null) mDelegate.onReceivedError(view, request, error);
        else super.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return mDelegate != null ? mDelegate.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }
}
