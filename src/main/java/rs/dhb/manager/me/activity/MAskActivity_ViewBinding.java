/*
 * Binds MAskActivity's four view fields by id and clears them on unbind. The one-argument
 * constructor uses the window's decor view as the search root. Each lookup is checked against the
 * field's type, and a missing or mistyped view raises an error naming that field.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MAskActivity_ViewBinding implements Unbinder {

  private MAskActivity target;

  @UiThread
  public MAskActivity_ViewBinding(MAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MAskActivity_ViewBinding(MAskActivity target, View source) {
    this.target = target;

    target.codeImgV = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'codeImgV'", SimpleDraweeView.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countV'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'moreBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MAskActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeImgV = null;
    target.codeV = null;
    target.countV = null;
    target.moreBtn = null;

  }
}
