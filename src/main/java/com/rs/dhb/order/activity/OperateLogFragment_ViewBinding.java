/*
 * ButterKnife binder for OperateLogFragment: it attaches the log ListView to the fragment, and
 * unbind releases it once.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OperateLogFragment_ViewBinding implements Unbinder {
    private OperateLogFragment target;

    @UiThread
    public OperateLogFragment_ViewBinding(OperateLogFragment target, View source) {
        this.target = target;

        // Throws if operate_log_lv is missing from the inflated layout or is not a ListView.
        target.pullLV = Utils.findRequiredViewAsType(source, R.id.operate_log_lv, "field 'pullLV'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperateLogFragment target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLV = null;
    }
}
