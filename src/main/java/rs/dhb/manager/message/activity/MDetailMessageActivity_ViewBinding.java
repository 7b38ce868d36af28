/*
 * Binds the activity's back button and title view by id, and clears them again on unbind.
 */
package rs.dhb.manager.message.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MDetailMessageActivity_ViewBinding implements Unbinder {
  private MDetailMessageActivity target;

  @UiThread
  public MDetailMessageActivity_ViewBinding(MDetailMessageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole layout.
    // It must run after setContentView, which onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDetailMessageActivity_ViewBinding(MDetailMessageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.dtl_msg_back, "field 'backBtn'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailMessageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleV = null;
  }
}
