/*
 * Binds the views of a ChooseAddrActivity layout to the activity's fields and clears them again.
 * The constructor looks each view up by resource id and casts it to the field's type. unbind drops
 * the activity reference and nulls every bound field, and it may run only once per binding.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.rs.ipc.R;

public class ChooseAddrActivity_ViewBinding implements Unbinder {
  private ChooseAddrActivity target;

  /**
   * Uses the window's decor view as the search root, so the ids below must be present anywhere in
   * the activity's content.
   */
  @UiThread
  public ChooseAddrActivity_ViewBinding(ChooseAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type makes the lookup throw,
   * naming the field in the message, and the remaining fields stay unbound.
   */
  @UiThread
  public ChooseAddrActivity_ViewBinding(ChooseAddrActivity target, View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'rlSearch'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    // This id is taken from a different R class than the other lookups, so the view must carry
    // that package's btn id.
    target.ibtnBack = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.layDown = Utils.findRequiredViewAsType(source, R.id.lay_down, "field 'layDown'", LinearLayout.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mRlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'mRlTips'", RelativeLayout.class);
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.shoppingcar_nav, "field 'navLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  /**
   * Callers must call unbind at most once, and overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseAddrActivity target = this.target;
    // A second call finds the target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared before the fields are nulled, so the binding no longer
    // holds the activity.
    this.target = null;

    target.btnAdd = null;
    target.rlSearch = null;
    target.btnDelete = null;
    target.ibtnBack = null;
    target.tvLoading = null;
    target.lv = null;
    target.ivDown = null;
    target.layDown = null;
    target.ivShow = null;
    target.ivLocal = null;
    target.ivLocation = null;
    target.mapView = null;
    target.mRlTips = null;
    target.navLayout = null;
    target.rootLayout = null;
  }
}
