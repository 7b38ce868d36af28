/*
 * Connects MMessageActivity's ibtnBack to the dtl_msg_back view and nulls it on unbind.
 */
package rs.dhb.manager.message.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MMessageActivity_ViewBinding implements Unbinder {
  private MMessageActivity target;

  @UiThread
  public MMessageActivity_ViewBinding(MMessageActivity target) {
    // The lookup runs against the window decor view, which is why binding follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMessageActivity_ViewBinding(MMessageActivity target, View source) {
    this.target = target;

    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.dtl_msg_back, "field 'ibtnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMessageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
  }
}
