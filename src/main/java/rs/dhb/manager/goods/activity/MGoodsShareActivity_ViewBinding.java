/*
 * Binds the back button, the four editable text fields and the save button of MGoodsShareActivity
 * by id, and clears them on unbind.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MGoodsShareActivity_ViewBinding implements Unbinder {
  private MGoodsShareActivity target;

  @UiThread
  public MGoodsShareActivity_ViewBinding(MGoodsShareActivity target) {
    // Without a given root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MGoodsShareActivity_ViewBinding(MGoodsShareActivity target, View source) {
    this.target = target;

    // The back button id comes from the imported resource class and the other ids from
    // com.rs.ipc.R, as in the activity's annotations. A missing id or a wrong view type throws,
    // naming the quoted field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.shopNameV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_old_password, "field 'shopNameV'", ClearEditText.class);
    target.contactV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_new_password, "field 'contactV'", ClearEditText.class);
    target.phoneV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.edt_confirm_password, "field 'phoneV'", ClearEditText.class);
    target.descV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.join, "field 'descV'", ClearEditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.logout_btn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsShareActivity target = this.target;
    // Unbinding twice throws; otherwise the target reference and all six fields are cleared so the
    // views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.shopNameV = null;
    target.contactV = null;
    target.phoneV = null;
    target.descV = null;
    target.okBtn = null;
  }
}
