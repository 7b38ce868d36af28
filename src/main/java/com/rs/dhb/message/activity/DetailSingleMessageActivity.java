/*
 * Shows one message in a WebView. onCreate reads the message id, an optional from marker and the
 * type from the Intent, then builds an H5 page address from them and loads it with JavaScript on.
 * A separate path, requestDetail, posts a detail request under code 703. networkSuccess renders
 * that reply as inline HTML with JavaScript off, choosing the system or custom model by type. The
 * back button and the back key both go through goBack.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.message.model.MessageCustomDetailResult;
import com.rs.dhb.message.model.MessageSingleResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailSingleMessageActivity extends DHBActivity implements RequestCallback {
    private static final String TAG = "DetailSingleMessageActivity";

    @BindView(R.id.sgl_dtl_msg_back)
    ImageButton backBtn;
    @BindView(R.id.sgl_dtl_msg_content)
    WebView webV;

    /**
     * When equal to "push", leaving this screen opens HomeActivity before finishing.
     */
    private String from;
    private String type;//system or custom

    private void goBack() {
        // from is checked for null first; only the exact value "push" routes to HomeActivity, and
        // any other value just finishes.
        if (from != null && from.equals("push")) {
            Intent intent = new Intent(this, HomeActivity.class);
            AppUtils.startActivityWithAnim(intent, this);
            finish();
        } else {
            this.finish();
        }
    }

    /**
     * 显示自定义消息内容
     */
    private void loadCustomContent(MessageCustomDetailResult.MessageCustomDetailData data) {
        // A null payload leaves the WebView unchanged. The content is loaded as an HTML string
        // with no base URL, so relative links in it have nothing to resolve against.
        if (data == null) return;
        WebSettings settings = webV.getSettings();
        //是否支持js
        settings.setJavaScriptEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        webV.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
    }

    /**
     * 显示系统消息H5内容
     */
    private void loadSystemContent(MessageSingleResult.MessageSingle data) {
        // Same rendering as loadCustomContent, applied to the system-message model.
        if (data == null) return;
        WebSettings settings = webV.getSettings();
        //是否支持js
        settings.setJavaScriptEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        webV.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
    }

    /**
     * 加载网页
     */
    private void loadWebUrl(String url) {
        WebSettings settings = webV.getSettings();

        // Unlike the inline paths, the H5 page runs with JavaScript and DOM storage enabled; the
        // address is first passed through AppEnv.webUrl.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        url = com.rs.dhb.utils.AppEnv.webUrl(url);

        webV.loadUrl(url);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an outside browser.
        webV.setWebViewClient(new WebViewClient());

    }

    /**
     * 请求消息详情
     */
    private void requestDetail(String sys_notice_id) {
        String method = null;
        String id_key = null;

        // type must be non-null because equals is called on it; any value other than "system" is
        // treated as custom, with its own id key and action.
        if (type.equals("system")) {
            id_key = "sys_notice_id";
            method = "msgSystemContent";
        } else {
            id_key = "affiche_notice_id";
            method = "msgAfficheContent";
        }

        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;

        Map<String, String> values = new HashMap<>();

        values.put("skey", AppUtils.skey);
        values.put(id_key, sys_notice_id);

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", method);
        params.put("val", JsonUtils.mapToJsonObjectString(values));

        // 703 is the code matched by networkSuccess and networkFailure.
        ZenviDexNet.doPostWithHandleError(this, baseUrl, 703, params);
    }

    /**
     * 加载H5消息详情
     */
    private void loadH5Detail(String id) {
        String url = null;
        String type_ = null;

        if ("system".equals(this.type)) {
            type_ = "msgSystemContent";
        } else {
            type_ = "msgAfficheContent";
        }

        // Example: for type "system" and id 42 the address becomes H5Url +
        // "/html/common/message_system_info.html?from=android&id=42&a=msgSystemContent&skey="
        // followed by the session key.
        url = C.H5Url + "/html/common/message_system_info.html?from=android&id=";

        // An empty id shows a toast and loads nothing, so the WebView stays blank.
        if (StringUtils.isEmpty(id)) {
            IntentUtils.showToast(this, getString(R.string.xiaoxii_g5u));
            return;
        } else
            url += id;

        url += "&a=" + type_;

        url += "&skey=" + AppUtils.skey;

        loadWebUrl(url);
    }

    @Override
    public void networkFailure(int request, Object object) {
        switch (request) {
            case 703:
                // Only the loading dialog is closed on failure; the WebView keeps whatever it
                // already showed.
                LoadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void networkSuccess(int request, Object object) {
        switch (request) {
            case 703:
                if ("system".equals(this.type)) {
                    MessageSingleResult r = JsonUtils.fromJsonSafe(object.toString(), MessageSingleResult.class);
                    loadSystemContent(r.getData());
                } else {
                    MessageCustomDetailResult r = JsonUtils.fromJsonSafe(object.toString(), MessageCustomDetailResult.class);
                    loadCustomContent(r.getData());
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_detail_msg);
        ButterKnife.bind(this);

        // detailItem carries the message id, type selects system or custom, and from is optional.
        String detailItem = getIntent().getStringExtra("detailItem");
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");

        loadH5Detail(detailItem);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here, so leaving by key always goes through goBack.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Ends both the page timing under TAG and the session timing that onResume starts.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
