/*
 * Wires IntroduceDialog's title and content fields to views under a given root and forwards clicks
 * on the close view to its onclick method; unbind reverses this. Each lookup by id is required, so
 * a missing view raises an error naming the field or method.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class IntroduceDialog_ViewBinding implements Unbinder {
  private IntroduceDialog target;

  private View closeView;

  @UiThread
  public IntroduceDialog_ViewBinding(IntroduceDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceDialog_ViewBinding(final IntroduceDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_introduce_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_introduce_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_introduce_close, "method 'onclick'");
    closeView = view;
    // The debouncing listener ignores a click that follows another too quickly, then passes the
    // click to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceDialog target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;

    // Detaching the listener stops the close view from calling back into a released dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
