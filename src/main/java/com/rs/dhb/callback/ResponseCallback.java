/*
 * Callback that delivers a response code and an object, and predefines code 300.
 */
package com.rs.dhb.callback;

public interface ResponseCallback {
    int RESULT_CODE = 300;

    public void callBack(int responseCode, Object obj);
}
