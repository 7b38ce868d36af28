// Stand-in for AgentWebX5 (not served by any registry): forwards activity lifecycle to the WebView.
package com.just.agentwebX5;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
