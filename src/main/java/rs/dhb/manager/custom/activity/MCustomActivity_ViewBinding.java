/*
 * Binds MCustomActivity's title bar, back button, two right-hand actions and three tabs to their
 * views, and clears them on unbind. The one-argument constructor searches the window's decor view,
 * so it must run after setContentView. Every lookup is required: a missing id, or a view of
 * another type, throws while binding.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rs.hongfubaicao.com.R;

public class MCustomActivity_ViewBinding implements Unbinder {
  private MCustomActivity target;

  @UiThread
  public MCustomActivity_ViewBinding(MCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCustomActivity_ViewBinding(final MCustomActivity target, View source) {
    this.target = target;

    View view;
    // The back button id comes from the com.rs.hongfubaicao.com resources, while the other ids
    // come from com.rs.ipc.
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.btn1 = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.home_right1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.home_right2, "field 'btn2'", TextView.class);
    target.navgationBar = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.home_nav, "field 'navgationBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.home_title, "field 'tvTitle'", TextView.class);
    target.tab1Btn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tab_base_btn, "field 'tab1Btn'", TextView.class);
    target.tab2Btn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tab_tj_btn, "field 'tab2Btn'", TextView.class);
    target.tab3Btn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tabClientQualification, "field 'tab3Btn'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCustomActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer holds the activity.
    this.target = null;

    // The fields are nulled so the activity keeps no views after unbind.
    target.backbtn = null;
    target.btn1 = null;
    target.btn2 = null;
    target.navgationBar = null;
    target.tvTitle = null;
    target.tab1Btn = null;
    target.tab2Btn = null;
    target.tab3Btn = null;
    target.tabLayout = null;
  }
}
