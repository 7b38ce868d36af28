/*
 * Binds MChangePWDFragment's four annotated fields to views in the inflated password layout, and
 * releases them again. The constructor resolves each view by id with a type check, and fails if a
 * view is missing or of the wrong type. unbind sets the fields to null so the fragment no longer
 * holds the views, and calling it a second time throws IllegalStateException.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MChangePWDFragment_ViewBinding implements Unbinder {
  private MChangePWDFragment target;

  @UiThread
  public MChangePWDFragment_ViewBinding(MChangePWDFragment target, View source) {
    this.target = target;

    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'oldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    // The confirm button field is bound to the logout_btn id, so the layout must provide a Button
    // under that id.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'tvConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MChangePWDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmPassword = null;
    target.tvConfirm = null;
  }
}
