/*
 * Shows a WebView with a page bundled in assets and exposes a Java object to its JavaScript under
 * the name "contact". Calling call from the page shows a toast, and calling showcontacts sends a
 * fixed JSON array back to the page's show function. Bridge methods are called off the UI thread,
 * so each one posts its work to mainHandler.
 */
package com.rs.dhb.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.util.IntentUtils;

/**
 * js交互界面
 */

public class JSTestActivity extends DHBActivity {
    @BindView(R.id.js_test_webv)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_test);
        ButterKnife.bind(this);
        initWebView();
    }

    private class JsBridge{
        @JavascriptInterface
        public void call(final String message){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showToast(getApplicationContext(),message);
                }
            });
        }
        @JavascriptInterface
        public void showcontacts(){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String jsonData="[{\"name\":\"test_user\", \"amount\":\"9999999\", \"phone\":\"10000000000\"}]";
                    // The JSON is placed inside single quotes in the script, so it must not
                    // contain a single quote.
                    webView.loadUrl("javascript:show('"+jsonData+"')");
                }
            });
        }
    }

    /**
     * Created as the activity is constructed, on the main thread, so posted runnables run on the
     * UI thread where views and toasts may be used.
     */
    private Handler mainHandler=new Handler();
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        //加载assets目录下的网页
        webView.loadUrl("file:///android_asset/js_test.html");
        webView.addJavascriptInterface(new JsBridge(),"contact");
        //设置当前网站所有的跳转都是通过webview进行
        webView.setWebViewClient(new WebViewClient());
    }
}
