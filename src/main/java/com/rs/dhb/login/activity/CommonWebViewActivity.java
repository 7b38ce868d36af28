/*
 * Opens any given URL in the shared H5 screen, adding platform and company parameters when the URL
 * lacks them.
 */
package com.rs.dhb.login.activity;

import android.app.Activity;
import android.content.Intent;

import com.rs.dhb.config.ConfigHelper;

public class CommonWebViewActivity extends RegistH5Activity {

    public static void open(Activity act, String url) {
        Intent intent = new Intent(act, CommonWebViewActivity.class);
        intent.putExtra("webViewUrl", url);
        act.startActivity(intent);
    }

    @Override
    public String buildH5Url() {
        String webViewUrl = getIntent().getStringExtra("webViewUrl");
        try {
            if (!webViewUrl.contains("?")) {
                webViewUrl += "?";
            }
            if (!webViewUrl.contains("from")) {
                webViewUrl += "&from=android";
            }
            if (!webViewUrl.contains("company_id")) {
                webViewUrl += "&company_id=" + ConfigHelper.getSystemCompanyId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webViewUrl;
    }
}
