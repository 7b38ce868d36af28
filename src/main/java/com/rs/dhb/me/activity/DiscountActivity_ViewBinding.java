/*
 * Finds the discount screen's views in a root view and stores them in the activity's fields. It
 * also wires the back button and the right-hand title text to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses the work: it
 * clears every bound field and both click listeners, and it may run only once per binding.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rs.ipc.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the binding has already been
   * released.
   */
  private DiscountActivity target;

  /**
   * Kept so unbind can still reach the back button and detach its listener after the activity's
   * field is nulled.
   */
  private View ibBackView;

  /**
   * Kept for the same reason as ibBackView, for the right-hand title text.
   */
  private View tvRightView;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    // Reused for both clickable views: each is found once, cast into its typed field, saved in a
    // binding field, and then given a listener.
    View view;
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", ImageView.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", ImageView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it forwards the view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Both clickable views share onViewClicked, so that method must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if an id is absent from the layout or its view has a different
    // type, so the layout must hold every id bound here.
    target.mTvNoDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_no_discounts, "field 'mTvNoDiscounts'", TextView.class);
    target.mLlNoDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_no_discounts, "field 'mLlNoDiscounts'", LinearLayout.class);
    target.mRvDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'mRvDiscounts'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRvDiscounts1 = Utils.findRequiredViewAsType(source, R.id.rv_discounts1, "field 'mRvDiscounts1'", RecyclerView.class);
    target.mRvDiscounts2 = Utils.findRequiredViewAsType(source, R.id.rv_discounts2, "field 'mRvDiscounts2'", RecyclerView.class);
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // A second call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mIbBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvNoDiscounts = null;
    target.mLlNoDiscounts = null;
    target.mRvDiscounts = null;
    target.mTabLayout = null;
    target.mRvDiscounts1 = null;
    target.mRvDiscounts2 = null;
    target.mLlLine = null;

    // These use the saved views rather than the activity's fields, because the activity's fields
    // were nulled above.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
