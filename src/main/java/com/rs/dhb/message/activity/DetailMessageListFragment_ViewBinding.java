/*
 * Attaches the fragment's list and hint views. The constructor finds each required view by id
 * inside the given root and stores it in the fragment's field. unbind clears those fields and its
 * own target, so a second unbind throws IllegalStateException.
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

public class DetailMessageListFragment_ViewBinding implements Unbinder {
    private DetailMessageListFragment target;

    @UiThread
    public DetailMessageListFragment_ViewBinding(DetailMessageListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout and the field types must agree.
        target.listV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list, "field 'listV'", PullToRefreshListView.class);
        target.hitV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list_hit, "field 'hitV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailMessageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listV = null;
        target.hitV = null;
    }
}
