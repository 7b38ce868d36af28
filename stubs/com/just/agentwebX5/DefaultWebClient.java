// Stand-in for AgentWebX5 (not served by any registry): opens non-web links in other apps as configured, else hands on to the page's own client.
package com.just.agentwebX5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final Activity mActivity;
    private final WebViewClient mDelegate;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnkownScheme;

    DefaultWebClient(Activity activity, WebViewClient delegate, OpenOtherPageWays ways, boolean interceptUnkownScheme) {
        this.mActivity = activity;
        this.mDelegate = delegate;
        this.mWays = ways == null ? OpenOtherPageWays.ASK : ways;
        this.mInterceptUnkownScheme = interceptUnkownScheme;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")
                && !url.startsWith("about:") && !url.startsWith("file:") && !url.startsWith("data:")) {
            if (mWays != OpenOtherPageWays.DISALLOW) {
                try {
                    Intent intent = url.startsWith("intent://") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                        return true;
                    }
                } catch (Exception ignored) {
                }
            }
            if (mInterceptUnkownScheme) return true;
        }
        return mDelegate != null && mDelegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mDelegate != null) mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mDelegate != null) mDelegate.onPageFinished(view, url);
    }
}
