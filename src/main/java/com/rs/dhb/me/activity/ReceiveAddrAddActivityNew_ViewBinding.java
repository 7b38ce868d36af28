/*
 * Binds the address-editing screen's views onto its fields, then clears them again, in the
 * ButterKnife view-binding pattern. A constructor looks up each view by id in the given root and
 * casts it to the field's type. It then assigns the result directly to the activity's field.
 * unbind() later sets all sixteen fields to null and detaches the binding, and it may run only
 * once.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class ReceiveAddrAddActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind
   * call is detected.
   */
  private ReceiveAddrAddActivityNew target;

  @UiThread
  public ReceiveAddrAddActivityNew_ViewBinding(ReceiveAddrAddActivityNew target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAddrAddActivityNew_ViewBinding(ReceiveAddrAddActivityNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change that drops any of these ids breaks screen
    // creation. The back button's id comes from the imported R class; the rest are qualified with
    // com.rs.ipc.R.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.layDefault = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.lay_default, "field 'layDefault'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.edtClient = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_client, "field 'edtClient'", EditText.class);
    target.tvDeailAddress = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tv_detail_address, "field 'tvDeailAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layDetailAddress = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.lay_detail_address, "field 'layDetailAddress'", RelativeLayout.class);
    target.lineAddrDetail = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.line_addr_detail, "field 'lineAddrDetail'", TextView.class);
    target.arrowBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.arrow_btn, "field 'arrowBtn'", ImageButton.class);
    target.areTipsV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.are_tips, "field 'areTipsV'", TextView.class);
    target.idAddressChangeEt = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.id_address_change_et, "field 'idAddressChangeEt'", EditText.class);
    target.idAddressChangeTv = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.id_address_change_tv, "field 'idAddressChangeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddrAddActivityNew target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released after unbinding, and the activity
    // must not use these fields afterward.
    target.ibtnBack = null;
    target.tvAddress = null;
    target.edtContact = null;
    target.edtPhone = null;
    target.layDefault = null;
    target.ivDefault = null;
    target.tvConfirm = null;
    target.edtClient = null;
    target.tvDeailAddress = null;
    target.tvTitle = null;
    target.layDetailAddress = null;
    target.lineAddrDetail = null;
    target.arrowBtn = null;
    target.areTipsV = null;
    target.idAddressChangeEt = null;
    target.idAddressChangeTv = null;
  }
}
