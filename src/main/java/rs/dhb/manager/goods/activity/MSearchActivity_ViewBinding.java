/*
 * Assigns five views of MSearchActivity to its fields by resource id: the back button, the history
 * list, the empty-history text, the search button and the edit field. unbind clears them again. A
 * missing or wrongly typed view makes construction fail, with the field named in the error.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MSearchActivity_ViewBinding implements Unbinder {
  private MSearchActivity target;

  @UiThread
  public MSearchActivity_ViewBinding(MSearchActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSearchActivity_ViewBinding(MSearchActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_goods_back, "field 'backBtn'", ImageButton.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'history_lv'", ListView.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.search_no_info, "field 'no_history'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'search'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'et'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSearchActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.history_lv = null;
    target.no_history = null;
    target.search = null;
    target.et = null;
  }
}
