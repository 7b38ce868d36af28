/*
 * Connects RebateListFragment's eleven view fields to layout views by id. Each lookup fails with a
 * message that names the field if the view is missing or has another type. unbind clears the
 * fields and can be called once; a second call throws because the target is already null. The
 * fragment sets its own click listeners in onCreateView, so this class holds no listeners.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class RebateListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    private RebateListFragment target;

    @UiThread
    public RebateListFragment_ViewBinding(RebateListFragment target, View source) {
        this.target = target;

        target.listV = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list, "field 'listV'", ListView.class);
        target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
        target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list_no_data, "field 'failLoadLayout'", LinearLayout.class);
        target.tab1Btn = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1Btn'", TextView.class);
        target.tab2Btn = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2Btn'", TextView.class);
        target.helpBtn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", ImageView.class);
        target.text1V = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1V'", TextView.class);
        target.text2V = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2V'", TextView.class);
        target.text3V = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3V'", TextView.class);
        target.text4V = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4V'", TextView.class);
        target.lxLayout = Utils.findRequiredViewAsType(source, R.id.lx_layout, "field 'lxLayout'", ConstraintLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so its fields can still be cleared after
        // this.target is set to null.
        RebateListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.listV = null;
            target.failureTipsV = null;
            target.failLoadLayout = null;
            target.tab1Btn = null;
            target.tab2Btn = null;
            target.helpBtn = null;
            target.text1V = null;
            target.text2V = null;
            target.text3V = null;
            target.text4V = null;
            target.lxLayout = null;

        }
    }
}
