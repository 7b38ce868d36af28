/*
 * Connects AddDistinguishCartActivity's fields to views found under a root view. It also routes
 * clicks on the bank button, back button and finish button to the activity's onViewClicked, and
 * unbind reverses both steps. The three clicked views are held here only so that unbind can detach
 * their listeners.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class AddDistinguishCartActivity_ViewBinding implements Unbinder {
    private AddDistinguishCartActivity target;

    private View getBankView;
    private View backView;
    private View finishView;

    @UiThread
    public AddDistinguishCartActivity_ViewBinding(AddDistinguishCartActivity target) {
        // Uses the window's decor view as the root, so every id must already exist in the content
        // view before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDistinguishCartActivity_ViewBinding(final AddDistinguishCartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when a view is missing or has another type, and names the
        // field in its message.
        target.card_edit = Utils.findRequiredViewAsType(source, R.id.card_edit, "field 'card_edit'", EditText.class);
        target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
        target.card_name_edit = Utils.findRequiredViewAsType(source, R.id.card_name_edit, "field 'card_name_edit'", EditText.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.get_bank, "field 'get_bankV' and method 'onViewClicked'");
        target.get_bankV = Utils.castView(view, R.id.get_bank, "field 'get_bankV'", ImageButton.class);
        getBankView = view;
        // ButterKnife's debouncing listener lets rapid repeated taps reach onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDistinguishCartActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card_edit = null;
        target.name_edit = null;
        target.card_name_edit = null;
        target.tipsV = null;
        target.get_bankV = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        getBankView.setOnClickListener(null);
        getBankView = null;
        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
