/*
 * Fills the address screen's ten view fields by id and releases them again; the fields are usable
 * only between construction and unbind.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CommonMannerAddrActivity_ViewBinding implements Unbinder {
  private CommonMannerAddrActivity target;

  @UiThread
  public CommonMannerAddrActivity_ViewBinding(CommonMannerAddrActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMannerAddrActivity_ViewBinding(CommonMannerAddrActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source, or, for the AsType form, when the
    // view has another type; the quoted field name appears in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // These three fields are declared as plain View, so no type check is applied to them.
    target.id_root_ll = Utils.findRequiredView(source, R.id.id_root_ll, "field 'id_root_ll'");
    target.tv_chosen_ll = Utils.findRequiredView(source, R.id.tv_chosen_ll, "field 'tv_chosen_ll'");
    target.tv_chosen = Utils.findRequiredViewAsType(source, R.id.tv_chosen, "field 'tv_chosen'", TextView.class);
    target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tv_detail_address'", EditText.class);
    target.are_tips = Utils.findRequiredViewAsType(source, R.id.are_tips, "field 'are_tips'", TextView.class);
    target.id_map_location_ll = Utils.findRequiredView(source, R.id.id_map_location_ll, "field 'id_map_location_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind throw IllegalStateException
    // instead of running twice.
    CommonMannerAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.id_root_ll = null;
    target.tv_chosen_ll = null;
    target.tv_chosen = null;
    target.tv_detail_address = null;
    target.are_tips = null;
    target.id_map_location_ll = null;
  }
}
