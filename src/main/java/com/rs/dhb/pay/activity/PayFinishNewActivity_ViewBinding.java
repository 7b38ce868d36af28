/*
 * Connects each view field of PayFinishNewActivity to the view with its ID, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one fills the fields from any given root. After unbind, the stored activity
 * is gone and the binding cannot be used again.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.ClockCircleAnimaView;

public class PayFinishNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PayFinishNewActivity target;

  @UiThread
  public PayFinishNewActivity_ViewBinding(PayFinishNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws when an ID is missing or
   * the view has another type, naming the field in the message; the layout under source must
   * therefore hold all eighteen IDs.
   */
  @UiThread
  public PayFinishNewActivity_ViewBinding(PayFinishNewActivity target, View source) {
    this.target = target;

    target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.pay_finish_left, "field 'buttonLeft'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.pay_finish_right, "field 'buttonRight'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pay_finish_title, "field 'title'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips, "field 'tipsV'", TextView.class);
    target.tipsV1 = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips1, "field 'tipsV1'", TextView.class);
    target.methoddLayout = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck_layout, "field 'methoddLayout'", LinearLayout.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck, "field 'methodV'", TextView.class);
    target.redPack = Utils.findRequiredViewAsType(source, R.id.red_pack, "field 'redPack'", ImageView.class);
    target.payFinishImg = Utils.findRequiredViewAsType(source, R.id.pay_finish_img, "field 'payFinishImg'", ImageView.class);
    target.watImg = Utils.findRequiredViewAsType(source, R.id.pay_wait_img, "field 'watImg'", ClockCircleAnimaView.class);
    target.method1 = Utils.findRequiredViewAsType(source, R.id.method1_text, "field 'method1'", TextView.class);
    target.method1Amount = Utils.findRequiredViewAsType(source, R.id.method1_text_account, "field 'method1Amount'", TextView.class);
    target.method1Status = Utils.findRequiredViewAsType(source, R.id.method1_status, "field 'method1Status'", TextView.class);
    target.method2 = Utils.findRequiredViewAsType(source, R.id.method2_text, "field 'method2'", TextView.class);
    target.method2Amount = Utils.findRequiredViewAsType(source, R.id.method2_text_account, "field 'method2Amount'", TextView.class);
    target.method2Status = Utils.findRequiredViewAsType(source, R.id.method2_status, "field 'method2Status'", TextView.class);
    target.med2Layout = Utils.findRequiredViewAsType(source, R.id.pay_method2_layout, "field 'med2Layout'", LinearLayout.class);
    target.med1Layout = Utils.findRequiredViewAsType(source, R.id.pay_method1_layout, "field 'med1Layout'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException. Otherwise the target reference is released first,
   * then every view field is set to null so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayFinishNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLeft = null;
    target.buttonRight = null;
    target.title = null;
    target.tipsV = null;
    target.tipsV1 = null;
    target.methoddLayout = null;
    target.methodV = null;
    target.redPack = null;
    target.payFinishImg = null;
    target.watImg = null;
    target.method1 = null;
    target.method1Amount = null;
    target.method1Status = null;
    target.method2 = null;
    target.method2Amount = null;
    target.method2Status = null;
    target.med2Layout = null;
    target.med1Layout = null;
  }
}
