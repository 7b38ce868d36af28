/*
 * Connects MReceiveAddrAddActivity's view fields to the views in its layout and wires the back
 * button, then undoes all of it on unbind. The one-argument constructor searches the activity's
 * decor view, and the two-argument one looks each id up under the given root, failing when a
 * required view is absent or of the wrong type. Only the back button gets a click listener, which
 * calls onViewClicked. unbind nulls every field and detaches that listener, and works only once.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MReceiveAddrAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MReceiveAddrAddActivity target;

  /**
   * Kept so unbind can remove the listener set on the back button.
   */
  private View viewIbtnBack;

  @UiThread
  public MReceiveAddrAddActivity_ViewBinding(MReceiveAddrAddActivity target) {
    // Uses the whole window's decor view as the root, so every id is searched across the full
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MReceiveAddrAddActivity_ViewBinding(final MReceiveAddrAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.layDefault = Utils.findRequiredViewAsType(source, R.id.lay_default, "field 'layDefault'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.edtClient = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'edtClient'", EditText.class);
    target.tvDeailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDeailAddress'", TextView.class);
    target.layDetailAddress = Utils.findRequiredViewAsType(source, R.id.lay_detail_address, "field 'layDetailAddress'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Looked up as a plain View first, because it needs both the typed field and a click listener.
    view = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'mIbtnBack' and method 'onViewClicked'");
    target.mIbtnBack = Utils.castView(view, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
    viewIbtnBack = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.idAddressChangeEt = Utils.findRequiredViewAsType(source, R.id.id_address_change_et, "field 'idAddressChangeEt'", EditText.class);
    target.idAddressChangeTv = Utils.findRequiredViewAsType(source, R.id.id_address_change_tv, "field 'idAddressChangeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MReceiveAddrAddActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mTvConfirm = null;
    target.mIbtnBack = null;
    target.idAddressChangeEt = null;
    target.idAddressChangeTv = null;

    // Detaching the listener keeps the back button from calling into the released activity.
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;
  }
}
