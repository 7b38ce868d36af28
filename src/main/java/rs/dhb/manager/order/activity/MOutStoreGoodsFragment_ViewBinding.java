/*
 * Binds MOutStoreGoodsFragment's stock tab list, goods list and confirm button from the inflated
 * layout. It fails at once if any of the three ids is missing or has the wrong type. unbind drops
 * the target reference and nulls all three fields, so a second call throws IllegalStateException
 * and the fragment's null checks then see the cleared views.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOutStoreGoodsFragment_ViewBinding implements Unbinder {
  private MOutStoreGoodsFragment target;

  @UiThread
  public MOutStoreGoodsFragment_ViewBinding(MOutStoreGoodsFragment target, View source) {
    this.target = target;

    target.mStoreTab = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'mStoreTab'", RecyclerView.class);
    target.mCartList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'mCartList'", RecyclerView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStoreGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreTab = null;
    target.mCartList = null;
    target.mBtnOk = null;
  }
}
