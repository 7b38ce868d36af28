/*
 * Display contract for invoice screens: it shows an invoice number, a message and a full invoice
 * record.
 */
package com.rs.dhb.mvp.view;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.me.bean.MyInvoiceResult;

public interface InvoiceView extends PresenterView {
    void showInvoiceNo(String invoiceNo);

    void showMessage(String message);

    void showInvoice(MyInvoiceResult.DataBean data);
}
