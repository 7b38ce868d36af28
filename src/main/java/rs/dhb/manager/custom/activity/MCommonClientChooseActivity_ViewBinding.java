/*
 * Binds the four header views of the client-choose screen onto its fields and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one looks up
 * each view by id with a type check. It implements Unbinder directly, with no base binding, so
 * unbind only clears these four fields.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MCommonClientChooseActivity_ViewBinding implements Unbinder {
  private MCommonClientChooseActivity target;

  @UiThread
  public MCommonClientChooseActivity_ViewBinding(MCommonClientChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCommonClientChooseActivity_ViewBinding(MCommonClientChooseActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another class.
    target.home_right1 = Utils.findRequiredViewAsType(source, R.id.home_right1, "field 'home_right1'", TextView.class);
    target.home_right2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'home_right2'", TextView.class);
    target.home_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'home_title'", TextView.class);
    // The back button's id comes from a different R class than the three text views.
    target.ibtn_back = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCommonClientChooseActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_right1 = null;
    target.home_right2 = null;
    target.home_title = null;
    target.ibtn_back = null;
  }
}
