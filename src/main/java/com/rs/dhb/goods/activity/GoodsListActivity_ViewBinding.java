/*
 * Binds the views of the goods list screen into fields of GoodsListActivity, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the layout has been set; the two-argument form accepts any root view to search. Every lookup is
 * required: a missing id or a view of the wrong type makes the lookup throw, and the message names
 * the field. unbind releases all references exactly once, and the instance cannot be reused
 * afterwards.
 */
package com.rs.dhb.goods.activity;

import android.view.View;
import android.widget.ImageButton;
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

public class GoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Target whose fields are filled; unbind sets it to null to mark the binding as cleared.
     */
    private GoodsListActivity activity;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity activity) {
        // Searches the whole window, so setContentView must already have been called on the
        // activity.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity activity, View source) {
        this.activity = activity;
        // The quoted text only labels the field in the error thrown when the id is absent or the
        // view has another type.
        activity.backV = Utils.findRequiredViewAsType(source, R.id.goodslist_back, "field 'backV'", ImageButton.class);
        activity.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
        activity.searchV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchV'", ImageButton.class);
        activity.showTypeV = Utils.findRequiredViewAsType(source, R.id.show_type, "field 'showTypeV'", ImageButton.class);
        activity.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", SkinTextView.class);
        activity.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", SkinTextView.class);
        activity.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", SkinTextView.class);
        activity.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", SkinTextView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        activity.goodsRV = Utils.findRequiredViewAsType(source, R.id.goodsListRv, "field 'goodsRV'", RecyclerView.class);
        activity.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
        activity.totleV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'totleV'", TextView.class);
        activity.cartCountV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartCountV'", TextView.class);
        activity.cartbtnLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'cartbtnLayout'", RelativeLayout.class);
        activity.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        activity.searchContentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'searchContentV'", TextView.class);
        activity.clearnBtn = Utils.findRequiredViewAsType(source, R.id.cl_icon, "field 'clearnBtn'", ImageView.class);
        activity.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
        activity.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
        activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", RelativeLayout.class);
        activity.countTipsV = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'countTipsV'", TextView.class);
        activity.mTottext = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTottext'", TextView.class);
        activity.noResultV = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noResultV'", ImageView.class);
        // transV is bound as a plain View with no type check, so any view carrying this id fits.
        activity.transV = Utils.findRequiredView(source, R.id.trans_view, "field 'transV'");
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before clearing makes a second unbind throw
        // instead of repeating silently.
        GoodsListActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Dropping every view reference lets the view tree be released after unbinding; no other
        // state of the activity is touched.
        target.backV = null;
        target.titleV = null;
        target.searchV = null;
        target.showTypeV = null;
        target.comprhsvV = null;
        target.saleSortV = null;
        target.priceSortV = null;
        target.filterV = null;
        target.refreshLayout = null;
        target.goodsRV = null;
        target.priceV = null;
        target.totleV = null;
        target.cartCountV = null;
        target.cartbtnLayout = null;
        target.searchLayout = null;
        target.searchContentV = null;
        target.clearnBtn = null;
        target.iconLayout = null;
        target.sortLayout = null;
        target.rootLayout = null;
        target.countTipsV = null;
        target.mTottext = null;
        target.noResultV = null;
        target.transV = null;
    }
}
