/*
 * Binds MPDAScanActivity's search, check and back buttons, its goods list and its barcode field to
 * fields, and unbind nulls them exactly once. The one-argument constructor searches the activity's
 * whole window; the two-argument one searches any given root.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.ipc.R;

public class MPDAScanActivity_ViewBinding implements Unbinder {
  private MPDAScanActivity target;

  @UiThread
  public MPDAScanActivity_ViewBinding(MPDAScanActivity target) {
    // The decor view is the window's top view, so every view placed by setContentView is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPDAScanActivity_ViewBinding(MPDAScanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the message.
    target.mIbSearchBtn = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mIbSearchBtn'", ImageButton.class);
    target.mIbCheckBtn = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'mIbCheckBtn'", ImageButton.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.sc_back, "field 'mIvBack'", ImageView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mTvBtn'", TextView.class);
    target.mLvGoods = Utils.findRequiredViewAsType(source, R.id.list, "field 'mLvGoods'", ListView.class);
    target.mEtbarcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'mEtbarcode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPDAScanActivity target = this.target;
    // Unbinding twice throws, because the target is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no bound views, so it must not touch them again.
    target.mIbSearchBtn = null;
    target.mIbCheckBtn = null;
    target.mIvBack = null;
    target.mTvBtn = null;
    target.mLvGoods = null;
    target.mEtbarcode = null;
  }
}
