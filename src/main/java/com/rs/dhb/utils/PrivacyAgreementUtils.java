/*
 * Joins a base address (the debug one when AppEnv.debug is set, else C.H5Url), the page path, the
 * current company id and the type into one URL, and opens it in CommonWebViewActivity; a null
 * activity does nothing.
 */
package com.rs.dhb.utils;

import android.app.Activity;

import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.CommonWebViewActivity;

/**
 * Opens the company's user agreement ("agreement") or privacy policy ("privacy") page in the app.
 */
public class PrivacyAgreementUtils {

    public static final PrivacyAgreementUtils INSTANCE = new PrivacyAgreementUtils();

    private PrivacyAgreementUtils() {
    }

    public void openPrivacyAgreement(Activity activity, String type) {
        if (activity == null) {
            return;
        }
        String base = AppEnv.debug ? "http://mobile.app.example" : C.H5Url;
        CommonWebViewActivity.open(activity, base + "/private/user-privacy-agreement.html?company_id="
                + C.getCurrentCompanyId() + "&type=" + type);
    }
}
