/*
 * Connects each view of a receive-address row to the matching field of
 * MReceiveAddrListAdapter.ViewHolder, and later releases those views. The constructor looks up
 * every required view by id in the row's root view, casts it to the field's type and stores it in
 * the holder. unbind clears the same fields. Each binding can be unbound once.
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

public class MReceiveAddrListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MReceiveAddrListAdapter.ViewHolder holder;

  @UiThread
  public MReceiveAddrListAdapter$ViewHolder_ViewBinding(
      MReceiveAddrListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type. The quoted field name is used in that error message.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    holder.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    holder.ivDeleteCircle = Utils.findRequiredViewAsType(source, R.id.iv_delete_circle, "field 'ivDeleteCircle'", ImageView.class);
    holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    holder.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    holder.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    // The layout id is line, but the field is layLine and is typed as RelativeLayout, so the view
    // with that id must be a RelativeLayout.
    holder.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The holder is copied to a local and the field is set to null before the views are cleared,
    // so a second unbind call reaches the null check and throws.
    MReceiveAddrListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // After this, the holder's view fields are null and getView must not use the holder until it
    // is bound again.
    holder.tvName = null;
    holder.tvPhone = null;
    holder.tvAddress = null;
    holder.tvDefault = null;
    holder.ivDeleteCircle = null;
    holder.tvDelete = null;
    holder.ivEdit = null;
    holder.layItem = null;
    holder.layLine = null;
  }
}
