/*
 * Binds MOutStoreFragment's list view from the inflated layout and clears it again. The
 * constructor fails if fgm_out_store_lv is missing or is not a ListView. unbind nulls the field,
 * and a second call throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOutStoreFragment_ViewBinding implements Unbinder {
  private MOutStoreFragment target;

  @UiThread
  public MOutStoreFragment_ViewBinding(MOutStoreFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.fgm_out_store_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
