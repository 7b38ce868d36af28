// Stand-in for AgentWeb (not served by any registry): last link of the client chain; opens non-web links in other apps as configured, else hands on to the page's own client.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends MiddlewareWebClientBase {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final Activity mActivity;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnkownUrl;

    DefaultWebClient(Activity activity, WebViewClient client, OpenOtherPageWays ways, boolean interceptUnkownUrl) {
        this.mActivity = activity;
        this.mWays = ways == null ? OpenOtherPageWays.ASK : ways;
        this.mInterceptUnkownUrl = interceptUnkownUrl;
        setDelegate(client);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }

    private boolean handleUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("about:") || url.startsWith("file:") || url.startsWith("data:")) {
            return false;
        }
        // ASK starts the other app at once here, just like DERECT, while AgentWeb's
        // DefaultWebClient first asks the user.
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
        return mInterceptUnkownUrl;
    }
}
