/*
 * Binds MCategoryActivity's title and back-button fields to views found under the window's decor
 * view, or under a given source view, and clears them again on unbind. Each lookup is required, so
 * a missing view or a view of the wrong type fails at bind time. unbind may run only once; a
 * second call throws IllegalStateException because target has already been cleared.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MCategoryActivity_ViewBinding implements Unbinder {
  private MCategoryActivity target;

  @UiThread
  public MCategoryActivity_ViewBinding(MCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCategoryActivity_ViewBinding(MCategoryActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.act_category_title, "field 'titleView'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.act_category_back, "field 'backBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.backBtn = null;
  }
}
