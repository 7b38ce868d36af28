/*
 * Binds ListActivity's header title field and routes clicks on header_back to its onClick, in the
 * form ButterKnife generates. The one-argument constructor binds against the window's decor view.
 * unbind clears the field and the click listener, and it throws if called a second time.
 */
package com.rs.dhb.base.activity.listActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ListActivity_ViewBinding implements Unbinder {
    private ListActivity target;

    private View headerBackView;

    @UiThread
    public ListActivity_ViewBinding(ListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ListActivity_ViewBinding(final ListActivity target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);

        headerBackView = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on back reaches onClick once.
        headerBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;

        // The listener is removed as well as the reference, so the view no longer holds a callback
        // into the target.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
