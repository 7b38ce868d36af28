// Stand-in for AgentWebX5 (not served by any registry): cookie helpers over the X5 CookieManager.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.CookieManager;

public class AgentWebX5Config {
    public static void syncCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            cookieManager.setCookie(url, cookies);
            cookieManager.flush();
        }
    }

    public static void removeAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
    }
}
