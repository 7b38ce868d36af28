/*
 * Connects the three TextViews of a MHomeRankingAdapter.H row holder to views found in the row
 * layout, and sets them back to null on unbind.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MHomeRankingAdapter$H_ViewBinding implements Unbinder {
  private MHomeRankingAdapter.H target;

  @UiThread
  public MHomeRankingAdapter$H_ViewBinding(MHomeRankingAdapter.H target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
    // view found is not a TextView.
    target.dateV = Utils.findRequiredViewAsType(source, R.id.l_date, "field 'dateV'", TextView.class);
    target.valueV = Utils.findRequiredViewAsType(source, R.id.l_value, "field 'valueV'", TextView.class);
    target.perV = Utils.findRequiredViewAsType(source, R.id.l_percent, "field 'perV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeRankingAdapter.H target = this.target;
    // Calling unbind a second time throws. The target reference is dropped before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateV = null;
    target.valueV = null;
    target.perV = null;
  }
}
