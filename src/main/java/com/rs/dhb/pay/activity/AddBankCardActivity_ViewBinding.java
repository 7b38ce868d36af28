/*
 * ButterKnife binding that fills the activity's annotated view fields by id and clears them again.
 * The one-argument constructor searches the activity's decor view. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or has the wrong type, naming the field in the
 * message. unbind drops its target before nulling the fields, so it can run once and a second call
 * throws IllegalStateException.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // mImBankList and back are looked up without a type check, as plain View.
    target.mImBankList = Utils.findRequiredView(source, R.id.im_bank_list, "field 'mImBankList'");
    target.yzmBtn = Utils.findRequiredViewAsType(source, R.id.yzm_btn, "field 'yzmBtn'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'btnConfirm'", TextView.class);
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.editBankCode = Utils.findRequiredViewAsType(source, R.id.edit_bank_code, "field 'editBankCode'", EditText.class);
    target.editIdCardName = Utils.findRequiredViewAsType(source, R.id.edit_id_card_name, "field 'editIdCardName'", EditText.class);
    target.editIdCardNum = Utils.findRequiredViewAsType(source, R.id.edit_id_card_num, "field 'editIdCardNum'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edtPhone'", EditText.class);
    target.yzmV = Utils.findRequiredViewAsType(source, R.id.edt_vld, "field 'yzmV'", EditText.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @CallSuper
  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so later listener code that touches them
    // would throw.
    target.mImBankList = null;
    target.yzmBtn = null;
    target.btnConfirm = null;
    target.checkAgreement = null;
    target.tvAgreement = null;
    target.bankName = null;
    target.editBankCode = null;
    target.editIdCardName = null;
    target.editIdCardNum = null;
    target.edtPhone = null;
    target.yzmV = null;
    target.back = null;
  }
}
