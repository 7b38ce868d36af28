/*
 * Connects the fields of SettingActivity to its views for ButterKnife and clears them again. The
 * two-argument constructor finds each view under the given root, while the one-argument form uses
 * the activity window's decor view as that root. unbind sets each field back to null and throws if
 * it is called a second time.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Typed lookups check both presence and class, so a missing id or a view of another type fails
    // here with an exception naming the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.setting_info_back, "field 'backBtn'", ImageButton.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.setting_edit_password, "field 'editPassword'", RelativeLayout.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.setting_edit_account, "field 'editAccount'", RelativeLayout.class);
    target.personInfo = Utils.findRequiredViewAsType(source, R.id.setting_person_info, "field 'personInfo'", RelativeLayout.class);
    target.id_bind_wx_rl = Utils.findRequiredViewAsType(source, R.id.id_bind_wx_rl, "field 'id_bind_wx_rl'", RelativeLayout.class);
    target.id_bind_wx_tv = Utils.findRequiredViewAsType(source, R.id.id_bind_wx_tv, "field 'id_bind_wx_tv'", TextView.class);
    // logoutAccount and messageSetting are bound as plain View, so only their presence is checked,
    // not their type.
    target.logoutAccount = Utils.findRequiredView(source, R.id.logoutAccount, "field 'logoutAccount'");
    target.messageSetting = Utils.findRequiredView(source, R.id.messageSetting, "field 'messageSetting'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.backBtn = null;
    target.editPassword = null;
    target.editAccount = null;
    target.personInfo = null;
    target.id_bind_wx_rl = null;
    target.id_bind_wx_tv = null;
    target.logoutAccount = null;
    target.messageSetting = null;
  }
}
