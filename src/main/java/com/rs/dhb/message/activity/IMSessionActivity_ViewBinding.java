/*
 * Looks up the activity's tab strip, pager and toolbar by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.rs.dhb.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IMSessionActivity_ViewBinding implements Unbinder {
  private IMSessionActivity target;

  @UiThread
  public IMSessionActivity_ViewBinding(IMSessionActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSessionActivity_ViewBinding(IMSessionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.im_tab, "field 'mTab'", MagicIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSessionActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVpContent = null;
    target.mToolbar = null;
  }
}
