/*
 * Looks up the activity's three view fields by id, failing fast on a missing or mistyped view, and
 * clears them again on unbind.
 */
package com.rs.dhb.promotion.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class ComboListActivity_ViewBinding implements Unbinder {
  private ComboListActivity target;

  @UiThread
  public ComboListActivity_ViewBinding(ComboListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboListActivity_ViewBinding(ComboListActivity target, View source) {
    this.target = target;

    // The description string only names the field in the exception thrown when the view is absent
    // or of another type.
    target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'mNavLayout'", Toolbar.class);
    target.mComboList = Utils.findRequiredViewAsType(source, R.id.combo_list, "field 'mComboList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboListActivity target = this.target;
    // A second unbind throws. After the first, the fields are null, so later callbacks must check
    // them, as the activity does for mRefreshLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavLayout = null;
    target.mComboList = null;
    target.mRefreshLayout = null;
  }
}
