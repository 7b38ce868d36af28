/*
 * Fills MCategory2Fragment's two ListView fields from the inflated view by id, failing if either
 * is missing or not a ListView, and clears them in unbind.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MCategory2Fragment_ViewBinding implements Unbinder {
  private MCategory2Fragment target;

  @UiThread
  public MCategory2Fragment_ViewBinding(MCategory2Fragment target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.goods_cat2_lv1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.goods_cat2_lv2, "field 'listView2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCategory2Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
  }
}
