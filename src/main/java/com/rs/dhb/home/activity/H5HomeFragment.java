/*
 * Shows a web home page inside a web view and keeps it in step with the native cart. newInstance
 * stores the supplier flag as an argument, and onCreateView binds the views and reads that flag
 * back. getH5Url then combines the flag with the session key, status-bar height, valet and guest
 * flags and the current time to build the page URL. Cart data is pushed to the page through the
 * syncCart script call on resume, on a hidden-state change and when the page resumes, and events
 * from the page go back to CartManager. The failed layout lets the user retry with a reload.
 */
package com.rs.dhb.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.CacheWebViewFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.tencent.smtt.sdk.WebView;

import app.cart.CartManager;

public class H5HomeFragment extends CacheWebViewFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.failed_layout)
    RelativeLayout failed_layout;
    /**
     * Sent as is as the isMoreSupplier query value; it stays "F" unless newInstance was given a
     * non-empty string.
     */
    private String isMoreSupplier = "F";
    /**
     * Holds the last value from onHiddenChanged; it starts false, so a fragment that was never
     * hidden counts as visible.
     */
    private boolean hidden;


    private long getTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static H5HomeFragment newInstance(String isMoreSupplier) {
        H5HomeFragment fragment = new H5HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", isMoreSupplier);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }


    @Override
    public String getJsPath(String path, String fileName) {
        // The path argument is ignored: a file name "a.js" always resolves to "js/a.js".
        return "js/" + fileName;
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void initView() {
        super.initView();
        // The error layout is hidden as soon as the reload starts, before the result of the reload
        // is known.
        failed_layout.setOnClickListener(v -> {
            refresh();
            failed_layout.setVisibility(View.GONE);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_h5_home, null);
        ButterKnife.bind(this, view);
        String data = getArguments().getString("data");
        // A null or empty argument leaves the default "F" in place.
        if (!StringUtils.isEmpty(data)) {
            isMoreSupplier = data;
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        syncCartIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncCartIfVisible();
    }

    // Pushes the local cart to the page while the fragment is shown
    private void syncCartIfVisible() {
        // Both conditions must hold, and toggleFlag is called only when the fragment is not
        // hidden; a null cart is sent as the empty JSON object "{}".
        if (!hidden && CartManager.toggleFlag()) {
            callJs("syncCart", CartManager.getCartData() != null ? JsonUtils.toJsonText(CartManager.getCartData()) : "{}");
        }
    }

    @Override
    public String getH5Url() {
        String boolMoreSupplier = isMoreSupplier;
        String skey = AppUtils.skey;
        int statusBarHeight = AppUtils.getStatusBarHeight(getContext());
        int appVersion = 2;
        // Values are appended without encoding. For example, with isMoreSupplier "F", no valet
        // order and a visitor, the tail reads "&is_valet_order=F&...&guest=T&appVersion=2", and
        // timestamp is in whole seconds, so 12345 ms gives 12.
        String url = C.H5Url + "/mobile-index/?" +
                "skey=" + skey +
                "&isMoreSupplier=" + boolMoreSupplier +
                "&platform=android" +
                "&statusHeight=" + statusBarHeight +
                "&is_valet_order=" + getValetFlag() +
                "&timestamp=" + getTimeSeconds() +
                "&guest=" + getGuestFlag(ConfigHelper.isVisitor()) +
                "&appVersion=" + appVersion;
        // The session key is masked before the URL reaches the log; the returned URL still carries
        // it.
        AppEnv.logE("h5_home: " + url.replace("skey=" + skey, "skey=***"));
        return url;
    }

    @Override
    protected void onPageResumed() {
        syncCartIfVisible();
    }

    private String getValetFlag() {
        return AppUtils.isValetOrder ? "T" : "F";
    }

    @org.jetbrains.annotations.NotNull
    private String getGuestFlag(boolean isVisitor) {
        return isVisitor ? "T" : "F";
    }

    @Override
    public void onJsEvent(String json) {
        // Raw JSON from the page is handed to CartManager unchanged.
        CartManager.handleH5Cart(json);
    }


    public void refresh() {
        // Does nothing when the web view has not been bound.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void showFailedLayout() {
        failed_layout.setVisibility(View.VISIBLE);
    }
}
