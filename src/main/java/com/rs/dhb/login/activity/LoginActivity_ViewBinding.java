/*
 * Assigns LoginActivity's view fields from its layout by resource id, and sets them back to null
 * in unbind. Utils.findRequiredViewAsType fails when an id is absent under the root or the view
 * has a different type, so layout ids and field types must stay in step. Each binding can be
 * unbound only once.
 */
package com.rs.dhb.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set while the binding is active. null means unbind has already run.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each line looks up one id under source. The quoted text names the field for the error raised
    // when that view is absent or of the wrong type.
    target.idWeixiniLogin = Utils.findRequiredViewAsType(source, R.id.id_weixini_login, "field 'idWeixiniLogin'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.iv_shang, "field 'ivShang'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", SkinTextView.class);
    target.ivDhb = Utils.findRequiredViewAsType(source, R.id.iv_dhb, "field 'ivDhb'", ImageView.class);
    target.ivAccountClear = Utils.findRequiredViewAsType(source, R.id.iv_account_clear, "field 'ivAccountClear'", ImageView.class);
    target.ivPsdClear = Utils.findRequiredViewAsType(source, R.id.iv_psd_clear, "field 'ivPsdClear'", ImageView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", RelativeLayout.class);
    // Some field names differ from their ids: tipsV uses tips, scContainer uses scroll_container
    // and dyBtn uses tv_douyin. A rename must update both the field and the id.
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.tvEnvinorment = Utils.findRequiredViewAsType(source, R.id.tv_envinorment, "field 'tvEnvinorment'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scContainer'", ScrollView.class);
    target.dyBtn = Utils.findRequiredViewAsType(source, R.id.tv_douyin, "field 'dyBtn'", TextView.class);
    target.id_private_tv = Utils.findRequiredViewAsType(source, R.id.id_private_tv, "field 'id_private_tv'", TextView.class);
    target.id_private_cb = Utils.findRequiredViewAsType(source, R.id.id_private_cb, "field 'id_private_cb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idWeixiniLogin = null;
    target.llLogin = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.ivShang = null;
    target.btnLogin = null;
    target.ivDhb = null;
    target.ivAccountClear = null;
    target.ivPsdClear = null;
    target.tvExperience = null;
    target.tvForgetPassword = null;
    target.tvRegist = null;
    target.layInfo = null;
    target.tipsV = null;
    target.tvEnvinorment = null;
    target.tvCompany = null;
    target.scContainer = null;
    target.dyBtn = null;
    target.id_private_tv = null;
    target.id_private_cb = null;
  }
}
