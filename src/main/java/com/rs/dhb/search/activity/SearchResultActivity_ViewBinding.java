/*
 * Looks up the 24 views SearchResultActivity uses by id inside a root view, assigns them to its
 * fields, and sets those fields back to null on unbind. The views cover the back icon, the search
 * box, the right-hand button, the result list with its refresh layout and no-data block, the
 * count, total and price texts, the add and button layouts, the hot-keyword tag cloud, and four
 * sort and filter texts. Each lookup throws if the id is missing or the view has another type,
 * naming the field in the message. unbind runs only once, because it clears the stored activity
 * first.
 */
package com.rs.dhb.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mSearchGoodsSch = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'mSearchGoodsSch'", ClearEditText.class);
        // The search_goods_right id is bound as an ImageView here but as a TextView in
        // SearchActivity_ViewBinding. Each screen's layout must use the matching widget type for
        // that id, or the lookup throws.
        target.mSearchGoodsRight = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mSearchGoodsRight'", ImageView.class);
        target.mSearchGoodsNav = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'mSearchGoodsNav'", RelativeLayout.class);
        // Required like the others: a layout without gds_rv fails here at bind time, not later
        // when the list is used.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gds_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
        target.mCountTips = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'mCountTips'", TextView.class);
        target.mTotText = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTotText'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
        target.mTotleGoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'mTotleGoods'", TextView.class);
        target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'mAddBtn'", TextView.class);
        target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
        target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
        target.mBtnLayout2 = Utils.findRequiredViewAsType(source, R.id.btn_layout2, "field 'mBtnLayout2'", LinearLayout.class);
        target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.hotTv = Utils.findRequiredViewAsType(source, R.id.search_result_goods_hot_tv, "field 'hotTv'", TextView.class);
        target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_result_flowlayout_hot, "field 'hotFlowLayout'", TagFlowLayout.class);
        // These four sort and filter views must be SkinTextView; a plain TextView at these ids
        // would fail the type check.
        target.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", SkinTextView.class);
        target.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", SkinTextView.class);
        target.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", SkinTextView.class);
        target.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", SkinTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local lets the null check and the clearing below use the same
        // reference.
        SearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so a second unbind throws IllegalStateException instead
        // of clearing again.
        this.target = null;
        target.mIvBack = null;
        target.mSearchGoodsSch = null;
        target.mSearchGoodsRight = null;
        target.mSearchGoodsNav = null;
        target.mRecyclerView = null;
        target.mNoData = null;
        target.mCountTips = null;
        target.mTotText = null;
        target.priceV = null;
        target.mTotleGoods = null;
        target.mAddBtn = null;
        target.iconLayout = null;
        target.mNumber = null;
        target.mAddLayout = null;
        target.mBtnLayout2 = null;
        target.mBtnLayout = null;
        target.mRefreshLayout = null;
        target.mRootLayout = null;
        target.hotTv = null;
        target.hotFlowLayout = null;
        target.comprhsvV = null;
        target.saleSortV = null;
        target.priceSortV = null;
        target.filterV = null;
    }
}
