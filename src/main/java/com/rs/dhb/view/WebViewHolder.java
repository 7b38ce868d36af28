/*
 * Supplies a prebuilt layout that holds a WebView through IWebLayout, inflating it once in the
 * constructor and returning the same instances on every call.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentwebX5.IWebLayout;
import com.rs.ipc.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewHolder implements IWebLayout {
    private WebView webView = null;
    private final LinearLayout layout;
    private Activity activity = null;
    
    public WebViewHolder(Activity activity){
        this.activity = activity;
        // Inflated with no parent, so the root stays detached until the caller adds it.
        layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        webView = (WebView) layout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Override
    @Nullable
    public WebView getWeb() {
        return webView;
    }
}
