/*
 * Binds the fragment's list field to the view with id fgm_out_store_lv inside the given root,
 * failing if that view is missing or of another type. unbind clears the field again, and a second
 * unbind throws IllegalStateException.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OutStoreFragment_ViewBinding implements Unbinder {
    private OutStoreFragment target;

    @UiThread
    public OutStoreFragment_ViewBinding(OutStoreFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.fgm_out_store_lv, "field 'pullLV'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutStoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullLV = null;
    }
}
