/*
 * Binds the three views of a multiple-option cart row into its holder and releases them again; one
 * binding serves one holder, and unbind can run only once.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOutStockCartAdapter$MultipleOptionViewHolder_ViewBinding implements Unbinder {
  private MOutStockCartAdapter.MultipleOptionViewHolder target;

  @UiThread
  public MOutStockCartAdapter$MultipleOptionViewHolder_ViewBinding(
      MOutStockCartAdapter.MultipleOptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id, so
    // the layout ids and holder fields must stay in step.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'listView'", RealHeightListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStockCartAdapter.MultipleOptionViewHolder target = this.target;
    // A second unbind call throws, because the target is cleared here before its fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.codeView = null;
    target.listView = null;
  }
}
