/*
 * Binds the header and container views of BaseWebActivity and sends clicks on the header back view
 * to the activity's onClick. unbind clears the fields and detaches the listener, and it can run
 * only once.
 */
package com.rs.dhb.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View headerBackView;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headLayout'", RelativeLayout.class);
    target.base_web_container = Utils.findRequiredViewAsType(source, R.id.base_web_container, "field 'base_web_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks until its posted re-enable runs, so a
    // rapid double tap reaches onClick, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.headLayout = null;
    target.base_web_container = null;

    // Detaching the listener stops it from keeping a reference to the activity it captured.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
