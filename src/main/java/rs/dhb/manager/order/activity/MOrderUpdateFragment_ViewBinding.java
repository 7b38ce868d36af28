/*
 * Binds the fragment's button and layout fields to views found by id in the inflated root, and
 * clears them on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, and its message names the field.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderUpdateFragment_ViewBinding implements Unbinder {
  private MOrderUpdateFragment target;

  @UiThread
  public MOrderUpdateFragment_ViewBinding(MOrderUpdateFragment target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.od_update_ok, "field 'button'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.od_update_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderUpdateFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.layout = null;
  }
}
