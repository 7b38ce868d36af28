// Stand-in for AgentWeb (not served by any registry): builds an android.webkit.WebView into a parent, with progress bar, error page, client chains and lifecycle/back handling.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final AgentBuilder b;
    private final WebView mWebView;
    private final FrameLayout mParentLayout;
    private ProgressBar mIndicator;
    private View mErrorView;
    private boolean mMainFrameError;

    private AgentWeb(AgentBuilder builder) {
        this.b = builder;
        Activity activity = builder.mActivity;
        WebView web = builder.mWebLayout != null ? builder.mWebLayout.getWebView() : null;
        if (web == null) web = builder.mWebView;
        if (web == null) web = new WebView(activity);
        mWebView = web;
        mParentLayout = new FrameLayout(activity);
        View content = builder.mWebLayout != null ? builder.mWebLayout.getLayout() : mWebView;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        mParentLayout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mEnableIndicator) {
            mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            if (builder.mIndicatorColor != -1) {
                mIndicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            }
            int heightDp = builder.mIndicatorHeight > 0 ? builder.mIndicatorHeight : 2;
            int height = (int) (heightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            mIndicator.setVisibility(View.GONE);
            mParentLayout.addView(mIndicator, new FrameLayout.LayoutParams(-1, height));
        }
        ViewGroup.LayoutParams lp = builder.mLayoutParams != null ? builder.mLayoutParams : new ViewGroup.LayoutParams(-1, -1);
        builder.mViewGroup.addView(mParentLayout, lp);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) throw new NullPointerException("activity can not be null .");
        return new AgentBuilder(activity);
    }

    private AgentWeb ready() {
        IAgentWebSettings settings = b.mAgentWebSettings != null ? b.mAgentWebSettings : AgentWebSettingsImpl.getInstance();
        settings.toSetting(mWebView);

        WebViewClient tail = new DefaultWebClient(b.mActivity, new WebViewClientDelegate(b.mWebViewClient) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mMainFrameError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mMainFrameError && mErrorView != null) mErrorView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mMainFrameError = true;
                    showErrorView();
                }
                super.onReceivedError(view, request, error);
            }
        }, b.mOpenOtherPageWays, b.mIsInterceptUnkownUrl);
        mWebView.setWebViewClient(chain(b.mMiddlewareWebClients, tail));

        WebChromeClient chromeTail = new WebChromeClientDelegate(b.mWebChromeClient) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        WebChromeClient chromeHead = chromeTail;
        for (int i = b.mMiddlewareWebChromes.size() - 1; i >= 0; i--) {
            MiddlewareWebChromeBase m = b.mMiddlewareWebChromes.get(i);
            m.setDelegate(chromeHead);
            chromeHead = m;
        }
        mWebView.setWebChromeClient(chromeHead);
        return this;
    }

    private static WebViewClient chain(List<MiddlewareWebClientBase> middlewares, WebViewClient tail) {
        WebViewClient head = tail;
        for (int i = middlewares.size() - 1; i >= 0; i--) {
            MiddlewareWebClientBase m = middlewares.get(i);
            m.setDelegate(head);
            head = m;
        }
        return head;
    }

    private void showErrorView() {
        if (b.mErrorLayout <= 0) return;
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(b.mActivity).inflate(b.mErrorLayout, mParentLayout, false);
            View reload = b.mReloadId > 0 ? mErrorView.findViewById(b.mReloadId) : null;
            (reload != null ? reload : mErrorView).setOnClickListener(v -> {
                mErrorView.setVisibility(View.GONE);
                mWebView.reload();
            });
            mParentLayout.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
        }
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.bringToFront();
    }

    private AgentWeb go(String url) {
        mWebView.loadUrl(url == null || url.isEmpty() ? "about:blank" : url);
        return this;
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

    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mViewGroup;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mEnableIndicator;
        private int mIndicatorColor = -1;
        private int mIndicatorHeight = -1;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private WebView mWebView;
        private IWebLayout mWebLayout;
        private boolean mIsInterceptUnkownUrl;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private final List<MiddlewareWebChromeBase> mMiddlewareWebChromes = new ArrayList<>();
        private final List<MiddlewareWebClientBase> mMiddlewareWebClients = new ArrayList<>();
        private IAgentWebSettings mAgentWebSettings;
        private int mErrorLayout = -1;
        private int mReloadId = -1;

        AgentBuilder(Activity activity) {
            this.mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            this.mViewGroup = v;
            this.mLayoutParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder b;

        IndicatorBuilder(AgentBuilder builder) {
            this.b = builder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            b.mEnableIndicator = true;
            b.mIndicatorColor = color;
            b.mIndicatorHeight = heightDp;
            return new CommonBuilder(b);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder b;

        CommonBuilder(AgentBuilder builder) {
            this.b = builder;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            b.mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            b.mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            b.mWebView = webView;
            return this;
        }

        /**
         * The interceptor is ignored here, unlike AgentWeb, which asks it before granting a
         * permission the page requests.
         */
        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            b.mWebLayout = webLayout;
            return this;
        }

        /**
         * The controller is ignored here, unlike AgentWeb, which uses it to show the page's
         * dialogs and loading state.
         */
        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase agentWebUIController) {
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            b.mIsInterceptUnkownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            b.mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChromeBase) {
            if (middlewareWebChromeBase != null) b.mMiddlewareWebChromes.add(middlewareWebChromeBase);
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClientBase) {
            if (middlewareWebClientBase != null) b.mMiddlewareWebClients.add(middlewareWebClientBase);
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            b.mAgentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            b.mErrorLayout = layoutRes;
            b.mReloadId = reloadId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (b.mViewGroup == null) throw new NullPointerException("ViewGroup is null,Please check your parameters .");
            return new PreAgentWeb(new AgentWeb(b));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean isReady;

        PreAgentWeb(AgentWeb agentWeb) {
            this.mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                mAgentWeb.ready();
                isReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            return mAgentWeb.go(url);
        }
    }
}
