/*
 * Connects a Holder to its row view: the constructor looks up the three fields by id, throwing if
 * one is missing or of another class, and unbind nulls them after clearing the stored target, so a
 * second unbind throws IllegalStateException.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MDetailModifyOptionsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private MDetailModifyOptionsAdapter.Holder target;

  @UiThread
  public MDetailModifyOptionsAdapter$Holder_ViewBinding(MDetailModifyOptionsAdapter.Holder target,
      View source) {
    this.target = target;

    target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.op_name, "field 'optionsNameV'", TextView.class);
    target.optionsNumV = Utils.findRequiredViewAsType(source, R.id.op_num, "field 'optionsNumV'", TextView.class);
    target.setV = Utils.findRequiredViewAsType(source, R.id.op_set, "field 'setV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailModifyOptionsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsNameV = null;
    target.optionsNumV = null;
    target.setV = null;
  }
}
