/*
 * Connects PersonInfoActivity's nine view fields to their views by id and clears them all in
 * unbind. The one-argument constructor searches the activity's whole window.
 * findRequiredViewAsType checks both that the view exists and its type, while id_addr_thdz_ll uses
 * findRequiredView because the field is a plain View. Each quoted field name is used in the error
 * reported when a view is missing.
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

import com.rs.ipc.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The window's decor view is the search root, so any view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.person_info_back, "field 'backBtn'", ImageButton.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtQq = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQq'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.ps_me_user_account, "field 'tvAccount'", TextView.class);
    target.id_addr_tv = Utils.findRequiredViewAsType(source, R.id.id_addr_tv, "field 'id_addr_tv'", TextView.class);
    target.id_person_khmc_tv = Utils.findRequiredViewAsType(source, R.id.id_person_khmc_tv, "field 'id_person_khmc_tv'", TextView.class);
    // No type check here because the field only needs View for its click listener.
    target.id_addr_thdz_ll = Utils.findRequiredView(source, R.id.id_addr_thdz_ll, "field 'id_addr_thdz_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // unbind can run only once; a second call throws because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtQq = null;
    target.tvConfirm = null;
    target.tvAccount = null;
    target.id_addr_tv = null;
    target.id_person_khmc_tv = null;
    target.id_addr_thdz_ll = null;
  }
}
