/*
 * Assigns the back button, the text field and the OK button of MShareTitleSetActivity to its
 * fields, then nulls them on unbind. The back button id comes from the imported R class, while the
 * other two are qualified with com.rs.ipc.R, matching the activity's annotations.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class MShareTitleSetActivity_ViewBinding implements Unbinder {
  private MShareTitleSetActivity target;

  @UiThread
  public MShareTitleSetActivity_ViewBinding(MShareTitleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MShareTitleSetActivity_ViewBinding(MShareTitleSetActivity target, View source) {
    this.target = target;

    // The lookup throws if a view is missing or has the wrong type, and the description string
    // names the field.
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.contentE = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.fd_msg_remak, "field 'contentE'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.fd_msg_ok, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShareTitleSetActivity target = this.target;
    // Unbinding is one-shot; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backbtn = null;
    target.contentE = null;
    target.okBtn = null;
  }
}
