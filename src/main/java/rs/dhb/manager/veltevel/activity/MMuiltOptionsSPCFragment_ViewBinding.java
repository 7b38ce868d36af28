/*
 * Connects six view fields of MMuiltOptionsSPCFragment to an inflated layout and clears them again
 * in unbind, which throws if called twice. The list view id comes from com.lihang.R while the
 * other five come from com.rs.ipc.R, so the layout must contain ids from both resource classes.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lihang.R;

public class MMuiltOptionsSPCFragment_ViewBinding implements Unbinder {
  private MMuiltOptionsSPCFragment target;

  @UiThread
  public MMuiltOptionsSPCFragment_ViewBinding(MMuiltOptionsSPCFragment target, View source) {
    this.target = target;

    // Only lookup resolved through the imported com.lihang.R; the rest name com.rs.ipc.R in full.
    target.listV = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listV'", PullToRefreshListView.class);
    target.selectNumV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.totle_goods, "field 'selectNumV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.addBtn, "field 'addBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.layout, "field 'layout'", LinearLayout.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.totle_price, "field 'mTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMuiltOptionsSPCFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.selectNumV = null;
    target.addBtn = null;
    target.btnLayout = null;
    target.layout = null;
    target.mTotalPrice = null;
  }
}
