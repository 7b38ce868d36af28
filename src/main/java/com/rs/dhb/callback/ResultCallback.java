/*
 * Callback that delivers a result code and an associated object.
 */
package com.rs.dhb.callback;

public interface ResultCallback {
    public void callBack(int resultCode, Object obj);
}
