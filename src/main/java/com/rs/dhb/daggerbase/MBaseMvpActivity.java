package com.rs.dhb.daggerbase;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.view.StatusLayout;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Manager screen with injected presenters: InjectActivity runs in onCreate, and once the screen sets
 * its layout the views are bound, then initView and initData run.
 */
public abstract class MBaseMvpActivity extends DHBActivity implements PresenterView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectActivity(new CommonConponent());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract void InjectActivity(CommonConponent conponent);

    public abstract void initView();

    public abstract void initData();

    /** The loading/empty overlay of the screen, if it has one. */
    public StatusLayout getStatusLayout() {
        return null;
    }

    public void showEmptyView(int hintResId) {
        LoadingDialog.dismiss();
        StatusLayout status = getStatusLayout();
        if (status != null) {
            status.setHint(hintResId);
            status.show();
        }
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
        StatusLayout status = getStatusLayout();
        if (status != null) status.hide();
    }

    @Override
    public void onDataLoaded(int type, Object data) {
    }

    @Override
    public void onDataError(int type, Object data) {
    }
}
