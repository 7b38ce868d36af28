/*
 * A ButterKnife binder that fills FollowUsInstruction's four view fields from a view tree and
 * clears them again. The constructor looks up each view by id and throws if one is missing or has
 * the wrong type. unbind may run only once.
 */
package com.rs.dhb.redpack;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class FollowUsInstruction_ViewBinding implements Unbinder {
  private FollowUsInstruction target;

  @UiThread
  public FollowUsInstruction_ViewBinding(FollowUsInstruction target) {
    // With no source view given, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUsInstruction_ViewBinding(FollowUsInstruction target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is absent or the
    // view is of another type.
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
    target.openWX = Utils.findRequiredViewAsType(source, R.id.open_wx, "field 'openWX'", TextView.class);
    target.copyAccount = Utils.findRequiredViewAsType(source, R.id.copy_public_account, "field 'copyAccount'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUsInstruction target = this.target;
    // A second call throws instead of doing nothing, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageBack = null;
    target.openWX = null;
    target.copyAccount = null;
    target.accountName = null;
  }
}
