/*
 * Binds InviteRewardActivity's views by id into its fields and routes back-button clicks to
 * onViewClicked. unbind reverses this by nulling the fields and removing the listener. The binding
 * keeps the target and the back view only so that unbind can undo its own work.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class InviteRewardActivity_ViewBinding implements Unbinder {
  private InviteRewardActivity target;

  private View ibBackView;

  @UiThread
  public InviteRewardActivity_ViewBinding(InviteRewardActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRewardActivity_ViewBinding(final InviteRewardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception whose message names the field, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvInvitedNumber = Utils.findRequiredViewAsType(source, R.id.tv_invited_number, "field 'mTvInvitedNumber'", TextView.class);
    target.mTvUsedNumber = Utils.findRequiredViewAsType(source, R.id.tv_used_number, "field 'mTvUsedNumber'", TextView.class);
    target.mRvCustomers = Utils.findRequiredViewAsType(source, R.id.rv_customers, "field 'mRvCustomers'", RecyclerView.class);
    target.mTvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'mTvNoMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardActivity target = this.target;
    // A second unbind fails fast instead of touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvMoney = null;
    target.mTvInvitedNumber = null;
    target.mTvUsedNumber = null;
    target.mRvCustomers = null;
    target.mTvNoMore = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
