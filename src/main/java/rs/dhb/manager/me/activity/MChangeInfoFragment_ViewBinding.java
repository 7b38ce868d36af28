/*
 * Connects MChangeInfoFragment's annotated fields to views in the inflated layout, and later
 * releases them. The constructor looks up each view by id with a type check. unbind sets the
 * fields to null, and a second call throws because target is already cleared.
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

public class MChangeInfoFragment_ViewBinding implements Unbinder {
  private MChangeInfoFragment target;

  @UiThread
  public MChangeInfoFragment_ViewBinding(MChangeInfoFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the layout or the view there is not an
    // EditText.
    target.infoV = Utils.findRequiredViewAsType(source, R.id.fd_msg_remak, "field 'infoV'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.fd_msg_ok, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MChangeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoV = null;
    target.okBtn = null;
  }
}
