/*
 * Wires the three text views of an OperateLogAdapter row holder to views found by id in the row
 * layout, and later clears them. The constructor fills time, title and remarkV; unbind drops those
 * references.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OperateLogAdapter$Holder_ViewBinding implements Unbinder {
    private OperateLogAdapter.Holder target;

    @UiThread
    public OperateLogAdapter$Holder_ViewBinding(OperateLogAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup checks both that the id exists and that the view is a TextView, failing with
        // an error that names the field in the quoted string.
        target.time = Utils.findRequiredViewAsType(source, R.id.operate_lv_time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.operate_lv_content, "field 'title'", TextView.class);
        target.remarkV = Utils.findRequiredViewAsType(source, R.id.operate_lv_content_remark, "field 'remarkV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperateLogAdapter.Holder target = this.target;
        // unbind is single-use: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.title = null;
        target.remarkV = null;
    }
}
