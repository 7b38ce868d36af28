package com.rs.dhb.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.a;
import com.just.agentweb.a0;
import com.just.agentweb.g_2;
import com.just.agentweb.l0;
import com.just.agentweb.m0;
import com.just.agentweb.n0;
import com.just.agentweb.v;
import com.orhanobut.logger.d;
import com.rs.ipc.R;

/**
 * Subclasses supply the container and the page URL. The web view is built from setContentView, so
 * both must be usable by then.
 */
public abstract class BaseAgentWebActivity extends DHBActivity {

  protected AgentWeb agentWeb;
  private ErrorPageConfig errorPageConfig;

  private g_2 eventHandler;

  @ColorInt
  protected int getIndicatorColor(){
    return Color.parseColor("#ff0000");
  }

  protected int getIndicatorHeight(){
    return 3;
  }

  @Nullable
  protected WebView getWebView(){
    return null;
  }

  /**
   * agentweb容器
   *
   * @return
   */
  @NonNull
  protected abstract ViewGroup getWebContainer();

  /**
   * 初始化agentweb
   */
  protected void initAgentWeb(){
    // Read before the builder chain so both error-page values come from the same lazily created
    // config.
    ErrorPageConfig config = getErrorPageConfig();
    // Runs again on every setContentView call, and a second call replaces agentWeb.
    agentWeb = AgentWeb.z(this)
        .l0(getWebContainer(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb的父控件。
        .e(getIndicatorColor(),getIndicatorHeight())
        .n(getWebChromeClient())
        .q(getWebViewClient())
        .p(getWebView())
        .l(getWebViewClientHook())
        .o(getWebClientHandler())
        .f(getEventHandler())
        .e()
        .k(getOpenOtherPageWays())
        .r(getSecurityHandler())
        .s(getWebClientFilter())
        .g(getWebLayout())
        .i(config.errorPageLayout,config.errorPageTitleRes)
        .m(AgentWeb.SecurityType.STRICT_CHECK)
        .d()
        .b()
        .a(d.f(getPageUrl()));
  }

  @Nullable
  protected WebChromeClient getWebChromeClient(){
    return null;
  }

  @Nullable
  protected WebViewClient getWebViewClient(){
    return null;
  }

  @Nullable
  protected n0 getWebViewClientHook(){
    return null;
  }

  @Nullable
  protected a0 getWebClientHandler(){
    return null;
  }

  @Nullable
  public g_2 getEventHandler(){
    return null;
  }

  @Nullable
  protected DownloadListener getDownloadListener(){
    return null;
  }

  @Nullable
  public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays(){
    return null;
  }

  @Nullable
  protected abstract String getPageUrl();

  @Nullable
  public v getWebLayout(){
    return a.h();
  }

  @NonNull
  protected ErrorPageConfig getErrorPageConfig() {
    // Created lazily so a subclass can change it through the setters before setContentView, where
    // initAgentWeb reads it.
    if(errorPageConfig == null){
      errorPageConfig = new ErrorPageConfig();
    }
    return errorPageConfig;
  }

  @NonNull
  protected l0 getSecurityHandler() {
    // Returns a new empty instance on each call and is never null.
    return new l0() {};
  }

  @NonNull
  protected m0 getWebClientFilter() {
    return new m0() {};
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // agentWeb stays null until setContentView runs, so every lifecycle hook checks it first.
    if(agentWeb != null){
    agentWeb.t().onDestroy();}
    super.onDestroy();

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The key is consumed only if agentWeb reports it handled. Otherwise the default handling
    // runs.
    if (agentWeb != null && agentWeb.w(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    if(agentWeb != null){
    agentWeb.t().onPause();}
    super.onPause();

  }

  @Override
  protected void onResume() {
    if(agentWeb != null) {
      agentWeb.t().onResume();
    }
    super.onResume();
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    // super must inflate the layout first so getWebContainer can find its view.
    super.setContentView(layoutResID);
    initAgentWeb();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    initAgentWeb();
  }

  protected AgentWeb getAgentWeb(){
    return this.agentWeb;
  }

  protected void onPageStarted(WebView view, String url){
    
  }

  protected static class ErrorPageConfig {

    /**
     * errorPageTitleRes stays 0 unless the setter is called.
     */
    private int errorPageLayout = R.layout.agentweb_error_page;
    private int errorPageTitleRes;

    public void setErrorPageLayout(int errorPageLayout) {
      this.errorPageLayout = errorPageLayout;
    }

    public void setErrorPageTitleRes(int errorPageTitleRes) {
      this.errorPageTitleRes = errorPageTitleRes;
    }
    
  }
  
}
