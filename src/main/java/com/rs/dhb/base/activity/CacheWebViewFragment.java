/*
 * Hosts a web page in the smtt WebView and bridges it both ways. initView, run from onViewCreated,
 * configures the view, registers the "android" bridge object, installs a client that serves local
 * scripts and tracks load state, then loads the URL. The private loaded flag, set when a page
 * finishes, gates both callJs and onPageResumed, so neither reaches a page that has not finished
 * loading. Subclasses supply the view, the URL, the asset mapping, and the event and failure
 * handlers.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Fragment around an H5 page: loads getH5Url() into getWebView(), serves the page's scripts from the
 * app's assets (getJsPath) when they are there, hands the page's messages to onJsEvent and calls into
 * the page with callJs.
 */
public abstract class CacheWebViewFragment extends DHBFragment {
    /**
     * Set true in onPageFinished; callJs and onResume read it.
     */
    private boolean loaded;
    /**
     * Main-looper handler, so bridge calls that may arrive off the main thread reach onJsEvent on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract WebView getWebView();

    public abstract String getJsPath(String path, String fileName);

    public abstract void onPageLoaded();

    public abstract String getH5Url();

    public abstract void onJsEvent(String json);

    public abstract void showFailedLayout();

    protected void onPageResumed() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Exposed to scripts as window.android, so the page calls
        // window.android.postMessage(json); only @JavascriptInterface methods are reachable from
        // the page.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String json) {
                // The handler runs posted messages one after another, so page messages reach
                // onJsEvent in the order they were sent.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onJsEvent(json);
                    }
                });
            }
        }, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String path = android.net.Uri.parse(url).getPath();
                // Every request whose path ends in .js is first tried against the assets, but not
                // while the fragment is detached and getContext() is null. For
                // "/static/js/app.js", the name is "app.js" and getJsPath receives both values.
                if (path != null && path.endsWith(".js") && getContext() != null) {
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    try {
                        // Any failure to open, such as a missing asset, falls through to the
                        // normal load below; the opened stream is handed to the response, which
                        // reads it.
                        InputStream in = getContext().getAssets().open(getJsPath(path, name));
                        return new WebResourceResponse("application/javascript", "UTF-8", in);
                    } catch (Exception ignored) {
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before onPageLoaded, so a callJs made inside that callback already goes
                // through.
                loaded = true;
                onPageLoaded();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showFailedLayout();
            }
        });
        webView.loadUrl(getH5Url());
    }

    /** Calls window[method](arg) in the page; arg is a JSON text. */
    public void callJs(String method, String arg) {
        WebView webView = getWebView();
        if (webView == null || !loaded) return;
        // For method "onPay" and arg {"a":1}, this runs window.onPay&&window.onPay("{\"a\":1}"). A
        // missing function is skipped, and the page receives the JSON as a quoted string it must
        // parse itself. method is inserted as is, so it must be a plain property name.
        webView.evaluateJavascript("window." + method + "&&window." + method + "(" + JSONObject.quote(arg) + ")", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume before any page has finished loading does not call onPageResumed.
        if (loaded) onPageResumed();
    }
}
