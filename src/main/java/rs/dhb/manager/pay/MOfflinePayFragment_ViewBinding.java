/*
 * Looks up seven views by id inside a given root view and writes each one into the matching field
 * of an MOfflinePayFragment. unbind later sets the same seven fields back to null, so the fragment
 * drops its view references.
 */
package rs.dhb.manager.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOfflinePayFragment_ViewBinding implements Unbinder {
  private MOfflinePayFragment target;

  @UiThread
  public MOfflinePayFragment_ViewBinding(MOfflinePayFragment target, View source) {
    // The target is kept so that unbind can reach the same fragment. It is the only state this
    // object holds.
    this.target = target;

    // Each lookup throws at once if the id is absent from the source view or the view is not of
    // the requested class, so the layout must contain all seven ids.
    target.rcvAccountV = Utils.findRequiredViewAsType(source, R.id.offline_pay_rec_account, "field 'rcvAccountV'", RealHeightListView.class);
    target.remarkV = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'remarkV'", EditText.class);
    target.remarkAccountV = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'remarkAccountV'", TextView.class);
    target.addImgV = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_l, "field 'addImgV'", RelativeLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'submitBtn'", Button.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.offline_pay_paydate, "field 'timeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOfflinePayFragment target = this.target;
    // Unbinding works only once: the target is nulled right after this check, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAccountV = null;
    target.remarkV = null;
    target.remarkAccountV = null;
    target.addImgV = null;
    target.priceV = null;
    target.submitBtn = null;
    target.timeV = null;
  }
}
