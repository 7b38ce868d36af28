/*
 * Attaches the fragment's two views from the inflated layout by id, and clears them again on
 * unbind. The constructor fails through findRequiredViewAsType if either view is absent or of the
 * wrong type. unbind may run only once: a second call finds target null and throws.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class OrderMessageListFragment_ViewBinding implements Unbinder {
    private OrderMessageListFragment target;

    @UiThread
    public OrderMessageListFragment_ViewBinding(OrderMessageListFragment target, View source) {
        this.target = target;

        target.listV = Utils.findRequiredViewAsType(source, R.id.od_msg_list, "field 'listV'", PullToRefreshListView.class);
        target.msgHit = Utils.findRequiredViewAsType(source, R.id.od_msg_list_no, "field 'msgHit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderMessageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.listV = null;
        target.msgHit = null;
    }
}
