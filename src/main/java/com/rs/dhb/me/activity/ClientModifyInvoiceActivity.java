/*
 * Uses the shared company-info layout for the company-info screen it inherits.
 */
package com.rs.dhb.me.activity;

import com.rs.ipc.R;
import com.rs.dhb.me.base.CompanyInfoActivity;

public class ClientModifyInvoiceActivity extends CompanyInfoActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }
}
