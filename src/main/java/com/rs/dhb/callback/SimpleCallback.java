/*
 * Callback with a single no-argument completion notification.
 */
package com.rs.dhb.callback;

public interface SimpleCallback {
    public void onComplete();
}
