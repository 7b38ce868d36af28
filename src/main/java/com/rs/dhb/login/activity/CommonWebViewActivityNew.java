/*
 * Works like CommonWebViewActivity but adds only the from parameter, never a company id.
 */
package com.rs.dhb.login.activity;

import android.app.Activity;
import android.content.Intent;

public class CommonWebViewActivityNew extends RegistH5Activity {

    public static void open(Activity act, String url) {
        Intent intent = new Intent(act, CommonWebViewActivityNew.class);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webViewUrl;
    }
}
