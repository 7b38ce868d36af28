/*
 * Fills MCategory1Fragment's three ListView fields from the inflated view by id, failing if a view
 * is missing or not a ListView, and clears them again in unbind.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MCategory1Fragment_ViewBinding implements Unbinder {
  private MCategory1Fragment target;

  @UiThread
  public MCategory1Fragment_ViewBinding(MCategory1Fragment target, View source) {
    // The fragment is held only until unbind.
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.goods_cat1_lv1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.goods_cat1_lv2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.goods_cat1_lv3, "field 'listView3'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCategory1Fragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
  }
}
