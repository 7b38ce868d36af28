/*
 * Binds the fragment's eleven annotated view fields to views found by id inside the inflated
 * source view, and clears them again on unbind. `Utils.findRequiredViewAsType` fails when a view
 * is absent or of another type, and the quoted field name is used in that failure's message.
 * Binding happens in the constructor, so a failure surfaces as soon as the binding object is
 * created.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MReceiveAddrAddFragment_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by the first `unbind`; null marks the bindings as already
   * cleared.
   */
  private MReceiveAddrAddFragment target;

  @UiThread
  public MReceiveAddrAddFragment_ViewBinding(MReceiveAddrAddFragment target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.layDefault = Utils.findRequiredViewAsType(source, R.id.lay_default, "field 'layDefault'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.edtClient = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'edtClient'", EditText.class);
    target.tvDeailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDeailAddress'", TextView.class);
    target.layDetailAddress = Utils.findRequiredViewAsType(source, R.id.lay_detail_address, "field 'layDetailAddress'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.idAddressChangeEt = Utils.findRequiredViewAsType(source, R.id.id_address_change_et, "field 'idAddressChangeEt'", EditText.class);
    target.idAddressChangeTv = Utils.findRequiredViewAsType(source, R.id.id_address_change_tv, "field 'idAddressChangeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MReceiveAddrAddFragment target = this.target;
    // A second `unbind` call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above catches any repeat call.
    this.target = null;

    target.tvAddress = null;
    target.edtContact = null;
    target.edtPhone = null;
    target.layDefault = null;
    target.ivDefault = null;
    target.edtClient = null;
    target.tvDeailAddress = null;
    target.layDetailAddress = null;
    target.tvLocation = null;
    target.idAddressChangeEt = null;
    target.idAddressChangeTv = null;
  }
}
