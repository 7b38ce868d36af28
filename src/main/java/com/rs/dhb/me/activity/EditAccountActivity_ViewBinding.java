/*
 * Finds the account-change screen's views in a root view and assigns them to the activity's
 * fields; the lookup fails if any id is absent or has another type. No click listeners are set
 * here, because the activity registers those itself in initView. unbind nulls every bound field
 * and throws if it is called a second time.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.view.SkinTextView;
import com.rs.hongfubaicao.com.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  private EditAccountActivity target;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set, as
    // onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target, View source) {
    this.target = target;

    // The back button's id is resolved through the imported R class, while the other ids use
    // com.rs.ipc.R.
    target.ibtnBackV = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBackV'", ImageButton.class);
    target.textView = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_acct_curt_acct, "field 'textView'", TextView.class);
    target.oldPasswordV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_old_password, "field 'oldPasswordV'", EditText.class);
    target.edtNewPhoneV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_acct_phone, "field 'edtNewPhoneV'", EditText.class);
    target.edtcodeV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_acct_code, "field 'edtcodeV'", EditText.class);
    target.codeV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_acct_sd_code, "field 'codeV'", SkinTextView.class);
    target.confirmV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_account_btn, "field 'confirmV'", SkinTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBackV = null;
    target.textView = null;
    target.oldPasswordV = null;
    target.edtNewPhoneV = null;
    target.edtcodeV = null;
    target.codeV = null;
    target.confirmV = null;
  }
}
