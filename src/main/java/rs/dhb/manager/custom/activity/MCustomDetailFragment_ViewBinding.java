/*
 * Binds the customer detail fragment's fields to views inside the given source view, and nulls
 * them all on unbind. A fragment has no window to search, so the caller passes in the inflated
 * layout; binding must come after inflation, and unbind releases the views again. Each lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type there, throws
 * IllegalStateException while binding, and the fields after it stay unset. Most rows pair a
 * RelativeLayout container with the TextView or EditText that shows its value, so a row and its
 * text are two separate fields.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rs.ipc.R;

public class MCustomDetailFragment_ViewBinding implements Unbinder {
  private MCustomDetailFragment target;

  /**
   * Binding touches views, so it is meant for the main thread.
   */
  @UiThread
  public MCustomDetailFragment_ViewBinding(final MCustomDetailFragment target, View source) {
    // The target is kept for unbind, which both nulls its fields and detects a second call.
    this.target = target;

    View view;
    // Name, login and number bind as EditText; status, type, area and address below bind as
    // TextView, each alongside its own RelativeLayout row.
    target.accountNameV = Utils.findRequiredViewAsType(source, R.id.account_name_e, "field 'accountNameV'", EditText.class);
    target.accountLoginV = Utils.findRequiredViewAsType(source, R.id.account_login_e, "field 'accountLoginV'", EditText.class);
    target.accountNumV = Utils.findRequiredViewAsType(source, R.id.account_num_e, "field 'accountNumV'", EditText.class);
    target.accountStatusLayout = Utils.findRequiredViewAsType(source, R.id.account_status_layout, "field 'accountStatusLayout'", RelativeLayout.class);
    target.accountStatusV = Utils.findRequiredViewAsType(source, R.id.account_status_t, "field 'accountStatusV'", TextView.class);
    target.accountTypeLayout = Utils.findRequiredViewAsType(source, R.id.account_type_layout, "field 'accountTypeLayout'", RelativeLayout.class);
    target.accountTypeV = Utils.findRequiredViewAsType(source, R.id.account_type_t, "field 'accountTypeV'", TextView.class);
    target.accountAreaLayout = Utils.findRequiredViewAsType(source, R.id.account_area_layout, "field 'accountAreaLayout'", RelativeLayout.class);
    target.accountAreaV = Utils.findRequiredViewAsType(source, R.id.account_area_t, "field 'accountAreaV'", TextView.class);
    target.accountAddrLayout = Utils.findRequiredViewAsType(source, R.id.account_addr_layout, "field 'accountAddrLayout'", RelativeLayout.class);
    target.accountAddrV = Utils.findRequiredViewAsType(source, R.id.account_addr_t, "field 'accountAddrV'", TextView.class);
    target.accountRemarkV = Utils.findRequiredViewAsType(source, R.id.account_mark_e, "field 'accountRemarkV'", EditText.class);
    // The ywy and pay rows follow the same container-and-text pattern, with account_pay_m_t
    // feeding accountPayV.
    target.accountywyLayout = Utils.findRequiredViewAsType(source, R.id.account_ywy_layout, "field 'accountywyLayout'", RelativeLayout.class);
    target.accountywyV = Utils.findRequiredViewAsType(source, R.id.account_ywy_t, "field 'accountywyV'", TextView.class);
    target.accountPayLayout = Utils.findRequiredViewAsType(source, R.id.account_pay_layout, "field 'accountPayLayout'", RelativeLayout.class);
    target.accountPayV = Utils.findRequiredViewAsType(source, R.id.account_pay_m_t, "field 'accountPayV'", TextView.class);
    // The sd pay group binds three views: sd_pay_line, its layout and the sd_pay text.
    target.sdPayLine = Utils.findRequiredViewAsType(source, R.id.sd_pay_line, "field 'sdPayLine'", TextView.class);
    target.sdPayLayout = Utils.findRequiredViewAsType(source, R.id.sd_pay_layout, "field 'sdPayLayout'", RelativeLayout.class);
    target.sdPayV = Utils.findRequiredViewAsType(source, R.id.sd_pay, "field 'sdPayV'", TextView.class);
    // Contact, email and phone are editable, like the name group.
    target.accountContactV = Utils.findRequiredViewAsType(source, R.id.account_contact_e, "field 'accountContactV'", EditText.class);
    target.accountEmailV = Utils.findRequiredViewAsType(source, R.id.account_email_e, "field 'accountEmailV'", EditText.class);
    target.accountPhoneV = Utils.findRequiredViewAsType(source, R.id.account_phone_e, "field 'accountPhoneV'", EditText.class);
    // The login and order time rows bind their layouts here, and their EditTexts further down as
    // mAccountTimeE and mOrderTimeE.
    target.rlLoginTime = Utils.findRequiredViewAsType(source, R.id.rl_login_time, "field 'rlLoginTime'", RelativeLayout.class);
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
    // sendMsgBtn binds as a TextView, not a Button, whatever its name suggests.
    target.sendMsgBtn = Utils.findRequiredViewAsType(source, R.id.send_msg_btn, "field 'sendMsgBtn'", TextView.class);
    // The password row binds its container and the account_pwd_e field here, and the ic_tips text
    // further down as pwdTipsV.
    target.accountPwdLayout = Utils.findRequiredViewAsType(source, R.id.account_pwd_layout, "field 'accountPwdLayout'", RelativeLayout.class);
    target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.account_pwd_e, "field 'pwdEditText'", EditText.class);
    target.remarkLine = Utils.findRequiredViewAsType(source, R.id.remark_line, "field 'remarkLine'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", RelativeLayout.class);
    // Save and the two order buttons bind as Button, so the layout must supply a Button or a
    // subclass for each of them.
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.custom_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.pwdTipsV = Utils.findRequiredViewAsType(source, R.id.ic_tips, "field 'pwdTipsV'", TextView.class);
    // stdOrderBtn takes x_order_btn and fdOrderBtn takes f_order_btn; the field and id names
    // differ, so match them by id.
    target.stdOrderBtn = Utils.findRequiredViewAsType(source, R.id.x_order_btn, "field 'stdOrderBtn'", Button.class);
    target.fdOrderBtn = Utils.findRequiredViewAsType(source, R.id.f_order_btn, "field 'fdOrderBtn'", Button.class);
    target.mAccountTimeE = Utils.findRequiredViewAsType(source, R.id.account_time_e, "field 'mAccountTimeE'", EditText.class);
    target.mOrderTimeE = Utils.findRequiredViewAsType(source, R.id.order_time_e, "field 'mOrderTimeE'", EditText.class);
    // id_shdz_ll binds as a plain View, so any type of view satisfies it.
    target.id_shdz_ll = Utils.findRequiredViewAsType(source, R.id.id_shdz_ll, "field 'id_shdz_ll'", View.class);
    // actionText1 takes account_bj, and each later actionTextN takes the account_bjN with the same
    // number.
    target.actionText1 = Utils.findRequiredViewAsType(source, R.id.account_bj, "field 'actionText1'", TextView.class);
    target.actionText2 = Utils.findRequiredViewAsType(source, R.id.account_bj2, "field 'actionText2'", TextView.class);
    target.actionText3 = Utils.findRequiredViewAsType(source, R.id.account_bj3, "field 'actionText3'", TextView.class);
    target.actionText4 = Utils.findRequiredViewAsType(source, R.id.account_bj4, "field 'actionText4'", TextView.class);
    target.actionText5 = Utils.findRequiredViewAsType(source, R.id.account_bj5, "field 'actionText5'", TextView.class);
    target.actionText6 = Utils.findRequiredViewAsType(source, R.id.account_bj6, "field 'actionText6'", TextView.class);
    target.actionText7 = Utils.findRequiredViewAsType(source, R.id.account_bj7, "field 'actionText7'", TextView.class);
    target.actionText8 = Utils.findRequiredViewAsType(source, R.id.account_bj8, "field 'actionText8'", TextView.class);
    target.actionText9 = Utils.findRequiredViewAsType(source, R.id.account_bj9, "field 'actionText9'", TextView.class);
    target.actionText10 = Utils.findRequiredViewAsType(source, R.id.account_bj10, "field 'actionText10'", TextView.class);
    target.actionText12 = Utils.findRequiredViewAsType(source, R.id.account_bj12, "field 'actionText12'", TextView.class);
    target.actionText13 = Utils.findRequiredViewAsType(source, R.id.account_bj13, "field 'actionText13'", TextView.class);
    target.actionText16 = Utils.findRequiredViewAsType(source, R.id.account_bj16, "field 'actionText16'", TextView.class);
    target.resetPwdTextView = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwdTextView'", TextView.class);
    // The billing cycle block binds four TextViews under their own ids, plus layoutBillingCycle as
    // a plain View, so that container can be any type of view.
    target.tvBillingCycle = Utils.findRequiredViewAsType(source, R.id.tvBillingCycle, "field 'tvBillingCycle'", TextView.class);
    target.tvResidualAmount = Utils.findRequiredViewAsType(source, R.id.tvResidualAmount, "field 'tvResidualAmount'", TextView.class);
    target.tvCreditAmount = Utils.findRequiredViewAsType(source, R.id.tvCreditAmount, "field 'tvCreditAmount'", TextView.class);
    target.tvOverdueDays = Utils.findRequiredViewAsType(source, R.id.tvOverdueDays, "field 'tvOverdueDays'", TextView.class);
    target.layoutBillingCycle = Utils.findRequiredViewAsType(source, R.id.layoutBillingCycle, "field 'layoutBillingCycle'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCustomDetailFragment target = this.target;
    // Unbinding twice throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second call throw.
    this.target = null;

    // Every field bound above is nulled, so the fragment keeps no reference to the old layout's
    // views.
    target.accountNameV = null;
    target.accountLoginV = null;
    target.accountNumV = null;
    target.accountStatusLayout = null;
    target.accountStatusV = null;
    target.accountTypeLayout = null;
    target.accountTypeV = null;
    target.accountAreaLayout = null;
    target.accountAreaV = null;
    target.accountAddrLayout = null;
    target.accountAddrV = null;
    target.accountRemarkV = null;
    target.accountywyLayout = null;
    target.accountywyV = null;
    target.accountPayLayout = null;
    target.accountPayV = null;
    target.sdPayLine = null;
    target.sdPayLayout = null;
    target.sdPayV = null;
    target.accountContactV = null;
    target.accountEmailV = null;
    target.accountPhoneV = null;
    target.rlLoginTime = null;
    target.rlOrderTime = null;
    target.sendMsgBtn = null;
    target.accountPwdLayout = null;
    target.pwdEditText = null;
    target.remarkLine = null;
    target.remarkLayout = null;
    target.saveBtn = null;
    target.btnLayout = null;
    target.pwdTipsV = null;
    target.stdOrderBtn = null;
    target.fdOrderBtn = null;
    target.mAccountTimeE = null;
    target.mOrderTimeE = null;
    // Nulling follows the same order as binding, so a new field needs a line in both places.
    target.id_shdz_ll = null;
    target.actionText1 = null;
    target.actionText2 = null;
    target.actionText3 = null;
    target.actionText4 = null;
    target.actionText5 = null;
    target.actionText6 = null;
    target.actionText7 = null;
    target.actionText8 = null;
    target.actionText9 = null;
    target.actionText10 = null;
    target.actionText12 = null;
    target.actionText13 = null;
    target.actionText16 = null;
    target.resetPwdTextView = null;
    target.tvBillingCycle = null;
    target.tvResidualAmount = null;
    target.tvCreditAmount = null;
    target.tvOverdueDays = null;
    target.layoutBillingCycle = null;
  }
}
