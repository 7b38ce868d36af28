/*
 * Binds the views of one goods-list row into the fields of an MPLGoodsListAdapter.Holder, and
 * unbind clears them again. The constructor looks up each view in source by its resource id and
 * casts it to the widget type the field expects. Utils.findRequiredViewAsType throws if a view is
 * absent or of another type, and the quoted field name appears in that error. After unbind the
 * holder keeps no view references. A second unbind throws, because the target reference is already
 * null.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MPLGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; a null value here marks the binding as already cleared.
   */
  private MPLGoodsListAdapter.Holder target;

  @UiThread
  public MPLGoodsListAdapter$Holder_ViewBinding(MPLGoodsListAdapter.Holder target, View source) {
    // Stored before any lookup so that unbind can later reach the same holder.
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.goods_l_img, "field 'photo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.goods_l_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.goods_l_price, "field 'price'", TextView.class);
    target.shopping_car = Utils.findRequiredViewAsType(source, R.id.goods_l_car, "field 'shopping_car'", ImageButton.class);
    target.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.goods_l_car_no, "field 'shopping_car_no'", Button.class);
    target.suggestV = Utils.findRequiredViewAsType(source, R.id.goods_l_tj, "field 'suggestV'", TextView.class);
    target.hotV = Utils.findRequiredViewAsType(source, R.id.goods_l_rx, "field 'hotV'", TextView.class);
    target.newV = Utils.findRequiredViewAsType(source, R.id.goods_l_xp, "field 'newV'", TextView.class);
    target.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
    // imgLayout wraps the photo; the adapter hides this whole layout for goods without pictures.
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.priceCount = Utils.findRequiredViewAsType(source, R.id.goods_l_dgg, "field 'priceCount'", TextView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_l_bh, "field 'goodsNumV'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.goods_l_unit1, "field 'unit'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    // noClickLayout and priceLayout are bound here even though the adapter never writes to them.
    target.noClickLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_layout, "field 'noClickLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be nulled before the views are released.
    MPLGoodsListAdapter.Holder target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so no row view is kept alive through the
    // holder.
    target.photo = null;
    target.title = null;
    target.price = null;
    target.shopping_car = null;
    target.shopping_car_no = null;
    target.suggestV = null;
    target.hotV = null;
    target.newV = null;
    target.zengV = null;
    target.imgLayout = null;
    target.priceCount = null;
    target.goodsNumV = null;
    target.unit = null;
    target.priceLayout = null;
    target.noClickLayout = null;
  }
}
