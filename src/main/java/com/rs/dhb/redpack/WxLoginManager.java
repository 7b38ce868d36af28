/*
 * Process-wide holder for one IWXAPI: both static accessors return the same instance, and every
 * request goes through sendReq.
 */
package com.rs.dhb.redpack;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the one WeChat API object the app registered, for login, authorisation and opening WeChat.
 */
public class WxLoginManager {
    private static final WxLoginManager INSTANCE = new WxLoginManager();
    /**
     * Null until setApi runs; while it is null, isWxInstalled and both send methods return false
     * without calling WeChat.
     */
    public IWXAPI api;

    public static WxLoginManager getInstance() {
        return INSTANCE;
    }

    public static WxLoginManager instance() {
        return INSTANCE;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    public boolean isWxInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    public boolean sendReq(BaseReq req) {
        return api != null && api.sendReq(req);
    }

    /**
     * Auth requests take the same path, so they also return false when no api is set.
     */
    public boolean sendAuthRequest(SendAuth.Req req) {
        return sendReq(req);
    }
}
