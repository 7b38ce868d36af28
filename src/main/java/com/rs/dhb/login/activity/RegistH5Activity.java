/*
 * Loads the register or help page and watches its navigations. A link with a finishReg parameter
 * is not loaded; instead the screen ends with that value as its result.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rs.dhb.base.activity.BaseWebActivity;
import com.rs.dhb.config.C;

/**
 * Web registration (and, with extra action "help", the help page). A finished registration
 * navigates to a link carrying finishReg=<mobile>; the mobile goes back to login as the result.
 */
public class RegistH5Activity extends BaseWebActivity {

    public String buildH5Url() {
        String page = "help".equals(getIntent().getStringExtra("action")) ? "help" : "register";
        // With action "help" and company id 12, the URL is C.H5Url +
        // "/html/common/help.html?from=android&company_id=12".
        return C.H5Url + "/html/common/" + page + ".html?from=android&company_id=" + C.getCurrentCompanyId();
    }

    @Override
    protected String getPageUrl() {
        return buildH5Url();
    }

    /** The pages bring their own header. */
    @Override
    protected String getHeadTitle() {
        return null;
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // getQueryParameter gives null only when the parameter is absent, so finishReg=
                // with no value still ends registration, with an empty string as the result.
                String phone = Uri.parse(url).getQueryParameter("finishReg");
                if (phone != null) {
                    setResult(RESULT_OK, new Intent().putExtra("finishReg", phone));
                    finish();
                    return true;
                }
                return false;
            }
        };
    }
}
