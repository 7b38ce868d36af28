/*
 * Binds CustomFilterDialog's view fields by id, looking them up in the window's decor view by
 * default, and clears them again on unbind. Each lookup uses ButterKnife's required-view helpers,
 * which throw with the quoted field description when an id is missing or has the wrong type.
 * unbind may run only once; a second call throws IllegalStateException because the target is
 * already null.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class CustomFilterDialog_ViewBinding implements Unbinder {
  private CustomFilterDialog target;

  @UiThread
  public CustomFilterDialog_ViewBinding(CustomFilterDialog target) {
    // Looks up views in the decor view, so the content must already be set, as it is when the
    // dialog binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterDialog_ViewBinding(CustomFilterDialog target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.custom_filter_title, "field 'titleV'", TextView.class);
    target.listV = Utils.findRequiredViewAsType(source, R.id.custom_listv, "field 'listV'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.id_search_rl = Utils.findRequiredView(source, R.id.id_search_rl, "field 'id_search_rl'");
    target.id_search_cet = Utils.findRequiredViewAsType(source, R.id.id_search_cet, "field 'id_search_cet'", ClearEditText.class);
    target.id_search_ok = Utils.findRequiredViewAsType(source, R.id.id_search_ok, "field 'id_search_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.listV = null;
    target.layout = null;
    target.id_search_rl = null;
    target.id_search_cet = null;
    target.id_search_ok = null;
  }
}
