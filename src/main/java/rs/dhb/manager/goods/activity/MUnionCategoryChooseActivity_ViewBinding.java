/*
 * Binds the category chooser's list and back button onto the activity and releases them in
 * unbind(). The back button's click is routed to the activity's onViewClicked() through a
 * debouncing listener. The button view is kept in a field so unbind() can remove that listener.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MUnionCategoryChooseActivity_ViewBinding implements Unbinder {
  private MUnionCategoryChooseActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View goodsdetailBackView;

  @UiThread
  public MUnionCategoryChooseActivity_ViewBinding(MUnionCategoryChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUnionCategoryChooseActivity_ViewBinding(final MUnionCategoryChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler; the quoted text names both in
    // any missing-view error.
    view = Utils.findRequiredView(source, R.id.goodsdetail_back, "field 'mGoodsdetailBack' and method 'onViewClicked'");
    target.mGoodsdetailBack = Utils.castView(view, R.id.goodsdetail_back, "field 'mGoodsdetailBack'", ImageButton.class);
    goodsdetailBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call
    // onViewClicked() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionCategoryChooseActivity target = this.target;
    // Calling unbind() twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mGoodsdetailBack = null;

    // The listener is removed so the view no longer refers to the anonymous listener, which in
    // turn refers to the activity.
    goodsdetailBackView.setOnClickListener(null);
    goodsdetailBackView = null;
  }
}
