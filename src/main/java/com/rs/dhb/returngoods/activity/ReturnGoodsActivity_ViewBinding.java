/*
 * Assigns the activity's back button, title and right-button fields from views found in a source
 * view, and nulls them on unbind. The one-argument constructor searches the window's decor view.
 * unbind may run once; a second call throws because the activity reference is cleared first.
 */
package com.rs.dhb.returngoods.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsActivity activity;

  @UiThread
  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity activity) {
    // The decor view covers the whole window, so all three ids are found anywhere in the content
    // set by setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails if its id is missing or has the wrong view type, so the layout must
    // contain all three views.
    activity.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    // The ids come from two generated R classes, matching the annotations on the activity's
    // fields.
    activity.titleV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.return_goods_title, "field 'titleV'", TextView.class);
    activity.rightBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.return_goods_right, "field 'rightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeated unbind call throw.
    this.activity = null;

    activity.ibtnBack = null;
    activity.titleV = null;
    activity.rightBtn = null;
  }
}
