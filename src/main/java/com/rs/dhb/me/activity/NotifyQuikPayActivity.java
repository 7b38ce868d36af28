/*
 * Hosts a WebView that loads one of two H5 pages, chosen by the "isopenquickpay" extra, each with
 * the session skey in its query. onCreate builds the URL string first; initWebView then enables
 * JavaScript, adds a "backapp" bridge that lets the page close this activity, sets up image-only
 * file pickers, and loads the page. A picker result comes back through onActivityResult, which
 * answers whichever callback is pending, trying the array form first. The back key walks the
 * WebView history before finishing.
 */
package com.rs.dhb.me.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.umeng.analytics.MobclickAgent;

public class NotifyQuikPayActivity extends DHBActivity {
    private static final String TAG = "NotifyQuikPayActivity";
    @BindView(R.id.manag_yjf_web)
    WebView webView;

    /**
     * Set by loadQuickPayUrl or loadSetAccountUrl, and must be set before initWebView loads it.
     */
    private String url;

    /**
     * Created with the activity on the main thread, so bridge methods called on a WebView thread
     * post their finish() calls back to it.
     */
    private Handler handler = new Handler();
    private static final int REQUEST_FILE_CHOOSER = 0x01;

    /**
     * Stored by the openFileChooser overloads and answered with a single Uri; the array form below
     * comes from onShowFileChooser. Each is cleared once it has received a value.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        boolean isOpen = getIntent().getBooleanExtra("isopenquickpay", false);

        // Only the URL is chosen here; initWebView, called next, does the loading.
        if (isOpen) {
            loadQuickPayUrl();
        } else {
            loadSetAccountUrl();
        }
        initWebView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = webView
                    .copyBackForwardList();
            int index = mWebBackForwardList.getCurrentIndex();
            // At index 0 there is no earlier history entry, so the activity finishes instead of
            // going back.
            if (index > 0) {
                webView.goBack();// 返回前一个页面
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("NotifyQuikPayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("NotifyQuikPayActivity");
        MobclickAgent.onResume(this);
    }

    //开启快速支付
    private void loadQuickPayUrl() {
        url = C.H5Url + "/html/common/yijifu.html";
        // Builds "val" as a JSON object by string concatenation; only the "a" action differs from
        // loadSetAccountUrl.
        url = url + "?from=android" + "&c=QuickApi&a=goLogin&val={\"skey\":\"" + AppUtils.skey + "\"}";
    }

    private void loadSetAccountUrl() {
        url = C.H5Url + "/html/common/yijifu.html";
        url = url + "?from=android" + "&c=QuickApi&a=qftSetAccount&val={\"skey\":\"" + AppUtils.skey + "\"}";
    }

    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        // 是否允许JS页面的window.open()调用
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposed to page script as window.backapp; both of its methods end by closing this
        // activity.
        webView.addJavascriptInterface(new BackApp(), "backapp");

        // A plain WebViewClient keeps link navigation inside this WebView instead of sending URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true promises WebView a result through filePathCallback; fileChooserParams
            // is ignored and the filter is images only.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                AppEnv.logD(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                fileCallbackArray = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), REQUEST_FILE_CHOOSER);
                return true;
            }

            // These overloads have no @Override; each stores the single-Uri callback, and
            // acceptType and capture are not used.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                AppEnv.logD(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
                fileCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                AppEnv.logD(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
                fileCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), REQUEST_FILE_CHOOSER);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                AppEnv.logD(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), REQUEST_FILE_CHOOSER);
            }
        });
        // Loaded only after the clients and the bridge are in place, so the first page can already
        // call backapp.
        webView.loadUrl(AppEnv.webUrl(url));
    }

    /**
     * For a successful result, clip items fill the array, but a non-null data string replaces it
     * with that one Uri; a cancel or a null intent sends null. For example, two picked images with
     * no data string give a two-element array.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleFileChooserResults(int requestCode, int resultCode,
                                          Intent intent) {
        Uri[] results = null;
        // Check that the response is a good one
        if (requestCode == REQUEST_FILE_CHOOSER && fileCallbackArray != null) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    // Here we try to parse the intent data if present
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Null is still delivered so the pending request gets an answer; clearing the field
            // afterwards lets a later chooser store a new callback.
            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 文件选择器的返回
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // Neither callback pending means there is nothing to answer.
            if (fileCallback == null && fileCallbackArray == null) {
                return;
            }
            // Used only on the single-Uri path; the array path reads the intent again itself.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null
                    : intent.getData();

            // When both callbacks are set, the array callback takes precedence and the single one
            // stays pending.
            if (fileCallbackArray != null) {
                handleFileChooserResults(requestCode, resultCode, intent);
            } else {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            }

        }
    }

    private class BackApp {

        @JavascriptInterface
        public void finishReg(final String des) {

            // Posted to the main-thread handler because finish() is called from the bridge's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppEnv.logD("BackApp:back", des);
                    finish();
                }
            });

        }

        @JavascriptInterface
        public void back() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }
    }
}
