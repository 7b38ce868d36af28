/*
 * Shows the points-rules page in the shared web activity by supplying the header title and the
 * page URL, which joins the H5 base address, a fixed page path and query, and the current session
 * key.
 */
package com.rs.dhb.integral.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.BaseWebActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;

public class IntegralRuleActivity extends BaseWebActivity implements View.OnClickListener {

    @Nullable
    @Override
    protected String getPageUrl() {
        return C.H5Url + "/html/common/point_rules.html?a=getIntegralExplanation&skey=" + AppUtils.skey;
    }


    @Override
    protected String getHeadTitle() {
        return getString(R.string.integral_integral_rule);
    }
}
