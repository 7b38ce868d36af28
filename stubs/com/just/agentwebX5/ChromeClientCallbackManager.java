// Stand-in for AgentWebX5 (not served by any registry): page title callback holder.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class ChromeClientCallbackManager {
    private ReceivedTitleCallback mReceivedTitleCallback;

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }

    public ChromeClientCallbackManager setReceivedTitleCallback(ReceivedTitleCallback receivedTitleCallback) {
        this.mReceivedTitleCallback = receivedTitleCallback;
        return this;
    }

    public ReceivedTitleCallback getReceivedTitleCallback() {
        return mReceivedTitleCallback;
    }
}
