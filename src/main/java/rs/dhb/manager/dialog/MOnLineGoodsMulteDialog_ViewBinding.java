/*
 * Binds the off-shelf status label of MOnLineGoodsMulteDialog on top of the base dialog's
 * bindings, using the dialog window's decor view when no source view is given.
 */
package rs.dhb.manager.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rs.dhb.view.NewAdd2SPCDialog2_ViewBinding;
import com.rs.hongfubaicao.com.R;

public class MOnLineGoodsMulteDialog_ViewBinding extends NewAdd2SPCDialog2_ViewBinding {
  private MOnLineGoodsMulteDialog target2;

  @UiThread
  public MOnLineGoodsMulteDialog_ViewBinding( MOnLineGoodsMulteDialog target2) {
    this(target2, target2.getWindow().getDecorView());
  }

  @UiThread
  public MOnLineGoodsMulteDialog_ViewBinding(MOnLineGoodsMulteDialog target2, View source) {
    super(target2, source);
    this.target2 = target2;

    target2.managerGoodsStateTv = Utils.findRequiredViewAsType(source, R.id.managerGoodsStateTv, "field 'managerGoodsStateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MOnLineGoodsMulteDialog target2 = this.target2;
    // A second unbind throws, because target2 is cleared on the first one; the label is set to
    // null before the base bindings are released.
    if (target2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target2 = null;

    target2.managerGoodsStateTv = null;

    super.unbind();
  }
}
