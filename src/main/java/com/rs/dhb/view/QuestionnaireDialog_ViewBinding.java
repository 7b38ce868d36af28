/*
 * Wires QuestionnaireDialog's close and accept buttons to its onclick method and can remove that
 * wiring again. The dialog has no bound fields, so the constructor only finds the two views, keeps
 * them and attaches debouncing listeners. unbind detaches the listeners and throws if it runs a
 * second time.
 */
package com.rs.dhb.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

/**
 * QuestionnaireDialog
 */
public class QuestionnaireDialog_ViewBinding implements Unbinder {
    private QuestionnaireDialog target;

    private View viewCloseBtn;
    private View viewAcceptBtn;

    @UiThread
    public QuestionnaireDialog_ViewBinding(QuestionnaireDialog target) {
        // Looks up views under the dialog window's decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireDialog_ViewBinding(final QuestionnaireDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.questionnaire_close_btn, "method 'onclick'");
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.questionnaire_accept_btn, "method 'onclick'");
        viewAcceptBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of touching views that were
        // already cleared.
        this.target = null;

        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewAcceptBtn.setOnClickListener(null);
        viewAcceptBtn = null;
    }
}
