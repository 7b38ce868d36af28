/*
 * Looks up the home activity's views by resource id, stores each one in a field of the activity,
 * and clears those fields again on unbind. One constructor takes an explicit root view; the other
 * falls back to the activity window's decor view, so the activity's content has to be set before
 * binding. Each required lookup fails at once, naming the quoted field, if the id is absent or the
 * view has the wrong type. A layout change that drops or retypes one of these views therefore
 * shows up at bind time rather than later as a null field.
 */
package rs.dhb.manager.home.activity;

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

public class MHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null on the first unbind, which is
   * how a repeated call is detected.
   */
  private MHomeActivity target;

  @UiThread
  public MHomeActivity_ViewBinding(MHomeActivity target) {
    // Searches from the decor view, so each id only needs to exist somewhere in the window's
    // hierarchy once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MHomeActivity_ViewBinding(MHomeActivity target, View source) {
    this.target = target;

    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_home, "field 'homeBtn'", TextView.class);
    target.home_me = Utils.findRequiredViewAsType(source, R.id.home_me, "field 'home_me'", TextView.class);
    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.home_order, "field 'orderBtn'", TextView.class);
    target.customBtn = Utils.findRequiredViewAsType(source, R.id.home_custom, "field 'customBtn'", TextView.class);
    target.goodsBtn = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'goodsBtn'", TextView.class);
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.home_right0, "field 'btn0'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.home_right1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.home_right3, "field 'btn3'", TextView.class);
    // This is the one field bound as a plain View with no type check, so any view class may carry
    // this id.
    target.home_tabbar = Utils.findRequiredView(source, R.id.home_tabbar, "field 'home_tabbar'");
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    target.home_nav_stub = Utils.findRequiredViewAsType(source, R.id.home_nav_stub, "field 'home_nav_stub'", RelativeLayout.class);
    target.home_title_stub = Utils.findRequiredViewAsType(source, R.id.home_title_stub, "field 'home_title_stub'", TextView.class);
    target.home_right_sync = Utils.findRequiredViewAsType(source, R.id.home_right_sync, "field 'home_right_sync'", ImageView.class);
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'mArcMenu'", ArcMenu.class);
    target.arcMenuLayer = Utils.findRequiredViewAsType(source, R.id.arc_menu_layer, "field 'arcMenuLayer'", FrameLayout.class);
    target.arcMenuLayout = Utils.findRequiredViewAsType(source, R.id.arc_menu_layout, "field 'arcMenuLayout'", FrameLayout.class);
    target.arcMenuSide = Utils.findRequiredViewAsType(source, R.id.arc_menu_side, "field 'arcMenuSide'", ImageView.class);
    target.arcMenuRegister = Utils.findRequiredViewAsType(source, R.id.arc_menu_register, "field 'arcMenuRegister'", ImageView.class);
    target.arcExpandMenu = Utils.findRequiredViewAsType(source, R.id.expand_menu, "field 'arcExpandMenu'", ImageView.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mBarLayout'", RelativeLayout.class);
    target.mGoodsControlBtn = Utils.findRequiredViewAsType(source, R.id.home_rightX, "field 'mGoodsControlBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeActivity target = this.target;
    // A second unbind finds null here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views; any later use of these
    // fields in the activity sees null.
    target.homeBtn = null;
    target.home_me = null;
    target.ivSync = null;
    target.ivSelect = null;
    target.orderBtn = null;
    target.customBtn = null;
    target.goodsBtn = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.home_tabbar = null;
    target.homeTitle = null;
    target.home_nav_stub = null;
    target.home_title_stub = null;
    target.home_right_sync = null;
    target.mArcMenu = null;
    target.arcMenuLayer = null;
    target.arcMenuLayout = null;
    target.arcMenuSide = null;
    target.arcMenuRegister = null;
    target.arcExpandMenu = null;
    target.mBarLayout = null;
    target.mGoodsControlBtn = null;
  }
}
