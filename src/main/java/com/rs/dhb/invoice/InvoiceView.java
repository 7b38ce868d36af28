/*
 * Contract for toggling a loading indicator and setting an integer type.
 */
package com.rs.dhb.invoice;

public interface InvoiceView {

    void showLoading();

    void hideLoading();

    void setType(int type);
}
