/*
 * Looks up the four views of MMutilChoiseAdapter.Holder in a row view by id and assigns them to
 * the holder, then clears them again on unbind. Each lookup is required, so a layout lacking any
 * of the category1_lv ids fails as soon as the binding is constructed.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MMutilChoiseAdapter$Holder_ViewBinding implements Unbinder {
  private MMutilChoiseAdapter.Holder target;

  @UiThread
  public MMutilChoiseAdapter$Holder_ViewBinding(MMutilChoiseAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is absent from
    // source.
    target.sign = Utils.findRequiredViewAsType(source, R.id.category1_lv_sign, "field 'sign'", TextView.class);
    target.line_rt = Utils.findRequiredViewAsType(source, R.id.category1_lv_line_rt, "field 'line_rt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category1_lv_title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.category1_lv_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMutilChoiseAdapter.Holder target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign = null;
    target.line_rt = null;
    target.title = null;
    target.arrow = null;
  }
}
