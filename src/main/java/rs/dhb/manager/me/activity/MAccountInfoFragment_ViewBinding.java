/*
 * Binds MAccountInfoFragment's view fields to views in an inflated layout, and clears them on
 * unbind. The constructor looks up each required id in source and assigns it to the matching field
 * on target. Each assignment is checked against the field's type, and a missing id stops the
 * binding with an error that names the field. unbind clears target and then nulls the same fields.
 * Calling it a second time throws.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MAccountInfoFragment_ViewBinding implements Unbinder {

  private MAccountInfoFragment target;

  @UiThread
  public MAccountInfoFragment_ViewBinding(MAccountInfoFragment target, View source) {
    this.target = target;
    
    // The string argument names the field in the error raised when the id is missing or has the
    // wrong type.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.roleV = Utils.findRequiredViewAsType(source,R.id.tv_account_create,"field 'roleV'",TextView.class);

    target.edtStaffType = Utils.findRequiredViewAsType(source, R.id.edt_staff_type, "field 'edtStaffType'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
    target.edtJob = Utils.findRequiredViewAsType(source, R.id.edt_job, "field 'edtJob'", TextView.class);
    target.edtBranch = Utils.findRequiredViewAsType(source, R.id.edt_branch, "field 'edtBranch'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", TextView.class);
    target.edtQQ = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQQ'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextView.class);

    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'jobLayout'", RelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);

    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    // wtV is declared as a plain View, so it is looked up without a type check.
    target.wtV = Utils.findRequiredView(source,R.id.wt_view,"field 'wtV'");
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.change_layout, "field 'changeLayout'", RelativeLayout.class);
    
    target.id_bind_wx_rl = Utils.findRequiredViewAsType(source,R.id.id_bind_wx_rl,"field 'id_bind_wx_rl'", RelativeLayout.class);
    target.id_bind_wx_tv = Utils.findRequiredViewAsType(source,R.id.id_bind_wx_tv,"field 'id_bind_wx_tv'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MAccountInfoFragment target = this.target;
    // Guards against a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.tvAccountName = null;
    target.roleV = null;
    
    target.edtStaffType = null;
    target.edtName = null;
    target.edtJob = null;
    target.edtBranch = null;
    target.edtMobile = null;
    target.edtQQ = null;
    target.edtEmail = null;

    target.nameLayout = null;
    target.jobLayout = null;
    target.phoneLayout = null;
    target.qqLayout = null;
    target.emailLayout = null;

    target.logoutBtn = null;
    target.wtV = null;
    target.changeLayout = null;

    target.id_bind_wx_rl = null;
    target.id_bind_wx_tv = null;
  }
}
