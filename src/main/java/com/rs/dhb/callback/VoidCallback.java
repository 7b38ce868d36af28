/*
 * Callback with a single no-argument cancel notification.
 */
package com.rs.dhb.callback;

public interface VoidCallback {
    public void onCancel();
}
