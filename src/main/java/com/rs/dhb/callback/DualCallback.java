/*
 * Callback with success and failure paths, plus two predefined response codes for callers.
 */
package com.rs.dhb.callback;

public interface DualCallback {
    int CODE_FIRST = 100;

    int CODE_SECOND = 200;

    public void onSuccess(int responseCode, Object objs);

    public void onFailure(int responseCode, Object objs);
}
