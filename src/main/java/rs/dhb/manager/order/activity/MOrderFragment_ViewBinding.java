/*
 * Binds MOrderFragment's order list, search-range hint and multi-select bottom bar to its fields,
 * and clears them on unbind.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MOrderFragment_ViewBinding implements Unbinder {
    private MOrderFragment target;

    @UiThread
    public MOrderFragment_ViewBinding(MOrderFragment target, View source) {
        this.target = target;

        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mRefreshListView'", PullToRefreshListView.class);
        // Plain findRequiredView leaves these fields typed as View, while the AsType lookups cast
        // to PullToRefreshListView, TextView or ImageView. Every lookup fails if its id is absent
        // from source.
        target.id_search_range_ts_rl = Utils.findRequiredView(source, R.id.id_search_range_ts_rl, "field 'id_search_range_ts_rl'");
        target.id_search_range_ts_tv = Utils.findRequiredViewAsType(source, R.id.id_search_range_ts_tv, "field 'id_search_range_ts_tv'", TextView.class);
        target.llListSelectBottomBar = Utils.findRequiredView(source, R.id.llListSelectBottomBar, "field 'llListSelectBottomBar'");
        target.tvOperate = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate'");
        target.tvCancel = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.tvCancel, "field 'tvCancel'");
        target.llSelectAll = Utils.findRequiredView(source, R.id.llSelectAll, "field 'llSelectAll'");
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MOrderFragment target = this.target;
        // target is read and cleared before the fields are reset, so a repeated call throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine bound fields are reset, so the fragment holds no views after unbind.
        target.mRefreshListView = null;
        target.id_search_range_ts_rl = null;
        target.id_search_range_ts_tv = null;
        target.llListSelectBottomBar = null;
        target.tvOperate = null;
        target.tvCancel = null;
        target.llSelectAll = null;
        target.ivSelectAll = null;
        target.tvSelectCount = null;
    }
}
