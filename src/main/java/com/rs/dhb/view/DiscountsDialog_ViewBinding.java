/*
 * ButterKnife binding for DiscountsDialog. It assigns the list and button fields from a root view
 * and routes button clicks to onViewClicked. On unbind it clears the fields and the click
 * listener.
 */
package com.rs.dhb.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class DiscountsDialog_ViewBinding implements Unbinder {
    private DiscountsDialog target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View clickView;

    @UiThread
    public DiscountsDialog_ViewBinding(DiscountsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountsDialog_ViewBinding(final DiscountsDialog target, View source) {
        this.target = target;
        View view;

        target.mRvDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'mRvDiscounts'", RecyclerView.class);
        // The button is looked up once as a plain View and then cast, because the same view both
        // fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_get_discounts, "field 'mTvGetDiscounts' and method 'onViewClicked'");
        target.mTvGetDiscounts = Utils.castView(view, R.id.tv_get_discounts, "field 'mTvGetDiscounts'", SkinTextView.class);
        clickView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountsDialog target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDiscounts = null;
        target.mTvGetDiscounts = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
