/*
 * Hosts an AgentWeb browser inside a container view supplied by the subclass, and passes activity
 * lifecycle and key events on to it. Calling either setContentView override first sets the layout
 * and then runs initAgentWeb. initAgentWeb asks the overridable hook methods for the indicator,
 * clients, settings, middleware and error page, builds the AgentWeb instance and loads the
 * subclass's page. Until setContentView runs, agentWeb stays null, so the lifecycle and key
 * handlers check it before use. Subclasses change behaviour by overriding the hooks, and many of
 * those return null by default.
 */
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
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;

public abstract class BaseAgentWebActivity extends DHBActivity {

  /**
   * Assigned by initAgentWeb and replaced by a new instance on each later setContentView call; it
   * is null before the first call.
   */
  protected AgentWeb agentWeb;
  /**
   * Created lazily by getErrorPageConfig and read by each initAgentWeb call.
   */
  private ErrorPageConfig errorPageConfig;

  private AgentWebUIControllerImplBase eventHandler;

  /**
   * The colour and the height (3) for the default progress indicator both go to
   * useDefaultIndicator, and either can be overridden.
   */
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
    ErrorPageConfig config = getErrorPageConfig();
    // This runs after the layout is set, so getWebContainer can find its view in it. The container
    // gets match-parent size (-1, -1), and each hook's return value goes to the builder unchanged.
    // The loaded address is getPageUrl() passed through AppEnv.webUrl. The error page layout and
    // title resource are copied from the config here, so any change to the config must be made
    // before setContentView.
    agentWeb = AgentWeb.with(this)
        .setAgentWebParent(getWebContainer(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb的父控件。
        .useDefaultIndicator(getIndicatorColor(),getIndicatorHeight())
        .setWebChromeClient(getWebChromeClient())
        .setWebViewClient(getWebViewClient())
        .setWebView(getWebView())
        .setPermissionInterceptor(getWebViewClientHook())
        .setWebLayout(getWebClientHandler())
        .setAgentWebUIController(getEventHandler())
        .interceptUnkownUrl()
        .setOpenOtherPageWays(getOpenOtherPageWays())
        .useMiddlewareWebChrome(getSecurityHandler())
        .useMiddlewareWebClient(getWebClientFilter())
        .setAgentWebWebSettings(getWebLayout())
        .setMainFrameErrorView(config.errorPageLayout,config.errorPageTitleRes)
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .createAgentWeb()
        .ready()
        .go(AppEnv.webUrl(getPageUrl()));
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
  protected PermissionInterceptor getWebViewClientHook(){
    return null;
  }

  @Nullable
  protected IWebLayout getWebClientHandler(){
    return null;
  }

  @Nullable
  public AgentWebUIControllerImplBase getEventHandler(){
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

  /**
   * Supplies the settings object passed to setAgentWebWebSettings, which by default is the shared
   * AgentWebSettingsImpl instance.
   */
  @Nullable
  public IAgentWebSettings getWebLayout(){
    return AgentWebSettingsImpl.getInstance();
  }

  /**
   * Creates the default config on the first call and returns that same instance afterwards. A
   * subclass can therefore adjust it in onCreate before setContentView, or override this method to
   * return its own config.
   */
  @NonNull
  protected ErrorPageConfig getErrorPageConfig() {
    if(errorPageConfig == null){
      errorPageConfig = new ErrorPageConfig();
    }
    return errorPageConfig;
  }

  /**
   * Returns a new anonymous subclass on each call; it overrides nothing, so by default it adds no
   * behaviour of its own.
   */
  @NonNull
  protected MiddlewareWebChromeBase getSecurityHandler() {
    return new MiddlewareWebChromeBase() {};
  }

  @NonNull
  protected MiddlewareWebClientBase getWebClientFilter() {
    return new MiddlewareWebClientBase() {};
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
    // Destroys the web side before the activity itself. The null check covers subclasses that
    // never called setContentView.
    if(agentWeb != null){
    agentWeb.getWebLifeCycle().onDestroy();}
    super.onDestroy();

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // AgentWeb sees the key first, and the default activity handling runs only when AgentWeb
    // reports the key as unhandled.
    if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    // The web view is paused before the activity's own onPause, the reverse of the order used in
    // onResume.
    if(agentWeb != null){
    agentWeb.getWebLifeCycle().onPause();}
    super.onPause();

  }

  @Override
  protected void onResume() {
    if(agentWeb != null) {
      agentWeb.getWebLifeCycle().onResume();
    }
    super.onResume();
  }

  /**
   * Both overloads set the layout first and then build AgentWeb, so the web container must be part
   * of the layout being set.
   */
  @Override
  public void setContentView(@LayoutRes int layoutResID) {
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

  /**
   * Holds the layout and title resource handed to setMainFrameErrorView. The layout defaults to
   * agentweb_error_page and the title resource to 0.
   */
  protected static class ErrorPageConfig {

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
