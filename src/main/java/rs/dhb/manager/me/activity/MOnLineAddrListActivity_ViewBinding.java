/*
 * Fills MOnLineAddrListActivity's list and empty-view fields and clears them again. The
 * one-argument constructor searches the activity window's decor view, and unbind nulls both fields
 * and may run only once.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOnLineAddrListActivity_ViewBinding implements Unbinder {
  private MOnLineAddrListActivity target;

  @UiThread
  public MOnLineAddrListActivity_ViewBinding(MOnLineAddrListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOnLineAddrListActivity_ViewBinding(MOnLineAddrListActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOnLineAddrListActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llEmpty = null;
  }
}
