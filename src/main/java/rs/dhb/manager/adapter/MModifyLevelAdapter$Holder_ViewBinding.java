/*
 * Connects the name and percent TextViews and the price EditText of a MModifyLevelAdapter.Holder
 * to their row views, and sets them back to null on unbind.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MModifyLevelAdapter$Holder_ViewBinding implements Unbinder {
  private MModifyLevelAdapter.Holder target;

  @UiThread
  public MModifyLevelAdapter$Holder_ViewBinding(MModifyLevelAdapter.Holder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view found has the wrong type.
    target.custypeV = Utils.findRequiredViewAsType(source, R.id.op_name, "field 'custypeV'", TextView.class);
    target.salePotinV = Utils.findRequiredViewAsType(source, R.id.op_num, "field 'salePotinV'", TextView.class);
    // min_price must be an EditText, because the adapter attaches its text watcher and input
    // filters to it.
    target.priceV = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'priceV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MModifyLevelAdapter.Holder target = this.target;
    // Unbinding twice throws, because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custypeV = null;
    target.salePotinV = null;
    target.priceV = null;
  }
}
