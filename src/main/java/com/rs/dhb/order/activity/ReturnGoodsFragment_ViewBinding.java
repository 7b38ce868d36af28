/*
 * Fills and clears the view fields of a ReturnGoodsFragment. The constructor looks up six required
 * views in the inflated layout by id and assigns them to the fragment, and unbind sets them back
 * to null. unbind can run once per instance; a second call throws because target is already null.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ReturnGoodsFragment_ViewBinding implements Unbinder {
  private ReturnGoodsFragment target;

  @UiThread
  public ReturnGoodsFragment_ViewBinding(ReturnGoodsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an exception naming the
    // quoted field.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'okBtn'", Button.class);
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_goods_item, "field 'pullLV'", ListView.class);
    target.goodsCountV = Utils.findRequiredViewAsType(source, R.id.return_goods_count, "field 'goodsCountV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.return_goods_no_data, "field 'noData'", TextView.class);
    target.returnGoodsBar = Utils.findRequiredViewAsType(source, R.id.return_goods_bar, "field 'returnGoodsBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
    target.pullLV = null;
    target.goodsCountV = null;
    target.priceV = null;
    target.noData = null;
    target.returnGoodsBar = null;
  }
}
