/*
 * Base manager screen built on CommonConponent injection. onCreate injects the presenters.
 * setContentView then optionally wraps the layout in a title bar, binds the views, and runs
 * initView and initData. The screen must therefore call setContentView after the parent's
 * onCreate. startActivityWithCallback gives each launch its own request code and runs the stored
 * callback when the result arrives. showEmptyView and hideLoading close the loading dialog and
 * drive the overlay, if the screen has one.
 */
package com.rs.dhb.daggerbase;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        // Presenters exist before the subclass sets its layout, so initView and initData can use
        // them.
        InjectActivity(new CommonConponent());
    }

    /** Back button, title text and their bar; set only when the screen asks for a title bar. */
    protected View backView;
    /**
     * The title bar itself. It stays null when no title bar is added.
     */
    protected View titleParentView;
    private TextView titleView;
    private final SparseArray<ActivityResultCallback> resultCallbacks = new SparseArray<>();
    /**
     * Request codes handed out by startActivityWithCallback start at 0x4d00.
     */
    private int nextRequestCode = 0x4d00;

    public interface ActivityResultCallback {
        void onResult(int resultCode, Intent data);
    }

    /** Non-zero puts a title bar (back button and title) above the screen's layout. */
    protected int getReplaceTitleBarResId() {
        return 0;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) titleView.setText(title);
    }

    public void startActivityWithCallback(Intent intent, ActivityResultCallback callback) {
        // Each launch gets the next code: the first is 0x4d00, the second 0x4d01.
        int requestCode = nextRequestCode++;
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for codes that were not registered here are left to the parent's handling only.
        ActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs at most once.
            resultCallbacks.remove(requestCode);
            callback.onResult(resultCode, data);
        }
    }

    private View wrapWithTitleBar(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 48 dp in pixels. For example, density 3 gives 144 px, used both for the bar height and
        // the back button.
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(com.rs.ipc.R.drawable.topbar_back);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        // The screen's layout is attached below the bar in the same vertical root.
        getLayoutInflater().inflate(layoutResID, root, true);
        backView = back;
        titleParentView = bar;
        return root;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (getReplaceTitleBarResId() != 0) {
            super.setContentView(wrapWithTitleBar(layoutResID));
        } else {
            super.setContentView(layoutResID);
            // A detached placeholder keeps backView non-null for screens without a title bar.
            backView = new View(this);
        }
        // Binding comes after the content is set, so bound views exist. Every call to
        // setContentView runs binding, initView and initData again.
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
        // The loading dialog is closed even when the screen has no overlay.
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
