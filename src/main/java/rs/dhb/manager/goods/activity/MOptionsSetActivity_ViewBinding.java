/*
 * Binds MOptionsSetActivity's four view fields and its back-button handler to views found under a
 * root view, and unbind reverses that. The one-argument constructor uses the window's decor view
 * as the root, so the layout must already be set, which onCreate does before ButterKnife.bind.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MOptionsSetActivity_ViewBinding implements Unbinder {
  private MOptionsSetActivity target;

  /**
   * Kept so unbind can remove the click listener installed in the constructor.
   */
  private View clickView;

  @UiThread
  public MOptionsSetActivity_ViewBinding(MOptionsSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOptionsSetActivity_ViewBinding(final MOptionsSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string is
    // used in that error.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
    target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
    clickView = view;
    // The debouncing listener lets through one click until its handler has run, so a fast double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mHomeTitle = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mMultiLv = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.multi_lv, "field 'mMultiLv'", RecyclerView.class);
    target.mMultiFlowlayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.multi_flowlayout, "field 'mMultiFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOptionsSetActivity target = this.target;
    // target is set to null below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbtnBack = null;
    target.mHomeTitle = null;
    target.mMultiLv = null;
    target.mMultiFlowlayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
