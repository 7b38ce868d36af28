/*
 * Binds each view that the forgotten-password activity needs by looking up its id under a given
 * root view and assigning it to the matching activity field. unbind releases them again.
 */
package com.rs.dhb.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // With no root given, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field given here.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_phone, "field 'edtPhone'", ClearEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.yzmBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.yzm_btn, "field 'yzmBtn'", Button.class);
    target.yzmV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_vld, "field 'yzmV'", ClearEditText.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    target.voiceBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.voice, "field 'voiceBtn'", TextView.class);
    target.valLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.val_layout, "field 'valLayout'", LinearLayout.class);
    target.codeImgV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.bgt_dtl_img, "field 'codeImgV'", SimpleDraweeView.class);
    target.sbmV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.valid_code, "field 'sbmV'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.ibtnBack = null;
    target.edtPhone = null;
    target.btnConfirm = null;
    target.yzmBtn = null;
    target.yzmV = null;
    target.voiceLayout = null;
    target.voiceBtn = null;
    target.valLayout = null;
    target.codeImgV = null;
    target.sbmV = null;
  }
}
