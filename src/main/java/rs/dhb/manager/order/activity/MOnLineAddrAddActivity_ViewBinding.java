/*
 * Binds MOnLineAddrAddActivity's annotated view fields: the constructor looks up each view by id
 * in a source view and assigns it to the activity, and unbind releases them. Each field set here
 * must match a @BindView field in the activity.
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

public class MOnLineAddrAddActivity_ViewBinding implements Unbinder {
  private MOnLineAddrAddActivity target;

  @UiThread
  public MOnLineAddrAddActivity_ViewBinding(MOnLineAddrAddActivity target) {
    // The decor view is the default source, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOnLineAddrAddActivity_ViewBinding(MOnLineAddrAddActivity target, View source) {
    this.target = target;

    // A lookup fails when the id is missing or the view has another type; the quoted field name
    // identifies the field in that error.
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
    MOnLineAddrAddActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference stops the activity from holding views after unbinding.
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
