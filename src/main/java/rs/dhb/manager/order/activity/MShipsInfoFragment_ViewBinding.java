/*
 * Butter Knife binding that fills six view fields of MShipsInfoFragment from the inflated layout
 * and clears them again. The constructor finds each view by id and casts it to its class. unbind
 * nulls the same fields so the fragment no longer holds the views, and it may run only once per
 * binding.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.ipc.R;

public class MShipsInfoFragment_ViewBinding implements Unbinder {
  private MShipsInfoFragment target;

  @UiThread
  public MShipsInfoFragment_ViewBinding(MShipsInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.statusV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_status, "field 'statusV'", TextView.class);
    target.shipsTimeV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_time, "field 'shipsTimeV'", TextView.class);
    target.shipsNameV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_info, "field 'shipsNameV'", TextView.class);
    target.shipsNoV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_num, "field 'shipsNoV'", TextView.class);
    target.noInfo = Utils.findRequiredViewAsType(source, R.id.shipsinfo_no, "field 'noInfo'", TextView.class);
    target.shipsLV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_lv, "field 'shipsLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShipsInfoFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusV = null;
    target.shipsTimeV = null;
    target.shipsNameV = null;
    target.shipsNoV = null;
    target.noInfo = null;
    target.shipsLV = null;
  }
}
