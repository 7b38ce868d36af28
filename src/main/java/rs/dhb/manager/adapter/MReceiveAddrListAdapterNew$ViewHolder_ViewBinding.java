/*
 * Connects the views of a receive-address row to MReceiveAddrListAdapterNew.ViewHolder and
 * releases them again. The constructor looks up each required view by id in the row's root view,
 * casts it and stores it in the holder. unbind nulls the same fields. A second unbind call throws
 * IllegalStateException.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MReceiveAddrListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private MReceiveAddrListAdapterNew.ViewHolder holder;

  @UiThread
  public MReceiveAddrListAdapterNew$ViewHolder_ViewBinding(
      MReceiveAddrListAdapterNew.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view's type does not match. The quoted field
    // name appears in that error message.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The field named checkBox is an ImageView bound to iv_default. The adapter uses its selected
    // state to mark the default address.
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'checkBox'", ImageView.class);
    holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    holder.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    holder.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    holder.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    // The view with id line must be a RelativeLayout to match the layLine field.
    holder.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is cleared before the views, so the null check catches a repeated unbind.
    MReceiveAddrListAdapterNew.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvPhone = null;
    holder.tvAddress = null;
    holder.checkBox = null;
    holder.tvDelete = null;
    holder.tvEdit = null;
    holder.tvDefault = null;
    holder.layItem = null;
    holder.layLine = null;
  }
}
