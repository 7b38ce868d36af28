/*
 * Binds InPutAddrActivity's six view fields by id, from the window's decor view or a given root,
 * and clears them in unbind(). Each lookup throws if the id is missing or the view has another
 * type, so the layout set in onCreate must contain all six. A second unbind() throws because the
 * target reference is cleared first.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class InPutAddrActivity_ViewBinding implements Unbinder {
  private InPutAddrActivity target;

  @UiThread
  public InPutAddrActivity_ViewBinding(InPutAddrActivity target) {
    // The decor view only holds the layout's views once setContentView has run, so binding must
    // follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InPutAddrActivity_ViewBinding(InPutAddrActivity target, View source) {
    this.target = target;

    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvChosen = Utils.findRequiredViewAsType(source, R.id.tv_chosen, "field 'mTvChosen'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", EditText.class);
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'navLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutAddrActivity target = this.target;
    // Guards against unbinding twice. The target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvConfirm = null;
    target.mTvChosen = null;
    target.mTvDetailAddress = null;
    target.navLayout = null;
    target.rootLayout = null;
  }
}
