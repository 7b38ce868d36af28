/*
 * Assigns the address-list screen's six views to its fields by id and clears them on unbind,
 * following the ButterKnife generated binding pattern.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.view.SkinTextView;
import com.rs.hongfubaicao.com.R;

public class ReceiveAddrListActivityNew_ViewBinding implements Unbinder {
  private ReceiveAddrListActivityNew target;

  @UiThread
  public ReceiveAddrListActivityNew_ViewBinding(ReceiveAddrListActivityNew target) {
    // Searches the activity's whole decor view, so the ids must exist in the content layout set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAddrListActivityNew_ViewBinding(ReceiveAddrListActivityNew target, View source) {
    this.target = target;

    // The back button's id comes from the imported R class and the rest from com.rs.ipc.R. A
    // missing id or a wrong view type throws during binding.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.lay_add = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.lay_add, "field 'lay_add'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.btn_add, "field 'btnAdd'", SkinTextView.class);
    target.lv = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.lv, "field 'lv'", ListView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddrListActivityNew target = this.target;
    // Only one unbind is allowed. target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
    target.lay_add = null;
    target.btnAdd = null;
    target.lv = null;
    target.tvDelete = null;
    target.llEmpty = null;
  }
}
