/*
 * Wires the home activity's title bar, message button and badge, search and scan controls, arc
 * menu parts, tab bar, status-bar view and tab-bar mask to its fields, and releases them on
 * unbind. Every lookup is required, so binding has to happen after the activity's layout is in
 * place. unbind can run only once for a binding.
 */
package com.rs.dhb.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.tabbar.TabBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched;
    // the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here and names the field in the message, so a
    // layout change that drops or retypes a view fails at bind time instead of at first use.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'nav_title'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mRlTitle'", RelativeLayout.class);
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'msgBtn'", TextView.class);
    target.msgPointV = Utils.findRequiredViewAsType(source, R.id.msg_point, "field 'msgPointV'", TextView.class);
    target.line_title = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'line_title'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.home_sch_sch, "field 'searchLayout'", RelativeLayout.class);
    target.scanbtn = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scanbtn'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'mArcMenu'", ArcMenu.class);
    target.arcMenuLayer = Utils.findRequiredViewAsType(source, R.id.arc_menu_layer, "field 'arcMenuLayer'", FrameLayout.class);
    target.arcMenuLayout = Utils.findRequiredViewAsType(source, R.id.arc_menu_layout, "field 'arcMenuLayout'", FrameLayout.class);
    target.arcMenuSide = Utils.findRequiredViewAsType(source, R.id.arc_menu_side, "field 'arcMenuSide'", ImageView.class);
    target.arcMenuRegister = Utils.findRequiredViewAsType(source, R.id.arc_menu_register, "field 'arcMenuRegister'", ImageView.class);
    target.arcExpandMenu = Utils.findRequiredViewAsType(source, R.id.expand_menu, "field 'arcExpandMenu'", ImageView.class);
    target.tabBarLayout = Utils.findRequiredViewAsType(source, R.id.home_tabbar, "field 'tabBarLayout'", TabBarLayout.class);
    // These two are stored as plain View, so no class check is made on them.
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBarV'");
    target.viewTabBarMaskingLayer = Utils.findRequiredView(source, R.id.viewTabBarMaskingLayer, "field 'viewTabBarMaskingLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields are reset makes a repeat unbind throw
    // IllegalStateException.
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbind.
    target.nav_title = null;
    target.mRlTitle = null;
    target.msgBtn = null;
    target.msgPointV = null;
    target.line_title = null;
    target.searchLayout = null;
    target.scanbtn = null;
    target.layout = null;
    target.mArcMenu = null;
    target.arcMenuLayer = null;
    target.arcMenuLayout = null;
    target.arcMenuSide = null;
    target.arcMenuRegister = null;
    target.arcExpandMenu = null;
    target.tabBarLayout = null;
    target.statusBarV = null;
    target.viewTabBarMaskingLayer = null;
  }
}
