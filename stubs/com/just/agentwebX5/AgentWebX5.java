// Stand-in for AgentWebX5 (not served by any registry): builds an X5 (com.tencent.smtt) WebView into a parent, with progress bar, title callback, JS interfaces and lifecycle/back handling.
package com.just.agentwebX5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWebX5 {
    public enum SecurityType { default_check, strict }

    private final AgentBuilder b;
    private final WebView mWebView;
    private ProgressBar mIndicator;
    private JsInterfaceHolder mJsInterfaceHolder;

    private AgentWebX5(AgentBuilder builder) {
        this.b = builder;
        Activity activity = builder.mActivity;
        WebView web = builder.mWebLayout != null ? builder.mWebLayout.getWeb() : null;
        mWebView = web != null ? web : new WebView(activity);
        FrameLayout parentLayout = new FrameLayout(activity);
        View content = builder.mWebLayout != null ? builder.mWebLayout.getLayout() : mWebView;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        parentLayout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mEnableProgress) {
            mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setVisibility(View.GONE);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            parentLayout.addView(mIndicator, new FrameLayout.LayoutParams(-1, height));
        }
        builder.mViewGroup.addView(parentLayout, builder.mLayoutParams != null ? builder.mLayoutParams : new ViewGroup.LayoutParams(-1, -1));
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) throw new NullPointerException("activity can not null");
        return new AgentBuilder(activity);
    }

    private AgentWebX5 ready() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView);
        mWebView.setWebViewClient(new DefaultWebClient(b.mActivity, b.mWebViewClient, b.mOpenOtherPageWays, b.mInterceptUnkownScheme));
        final WebChromeClient target = b.mWebChromeClient;
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (target != null) target.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ChromeClientCallbackManager.ReceivedTitleCallback callback = b.mChromeClientCallbackManager.getReceivedTitleCallback();
                if (callback != null) callback.onReceivedTitle(view, title);
                if (target != null) target.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return target != null && target.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
        return this;
    }

    private AgentWebX5 go(String url) {
        mWebView.loadUrl(url == null || url.isEmpty() ? "about:blank" : url);
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /**
     * Empty body in this stub, unlike AgentWebX5, which hands the activity result on to its
     * pending file chooser. Here, only a chooser opened by the page's own WebChromeClient ever
     * gets a file back.
     */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        // File choosing is done by the page's own WebChromeClient; nothing is pending here.
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        };
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mViewGroup;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mEnableProgress;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private final ChromeClientCallbackManager mChromeClientCallbackManager = new ChromeClientCallbackManager();
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnkownScheme;
        private IWebLayout mWebLayout;

        private AgentBuilder(Activity activity) {
            this.mActivity = activity;
        }

        public ConfigIndicatorBuilder setAgentWebParent(ViewGroup viewGroup, ViewGroup.LayoutParams lp) {
            this.mViewGroup = viewGroup;
            this.mLayoutParams = lp;
            return new ConfigIndicatorBuilder(this);
        }
    }

    public static class ConfigIndicatorBuilder {
        private final AgentBuilder b;

        private ConfigIndicatorBuilder(AgentBuilder builder) {
            this.b = builder;
        }

        public IndicatorBuilder useDefaultIndicator() {
            b.mEnableProgress = true;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder b;

        private IndicatorBuilder(AgentBuilder builder) {
            this.b = builder;
        }

        public CommonAgentBuilder defaultProgressBarColor() {
            return new CommonAgentBuilder(b);
        }
    }

    public static class CommonAgentBuilder {
        private final AgentBuilder b;

        private CommonAgentBuilder(AgentBuilder builder) {
            this.b = builder;
        }

        public CommonAgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback) {
            b.mChromeClientCallbackManager.setReceivedTitleCallback(receivedTitleCallback);
            return this;
        }

        public CommonAgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            b.mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonAgentBuilder setWebViewClient(WebViewClient webViewClient) {
            b.mWebViewClient = webViewClient;
            return this;
        }

        public CommonAgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            b.mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        public CommonAgentBuilder interceptUnkownScheme() {
            b.mInterceptUnkownScheme = true;
            return this;
        }

        /**
         * The argument is ignored in this stub, unlike AgentWebX5, which keeps the chosen security
         * type in its configuration.
         */
        public CommonAgentBuilder setSecutityType(SecurityType secutityType) {
            return this;
        }

        public CommonAgentBuilder setWebLayout(IWebLayout webLayout) {
            b.mWebLayout = webLayout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (b.mViewGroup == null) throw new NullPointerException("ViewGroup is null,please check you params");
            return new PreAgentWeb(new AgentWebX5(b));
        }
    }

    public static class PreAgentWeb {
        private final AgentWebX5 mAgentWebX5;
        private boolean isReady;

        PreAgentWeb(AgentWebX5 agentWebX5) {
            this.mAgentWebX5 = agentWebX5;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                mAgentWebX5.ready();
                isReady = true;
            }
            return this;
        }

        public AgentWebX5 go(String url) {
            ready();
            return mAgentWebX5.go(url);
        }
    }
}
