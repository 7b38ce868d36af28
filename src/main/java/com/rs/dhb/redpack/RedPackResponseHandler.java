package com.rs.dhb.redpack;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handler of a red-packet page fetch (ApiRequester.fetch).
 */
public abstract class RedPackResponseHandler extends AsyncHttpResponseHandler {
}
