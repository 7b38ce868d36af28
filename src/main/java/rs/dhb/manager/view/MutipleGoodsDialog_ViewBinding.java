/*
 * Binds MutipleGoodsDialog's list and outer layout from the dialog window's decor view and routes
 * clicks on the layout to onClick; unbind reverses this. Both views are required, so a missing id
 * or a wrong type throws when the binding is built.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MutipleGoodsDialog_ViewBinding implements Unbinder {
  private MutipleGoodsDialog target;

  private View layoutView;

  @UiThread
  public MutipleGoodsDialog_ViewBinding(MutipleGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MutipleGoodsDialog_ViewBinding(final MutipleGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'mRvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'onClick'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    layoutView = view;
    // The listener is debounced, so repeat taps on the backdrop in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MutipleGoodsDialog target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
    target.mLayout = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
