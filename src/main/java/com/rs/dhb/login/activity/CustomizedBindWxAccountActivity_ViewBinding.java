/*
 * Connects CustomizedBindWxAccountActivity's fields and click handler to the views of its layout,
 * and undoes this on unbind. Plain fields are looked up and cast in a single call. Each of the
 * four clickable views is looked up once, cast into the activity's field, also kept here, and
 * given a DebouncingOnClickListener that forwards to onClick. The back button's id comes from a
 * different R class than the others, so the inflated layout must contain a view with that id too.
 */
package com.rs.dhb.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class CustomizedBindWxAccountActivity_ViewBinding implements Unbinder {
  private CustomizedBindWxAccountActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View accountClearView;
  private View psdClearView;
  private View loginView;
  private View backView;

  @UiThread
  public CustomizedBindWxAccountActivity_ViewBinding(CustomizedBindWxAccountActivity target) {
    // Searches the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizedBindWxAccountActivity_ViewBinding(final CustomizedBindWxAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting its description, if the id is missing or the view has a
    // different type. A layout change therefore fails at bind time instead of showing up later as
    // a null field.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_account_clear, "field 'ivAccountClear' and method 'onClick'");
    target.ivAccountClear = Utils.castView(view, R.id.iv_account_clear, "field 'ivAccountClear'", ImageView.class);
    accountClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd_clear, "field 'ivPsdClear' and method 'onClick'");
    target.ivPsdClear = Utils.castView(view, R.id.iv_psd_clear, "field 'ivPsdClear'", ImageView.class);
    psdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    // The login button must be a SkinTextView, the type the activity declares.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", SkinTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.idTipsLl = Utils.findRequiredViewAsType(source, R.id.id_tips_ll, "field 'idTipsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtn_back' and method 'onClick'");
    target.ibtn_back = Utils.castView(view, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because the first call cleared target.
    CustomizedBindWxAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the listener removal below uses this object's own
    // copies, so this order still reaches every view.
    target.edtUsername = null;
    target.ivAccountClear = null;
    target.edtPassword = null;
    target.ivPsdClear = null;
    target.btnLogin = null;
    target.tipsV = null;
    target.idTipsLl = null;
    target.ibtn_back = null;

    accountClearView.setOnClickListener(null);
    accountClearView = null;
    psdClearView.setOnClickListener(null);
    psdClearView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
