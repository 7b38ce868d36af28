/*
 * One-method callback asking a listener to refresh.
 */
package com.rs.dhb.invoice;

public interface InvoiceCallback {

    void refresh();
}
