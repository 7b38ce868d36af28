/*
 * Connects the agentName, percent and status TextViews of a MLevelPriceAdapter.Holder to their
 * views in the item layout, and sets them back to null on unbind.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MLevelPriceAdapter$Holder_ViewBinding implements Unbinder {
  private MLevelPriceAdapter.Holder target;

  @UiThread
  public MLevelPriceAdapter$Holder_ViewBinding(MLevelPriceAdapter.Holder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the item view or the view found is not a
    // TextView.
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_level, "field 'agentName'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.stage_price_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLevelPriceAdapter.Holder target = this.target;
    // Unbinding twice throws, because the target is cleared before its fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentName = null;
    target.percent = null;
    target.status = null;
  }
}
