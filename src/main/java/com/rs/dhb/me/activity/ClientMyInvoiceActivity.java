/*
 * Shows the invoice list in the "client" role, using the shared my-invoice layout.
 */
package com.rs.dhb.me.activity;

import com.rs.ipc.R;
import com.rs.dhb.me.base.MyInvoiceActivity;

/**
 * 客户发票列表
 */
public class ClientMyInvoiceActivity extends MyInvoiceActivity {


    @Override
    protected String getInvoiceRole() {
        return "client";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_invoice;
    }
}
