// Stand-in for AgentWeb (not served by any registry): may veto a permission the page asks for.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
