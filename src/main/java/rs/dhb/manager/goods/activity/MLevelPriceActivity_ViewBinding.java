/*
 * Binds the back button, the price list and the OK button of MLevelPriceActivity by id, and clears
 * them on unbind.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class MLevelPriceActivity_ViewBinding implements Unbinder {
  private MLevelPriceActivity target;

  @UiThread
  public MLevelPriceActivity_ViewBinding(MLevelPriceActivity target) {
    // Without a given root, views are found from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MLevelPriceActivity_ViewBinding(MLevelPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.ok_btn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLevelPriceActivity target = this.target;
    // A second unbind throws; otherwise the target and its three view fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.rv = null;
    target.okBtn = null;
  }
}
