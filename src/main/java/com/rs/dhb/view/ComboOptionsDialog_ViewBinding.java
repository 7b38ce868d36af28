/*
 * Connects the combo dialog's annotated view fields and its click handler to the views in the
 * dialog window, and undoes both in unbind. The constructor finds each required view by id and
 * sets the matching field. It then attaches debouncing listeners to three views, each forwarding
 * to onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ComboOptionsDialog_ViewBinding implements Unbinder {
  private ComboOptionsDialog target;

  /**
   * These three views are kept so unbind can remove their click listeners.
   */
  private View closeBtnView;

  private View btnView;

  private View layoutView;

  @UiThread
  public ComboOptionsDialog_ViewBinding(ComboOptionsDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboOptionsDialog_ViewBinding(final ComboOptionsDialog target, View source) {
    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mOption1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'mOption1'", TextView.class);
    target.mOptions1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'mOptions1'", TagFlowLayout.class);
    target.mOption2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'mOption2'", TextView.class);
    target.mOptions2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'mOptions2'", TagFlowLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    // The debouncing listener ignores a click that follows right after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboOptionsDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mOption1 = null;
    target.mOptions1 = null;
    target.mOption2 = null;
    target.mOptions2 = null;
    target.mCount = null;

    // Clearing the listeners drops the references they hold to the dialog.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
