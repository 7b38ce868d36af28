/*
 * Connects the role screen's three tappable views to ChosenRoleActivity.onClick and disconnects
 * them on unbind. Each view is looked up by id, kept in a field so unbind can reach it, and given
 * a DebouncingOnClickListener that forwards the click.
 */
package com.rs.dhb.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ChosenRoleActivity_ViewBinding implements Unbinder {
  private ChosenRoleActivity target;

  private View scanView;
  private View mLayoutView;
  private View cLayoutView;

  @UiThread
  public ChosenRoleActivity_ViewBinding(ChosenRoleActivity target) {
    // Searches under the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChosenRoleActivity_ViewBinding(final ChosenRoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_layout, "method 'onClick'");
    mLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_layout, "method 'onClick'");
    cLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosenRoleActivity target = this.target;
    // Calling unbind a second time fails at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their captured references to the activity, so the views no
    // longer hold on to it.
    scanView.setOnClickListener(null);
    scanView = null;
    mLayoutView.setOnClickListener(null);
    mLayoutView = null;
    cLayoutView.setOnClickListener(null);
    cLayoutView = null;
  }
}
