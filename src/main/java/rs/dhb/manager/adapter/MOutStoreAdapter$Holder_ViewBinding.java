/*
 * Binds the list-row views of MOutStoreAdapter.Holder to that holder's fields, and later releases
 * them. ButterKnife.bind, called from the Holder constructor, finds this class by the holder's
 * class name plus "_ViewBinding" and runs its constructor. The constructor looks up each view by
 * id in the inflated row and assigns it. unbind() reverses this by dropping every reference, and
 * can run only once per binding.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOutStoreAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept so unbind() can clear its fields, and it is set to null
   * once cleared so that a second unbind is detected.
   */
  private MOutStoreAdapter.Holder target;

  @UiThread
  public MOutStoreAdapter$Holder_ViewBinding(MOutStoreAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id and fails at once if the view is missing or is
    // not of the given class; the quoted field name only labels that failure. The id and class
    // here must stay in step with the matching @BindView field in Holder.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.out_st_num, "field 'titleV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.out_st_num_status, "field 'statusV'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.out_st_record_layout, "field 'infoLayout'", LinearLayout.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.out_st_record_price, "field 'countV'", TextView.class);
    target.outTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_st_time, "field 'outTimeV'", TextView.class);
    target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_sd_time, "field 'sendTimeV'", TextView.class);
    target.shipsV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_name, "field 'shipsV'", TextView.class);
    target.shipsNumV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_num, "field 'shipsNumV'", TextView.class);
    // shipsBtn is looked up as a TextView, so the layout may use any TextView subclass for this
    // id, a Button included.
    target.shipsBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_wl, "field 'shipsBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_ok, "field 'okBtn'", Button.class);
    target.updateInfoBtn = Utils.findRequiredViewAsType(source, R.id.confirm_received, "field 'updateInfoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_out_st_btn, "field 'cancelBtn'", Button.class);
    target.clickedLayout = Utils.findRequiredViewAsType(source, R.id.out_st_num_layout, "field 'clickedLayout'", RelativeLayout.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", RelativeLayout.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.out_st_num_aw, "field 'arrowV'", ImageView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.wlNameLayout = Utils.findRequiredViewAsType(source, R.id.wl_name_layout, "field 'wlNameLayout'", RelativeLayout.class);
    target.wlCodeLayout = Utils.findRequiredViewAsType(source, R.id.wl_code_layout, "field 'wlCodeLayout'", RelativeLayout.class);
    target.sendTimeName = Utils.findRequiredViewAsType(source, R.id.send_time_name, "field 'sendTimeName'", TextView.class);
    target.flUpdateInfoBtn = Utils.findRequiredViewAsType(source, R.id.fl_out_st_btn_update, "field 'flUpdateInfoBtn'", FrameLayout.class);
    target.llBtnLayout = Utils.findRequiredViewAsType(source, R.id.out_st_btn_layout, "field 'llBtnLayout'", LinearLayout.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'extraLayout'", RelativeLayout.class);
    target.extraCount = Utils.findRequiredViewAsType(source, R.id.extra_count, "field 'extraCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStoreAdapter.Holder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the row views be garbage collected while the holder object
    // lives on. The holder's fields are null afterwards, so any code that uses them must run
    // before unbind.
    target.titleV = null;
    target.statusV = null;
    target.infoLayout = null;
    target.countV = null;
    target.outTimeV = null;
    target.sendTimeV = null;
    target.shipsV = null;
    target.shipsNumV = null;
    target.shipsBtn = null;
    target.okBtn = null;
    target.updateInfoBtn = null;
    target.cancelBtn = null;
    target.clickedLayout = null;
    target.layLine = null;
    target.arrowV = null;
    target.dateLayout = null;
    target.wlNameLayout = null;
    target.wlCodeLayout = null;
    target.sendTimeName = null;
    target.flUpdateInfoBtn = null;
    target.llBtnLayout = null;
    target.extraLayout = null;
    target.extraCount = null;
  }
}
