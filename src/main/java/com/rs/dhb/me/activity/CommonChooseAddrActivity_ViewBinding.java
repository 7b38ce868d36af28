/*
 * Binds the views of a CommonChooseAddrActivity layout to the activity's package-visible fields
 * and later releases them. The constructor searches the given root for each id and casts it to the
 * field's type. unbind detaches the activity and nulls every bound field.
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

public class CommonChooseAddrActivity_ViewBinding implements Unbinder {
  private CommonChooseAddrActivity target;

  /**
   * Uses the window's decor view as the root, so it must be called after setContentView has
   * attached the layout.
   */
  @UiThread
  public CommonChooseAddrActivity_ViewBinding(CommonChooseAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong type, throws with the field name in the message, and
   * fields after it stay unbound.
   */
  @UiThread
  public CommonChooseAddrActivity_ViewBinding(CommonChooseAddrActivity target, View source) {
    this.target = target;

    // rl_title and id_root_ll are bound as plain View without a type check, because their fields
    // are declared as View.
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.id_root_ll = Utils.findRequiredView(source, R.id.id_root_ll, "field 'id_root_ll'");
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'rlSearch'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.layDown = Utils.findRequiredViewAsType(source, R.id.lay_down, "field 'layDown'", LinearLayout.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // The MapView found here still needs its own lifecycle calls, which the activity forwards
    // after binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  /**
   * Callers must call unbind at most once, and overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonChooseAddrActivity target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is released first, so the binding no longer holds the activity after
    // this call.
    this.target = null;

    target.rl_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.id_root_ll = null;
    target.btnAdd = null;
    target.rlSearch = null;
    target.btnDelete = null;
    target.tvLoading = null;
    target.lv = null;
    target.ivDown = null;
    target.layDown = null;
    target.ivShow = null;
    target.ivLocal = null;
    target.ivLocation = null;
    target.mapView = null;
  }
}
