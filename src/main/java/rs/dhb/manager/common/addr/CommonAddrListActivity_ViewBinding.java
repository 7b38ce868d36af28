/*
 * Binds the address-list screen's views onto fields of CommonAddrListActivity and releases them
 * again. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one. That constructor lets the base binding bind its own views
 * first, then looks up each view here by id. unbind clears these fields before calling the base
 * unbind.
 */
package rs.dhb.manager.common.addr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

import rs.dhb.manager.base.MBaseActivity_ViewBinding;

public class CommonAddrListActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private CommonAddrListActivity target;

  @UiThread
  public CommonAddrListActivity_ViewBinding(CommonAddrListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    CommonAddrListActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idAddrListLv = null;
    target.idSearchEt = null;
    target.idSearchTv = null;
    target.btn_add = null;
    target.layoutAdd = null;

    super.unbind();
  }

  @UiThread
  public CommonAddrListActivity_ViewBinding(CommonAddrListActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before the ones below.
    super(target, source);
    this.target = target;

    // A required lookup throws, naming the field in its message, when the id is absent from the
    // layout or the view is not of the given class.
    target.idAddrListLv = Utils.findRequiredViewAsType(source, R.id.id_addr_list_lv, "field 'idAddrListLv'", PullToRefreshListView.class);
    target.idSearchEt = Utils.findRequiredViewAsType(source, R.id.id_search_et, "field 'idSearchEt'", ClearEditText.class);
    target.idSearchTv = Utils.findRequiredViewAsType(source, R.id.id_search_tv, "field 'idSearchTv'", TextView.class);
    // btn_add and layoutAdd are looked up as plain View, with no type check.
    target.btn_add = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.layoutAdd = Utils.findRequiredView(source, R.id.layoutAdd, "field 'layoutAdd'");
  }
}
