/*
 * Shows a hosted H5 payment page in a WebView and turns the page's outcome into a
 * PayFinishActivity screen. onCreate reads the order number, amount and combine flag from the
 * intent. buildPayUrl packs them with AppUtils.skey into a JSON val query parameter, and
 * loadPayPage configures the WebView and loads the address. The page calls back through the
 * BackApp bridge named backapp, and each call is posted to the main-thread handler. Image uploads
 * go through a system chooser, and its result returns via onActivityResult to whichever of the two
 * stored callbacks is set.
 */
package com.rs.dhb.pay.yjf;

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
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class YjfActivity extends DHBActivity {

    @BindView(R.id.yjf_pay_web)
    WebView webView;
    /**
     * Single-Uri callback stored by the openFileChooser overloads; onActivityResult answers it and
     * sets it back to null.
     */
    private ValueCallback<Uri> uploadMsg;
    /**
     * Uri[] callback stored by onShowFileChooser; handleFileResult answers it and clears it, so
     * the next chooser request starts with no pending callback.
     */
    private ValueCallback<Uri[]> fileUploadCallbacks;
    private final static int REQUEST_FILE_CHOOSER = 1;
    private String orderNum;
    private String amount;
    /**
     * Sent to the page as is_combined: true gives "T", false gives "F".
     */
    private boolean combinePay = false;
    /**
     * Created while the activity is being built on the main thread, so runnables that the
     * JavaScript bridge posts here run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Page name reported to MobclickAgent; onResume and onPause must use the same value so page
     * start and end pair up.
     */
    private static final String PAGE_NAME = "YjfActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjf_pay_h5);
        ButterKnife.bind(this);
        orderNum = getIntent().getStringExtra("ordersNum");
        amount = getIntent().getStringExtra("amount");
        combinePay = getIntent().getBooleanExtra("combinePay",false);

        // With an empty or missing amount nothing is loaded and the WebView stays blank; a missing
        // ordersNum still loads the page.
        if (!StringUtils.isEmpty(amount)) {
            String url = buildPayUrl(orderNum,amount);
            loadPayPage(url);
        }
    }

    /**
     * 构建支付地址
     * @param ordersNum 订单号
     * @param amount 支付金额
     */
    private String buildPayUrl(String ordersNum,String amount){
        String uri;
        String isCombined = combinePay ? "T":"F";
        String tempUrl = C.H5Url + "/html/common/yijifu.html";
        // Example: ordersNum "A1", amount "10.00", combinePay false gives
        // val={"skey":"<AppUtils.skey>","orders_num":"A1","amount":"10.00","is_combined":"F","source_device":"android"};
        // a null or empty ordersNum becomes "".
        uri = tempUrl + "?from=android&c=QuickApi&a=quickPay&val={\"skey\":\""+ AppUtils.skey+"\",\"orders_num\":\""+(StringUtils.isEmpty(ordersNum)?"":ordersNum)+"\",\"amount\":\""
                +amount+"\",\"is_combined\":\""+isCombined+"\",\"source_device\":\"android\"}";
        return uri;
    }

    /**
     * 加载支付页面
     */
    private void loadPayPage(String url){
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled both for the page itself and for the backapp bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(AppEnv.webUrl(url));
        // Exposes a BackApp instance to page scripts as backapp, so the page can call back() or
        // finishReg(value).
        webView.addJavascriptInterface(new BackApp(), "backapp");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads carry no @Override; older WebView versions look them
            // up and call them instead of onShowFileChooser. Each overload stores its single-Uri
            // callback in uploadMsg.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                AppEnv.logD("NotifyQuikPayActivity", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
                YjfActivity.this.uploadMsg = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered in the chooser.
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.tupianxuanze_yby)), REQUEST_FILE_CHOOSER);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                AppEnv.logD("NotifyQuikPayActivity", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                // Returning true below means this activity takes on answering filePathCallback;
                // handleFileResult does so, passing null on cancel.
                fileUploadCallbacks = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.tupianxuanze_yby)),
                        REQUEST_FILE_CHOOSER);
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                AppEnv.logD("NotifyQuikPayActivity", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                YjfActivity.this.uploadMsg = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.tupianxuanze_yby)), REQUEST_FILE_CHOOSER);

            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                AppEnv.logD("NotifyQuikPayActivity", "openFileChoose(ValueCallback<Uri> uploadMsg)");
                YjfActivity.this.uploadMsg = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult( Intent.createChooser( intent, "File Chooser" ), REQUEST_FILE_CHOOSER);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleFileResult(int requestCode, final int resultCode, final Intent intent) {
        // Handles only the Uri[] path; the single-Uri path is finished in onActivityResult.
        if (requestCode != REQUEST_FILE_CHOOSER || fileUploadCallbacks == null)
            return;
        // Stays null on cancel or when no intent comes back, and onReceiveValue(null) tells the
        // WebView nothing was chosen.
        Uri[] result = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Multi-select results arrive as ClipData; for example, two picked images give a
            // two-element array.
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++)
                    result[i] = clipData.getItemAt(i).getUri();
            }
            // When the intent also carries a data URI, this single-element array replaces any clip
            // list built above.
            if (dataString != null)
                result = new Uri[]{Uri.parse(dataString)};
        }
        fileUploadCallbacks.onReceiveValue(result);
        // Cleared so that a later chooser result cannot reach a callback that was already
        // answered.
        fileUploadCallbacks = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // A result that arrives while no callback is stored is ignored.
            if (uploadMsg == null && fileUploadCallbacks == null)
                return;
            // Used only by the single-Uri path: null when the chooser was cancelled or the intent
            // is missing.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The Uri[] callback is checked first, so when both are set only fileUploadCallbacks
            // is answered and uploadMsg is left as it is.
            if (fileUploadCallbacks != null) {
                handleFileResult(requestCode, resultCode, intent);
            } else if (uploadMsg != null) {
                uploadMsg.onReceiveValue(result);
                uploadMsg = null;
            }
        }
    }

    /**
     * WebView calls bridge methods on a background thread, so each method posts its work to
     * handler and finishes or starts activities on the UI thread.
     */
    private class BackApp {
        @JavascriptInterface
        public void back(){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }
        @JavascriptInterface
        public void finishReg(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty or null value does nothing and leaves the payment page open.
                    if(!StringUtils.isEmpty(value)){
                        Intent intent = new Intent(YjfActivity.this, PayFinishActivity.class);
                        // type is "pay" when an order number was passed in and "cz" when it is
                        // empty.
                        String tempOrderNum="pay";
                        if(StringUtils.isEmpty(orderNum)){
                            tempOrderNum="cz";
                        }
                        // Only the exact string "true" reports success; any other non-empty value,
                        // such as "false" or "1", takes the failure branch with the same extras.
                        if("true".equals(value)){
                            intent.putExtra("type",tempOrderNum);
                            intent.putExtra("paymoney",amount);
                            intent.putExtra("method","quick");
                            intent.putExtra("orderNum",orderNum);
                            intent.putExtra("pay_status",true);
                            AppUtils.startActivityWithAnim(intent,YjfActivity.this);
                            finish();
                        }else{
                            intent.putExtra("type",tempOrderNum);
                            intent.putExtra("paymoney",amount);
                            intent.putExtra("method","quick");
                            intent.putExtra("orderNum",orderNum);
                            intent.putExtra("pay_status",false);
                            AppUtils.startActivityWithAnim(intent,YjfActivity.this);
                            finish();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back button is always reported to PayFinishActivity as not paid, with
        // the same extras that finishReg sends.
        Intent intent = new Intent(this, PayFinishActivity.class);
        String tempOrderNum="pay";
        if(StringUtils.isEmpty(orderNum)){
            tempOrderNum="cz";
        }
        intent.putExtra("type",tempOrderNum);
        intent.putExtra("paymoney",amount);
        intent.putExtra("method","quick");
        intent.putExtra("orderNum",orderNum);
        intent.putExtra("pay_status",false);
        AppUtils.startActivityWithAnim(intent,this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }

    //捕捉后退键信息
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key steps back inside the WebView and is consumed;
        // otherwise the event goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //统计
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
