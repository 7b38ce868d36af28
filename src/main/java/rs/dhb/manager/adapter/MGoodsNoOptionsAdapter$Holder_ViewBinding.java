/*
 * Wires the view fields of MGoodsNoOptionsAdapter.Holder to the views of one list row, then clears
 * them again. The constructor looks up each view under source by its resource id and casts it to
 * the field's declared type. unbind nulls the same fields and can run only once per binding.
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
import com.rs.dhb.view.MinusPlusEditView;

public class MGoodsNoOptionsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MGoodsNoOptionsAdapter.Holder holder;

  @UiThread
  public MGoodsNoOptionsAdapter$Holder_ViewBinding(MGoodsNoOptionsAdapter.Holder holder,
      View source) {
    this.holder = holder;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has a
    // different type, and the quoted field name goes into that error message. Every lookup here is
    // required, so the row layout must contain all sixteen ids.
    holder.photo = Utils.findRequiredViewAsType(source, R.id.n_goods_l_img, "field 'photo'", SimpleDraweeView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.n_goods_l_name, "field 'title'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.n_goods_l_price, "field 'price'", TextView.class);
    holder.shopping_car = Utils.findRequiredViewAsType(source, R.id.n_goods_l_car, "field 'shopping_car'", ImageButton.class);
    holder.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.n_goods_l_car_no, "field 'shopping_car_no'", Button.class);
    holder.suggestV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_tj, "field 'suggestV'", TextView.class);
    holder.newV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_xp, "field 'newV'", TextView.class);
    holder.hotV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_rx, "field 'hotV'", TextView.class);
    holder.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
    holder.imgLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    holder.etView = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'etView'", MinusPlusEditView.class);
    holder.priceLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    holder.goodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_l_l, "field 'goodsInfoLayout'", RelativeLayout.class);
    holder.subGdsLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_info_layout, "field 'subGdsLayout'", RelativeLayout.class);
    holder.unitBtn = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_unit, "field 'unitBtn'", TextView.class);
    holder.showUnitV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_unit, "field 'showUnitV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field nulled before clearing, so any later call
    // finds null and fails fast with IllegalStateException instead of clearing twice.
    MGoodsNoOptionsAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.photo = null;
    holder.title = null;
    holder.price = null;
    holder.shopping_car = null;
    holder.shopping_car_no = null;
    holder.suggestV = null;
    holder.newV = null;
    holder.hotV = null;
    holder.zengV = null;
    holder.imgLayout = null;
    holder.etView = null;
    holder.priceLayout = null;
    holder.goodsInfoLayout = null;
    holder.subGdsLayout = null;
    holder.unitBtn = null;
    holder.showUnitV = null;
  }
}
