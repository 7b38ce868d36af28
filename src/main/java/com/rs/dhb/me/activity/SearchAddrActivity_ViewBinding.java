/*
 * Connects the fields of SearchAddrActivity to its views for ButterKnife and clears them again.
 * The two-argument constructor looks up each id under the given root view, and the one-argument
 * form uses the activity window's decor view as that root. unbind sets every field back to null
 * and may be called only once.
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

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class SearchAddrActivity_ViewBinding implements Unbinder {
  private SearchAddrActivity target;

  @UiThread
  public SearchAddrActivity_ViewBinding(SearchAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddrActivity_ViewBinding(SearchAddrActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops one of these views breaks binding when the screen is created.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.edtKeyWord = Utils.findRequiredViewAsType(source, R.id.edt_keyWord, "field 'edtKeyWord'", ClearEditText.class);
    target.ibtnBack = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddrActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.edtKeyWord = null;
    target.ibtnBack = null;
    target.llNoResult = null;
    target.tvBack = null;
  }
}
