/*
 * Callback with a single no-argument finish notification.
 */
package com.rs.dhb.callback;

public interface TaskCallback {
    public void onFinish();
}
