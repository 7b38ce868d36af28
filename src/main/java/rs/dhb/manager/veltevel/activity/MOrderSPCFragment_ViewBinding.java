/*
 * Binds the views of MOrderSPCFragment's layout to its fields by id when constructed, and unbind
 * clears them again. Each lookup throws when the id is missing or the view has another type, so
 * the layout and the fields must stay in step.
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
import com.rs.ipc.R;

public class MOrderSPCFragment_ViewBinding implements Unbinder {
  private MOrderSPCFragment target;

  @UiThread
  public MOrderSPCFragment_ViewBinding(MOrderSPCFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // This list id comes from the com.lihang resource class rather than the app's R.
    target.listV = Utils.findRequiredViewAsType(source, com.lihang.R.id.list_item, "field 'listV'", PullToRefreshListView.class);
    target.selectNumV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectNumV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderSPCFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as used up for the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no views once its layout
    // is gone.
    target.layout = null;
    target.listV = null;
    target.selectNumV = null;
    target.priceV = null;
    target.btnLayout = null;
    target.addBtn = null;
  }
}
