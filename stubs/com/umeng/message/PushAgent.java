// Stand-in for Umeng Push (com.umeng.umsdk:push): an outside push service. Keeps the switch, the tags and a device
// token in memory and answers the callbacks at once; no message ever arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
    /** Marks a current SDK version: the served UMConfigure (common 9.x) looks this declared field up by name. */
    public static boolean isZyb = true;
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private String registrationId = "";
    private boolean enabled = true;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "");
        if (callback != null) callback.onSuccess(registrationId);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) callback.onSuccess();
    }

    /**
     * Ignored here, while Umeng Push uses this name to find notification resources when the app's
     * R class lives in another package.
     */
    public void setResourcePackageName(String packageName) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }
}
