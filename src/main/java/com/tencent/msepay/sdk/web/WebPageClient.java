/*
 * WebView client that keeps the default WebViewClient behaviour for each callback and adds
 * SdkLogger entries when a page starts loading and when a load or SSL error arrives. Each error
 * entry includes the view's current URL.
 */
package com.tencent.msepay.sdk.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {

    private static final String TAG = WebPageClient.class.getSimpleName();

    public WebPageClient() {
        super();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        SdkLogger.info(TAG, "onPageStarted");
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
        super.onReceivedError(webView, webResourceRequest, error);
        // WebResourceError's getErrorCode and getDescription exist from API 23 (M); on older
        // versions only its toString is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SdkLogger.error(TAG, "onReceivedError", ", url = " + webView.getUrl(),
                    ", errorCode = " + error.getErrorCode(),
                    ", errorDesc = " + error.getDescription());
        } else {
            SdkLogger.error(TAG, "onReceivedError", ", url = " + webView.getUrl(),
                    ", error = " + error.toString());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //默认实现会取消加载
        super.onReceivedSslError(view, handler, error);
        // Logged after super, so the load has already been cancelled when the line is written; the
        // URL is the view's current one rather than one taken from the error.
        SdkLogger.error(TAG, "onReceivedSslError", ", url = " + view.getUrl(),
                ", error = " + error.toString());
    }
}
