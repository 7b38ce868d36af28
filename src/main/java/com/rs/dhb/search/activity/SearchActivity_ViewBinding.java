/*
 * Looks up the ten views SearchActivity uses by id inside a root view, assigns them to its fields,
 * and clears the same fields again on unbind. Each lookup throws if the id is missing or the view
 * is of another type, naming the field in the message. unbind works only once: it clears the
 * stored activity first, so a second call throws IllegalStateException.
 */
package com.rs.dhb.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity activity;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity activity) {
        // Uses the window's decor view as the root, so every id in the content view can be found;
        // setContentView must have run before this.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity activity, View source) {
        this.activity = activity;
        // The quoted field names appear only in error messages.
        activity.mNoHistory = Utils.findRequiredViewAsType(source, R.id.search_no_info, "field 'mNoHistory'", TextView.class);
        activity.mTvSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mTvSearch'", TextView.class);
        // The search box must be a ClearEditText, since SearchActivity calls setClearIconVisible
        // on it.
        activity.et = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'et'", ClearEditText.class);
        activity.mHisFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_his, "field 'mHisFlowLayout'", TagFlowLayout.class);
        activity.mHotFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'mHotFlowLayout'", TagFlowLayout.class);
        activity.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        activity.mSearchGoodsNav = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'mSearchGoodsNav'", RelativeLayout.class);
        activity.mSearchGoodsHotTv = Utils.findRequiredViewAsType(source, R.id.search_goods_hot_tv, "field 'mSearchGoodsHotTv'", TextView.class);
        activity.mSearchGoodsHisTv = Utils.findRequiredViewAsType(source, R.id.search_goods_his_tv, "field 'mSearchGoodsHisTv'", TextView.class);
        activity.mTvNoHot = Utils.findRequiredViewAsType(source, R.id.tv_no_hot, "field 'mTvNoHot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local lets the null check and the clearing below use the same
        // reference.
        SearchActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so that any later call hits the check above.
        this.activity = null;
        activity.mNoHistory = null;
        activity.mTvSearch = null;
        activity.et = null;
        activity.mHisFlowLayout = null;
        activity.mHotFlowLayout = null;
        activity.mIvBack = null;
        activity.mSearchGoodsNav = null;
        activity.mSearchGoodsHotTv = null;
        activity.mSearchGoodsHisTv = null;
        activity.mTvNoHot = null;
    }
}
