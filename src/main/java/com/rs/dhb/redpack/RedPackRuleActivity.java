/*
 * Shows the red-pack rules for one order as a web page. The order number arrives as the
 * "orders_num" extra, which RedPackPopup's rule buttons set. It is placed with the current skey in
 * the app_rule.html query under C.H5Url, and the URL goes through AppEnv.webUrl before loading in
 * a JavaScript-enabled WebView.
 */
package com.rs.dhb.redpack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;

/**
 * 规则
 */
public class RedPackRuleActivity extends DHBActivity {

    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack_rule);
        ButterKnife.bind(this);

        pageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // A missing extra gives null, which the concatenation below writes as the text "null".
        String order = intent.getStringExtra("orders_num");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置js可以直开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // For example, order 123 gives H5Url + "/html/client/app_rule.html?orders_num=123&skey=" +
        // skey; both values are added as they are, without URL encoding.
        String url = C.H5Url + "/html/client/app_rule.html?orders_num=" + order + "&skey=" + AppUtils.skey;

        webView.loadUrl(AppEnv.webUrl(url));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() );
    }
}
