/*
 * Binds the four title-bar views of MGoodsModifyActivity by id into its fields and clears them
 * again on unbind.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MGoodsModifyActivity_ViewBinding implements Unbinder {
  private MGoodsModifyActivity target;

  @UiThread
  public MGoodsModifyActivity_ViewBinding(MGoodsModifyActivity target) {
    // Without a given root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MGoodsModifyActivity_ViewBinding(MGoodsModifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.act_category_title, "field 'titleView'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.act_category_back, "field 'backBtn'", ImageButton.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.act_category_right, "field 'addBtn'", TextView.class);
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.act_category_nav, "field 'navLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsModifyActivity target = this.target;
    // A second unbind is refused. Clearing target first makes that check work, and nulling the
    // fields stops the activity holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.backBtn = null;
    target.addBtn = null;
    target.navLayout = null;
  }
}
