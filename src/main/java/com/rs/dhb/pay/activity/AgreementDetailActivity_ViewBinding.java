/*
 * Looks up AgreementDetailActivity's title, content and back views under a root view and assigns
 * them to the activity's fields; unbind sets them back to null. No click listeners are set here,
 * so there is nothing else to undo.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class AgreementDetailActivity_ViewBinding implements Unbinder {
    private AgreementDetailActivity target;

    @UiThread
    public AgreementDetailActivity_ViewBinding(AgreementDetailActivity target) {
        // Uses the decor view as the root, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementDetailActivity_ViewBinding(AgreementDetailActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.m_account_title, "field 'title'", TextView.class);
        target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementDetailActivity target = this.target;
        // Throws on a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text_content = null;
        target.back = null;
    }
}
