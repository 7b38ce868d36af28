// Stand-in for AgentWebX5 (not served by any registry): supplies the X5 WebView and the layout holding it.
package com.just.agentwebX5;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWeb();
}
