/*
 * Attaches each required child view of one goods row to the matching field of
 * MGoodsListAdapter.Holder, and later clears those fields. The constructor looks up every view by
 * id inside the row's root view. unbind nulls the same fields and may run only once per binding
 * object.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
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
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets this to null, which is how a second unbind call
   * is detected and rejected.
   */
  private MGoodsListAdapter.Holder holder;

  @UiThread
  public MGoodsListAdapter$Holder_ViewBinding(MGoodsListAdapter.Holder holder, View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not of the expected class. The row layout and Holder must therefore stay in step.
    holder.photo = Utils.findRequiredViewAsType(source, R.id.goods_l_img, "field 'photo'", SimpleDraweeView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.goods_l_name, "field 'title'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.goods_l_price, "field 'price'", TextView.class);
    holder.shopping_car = Utils.findRequiredViewAsType(source, R.id.goods_l_car, "field 'shopping_car'", ImageButton.class);
    holder.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.goods_l_car_no, "field 'shopping_car_no'", Button.class);
    holder.imgLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    holder.priceCount = Utils.findRequiredViewAsType(source, R.id.goods_l_dgg, "field 'priceCount'", TextView.class);
    holder.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_l_bh, "field 'goodsNumV'", TextView.class);
    holder.unit = Utils.findRequiredViewAsType(source, R.id.goods_l_unit1, "field 'unit'", TextView.class);
    holder.priceLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    holder.noClickLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_layout, "field 'noClickLayout'", RelativeLayout.class);
    holder.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    holder.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    holder.id_goods_custom_field_lv = Utils.findRequiredViewAsType(source, R.id.id_goods_custom_field_lv, "field 'id_goods_custom_field_lv'", RealHeightListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field so the holder's views can still be nulled
    // below, while any later call sees null and fails.
    MGoodsListAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Every field set in the constructor is released here. A field added to the constructor must
    // also be nulled here, or the row's views stay reachable through the holder.
    holder.photo = null;
    holder.title = null;
    holder.price = null;
    holder.shopping_car = null;
    holder.shopping_car_no = null;
    holder.imgLayout = null;
    holder.priceCount = null;
    holder.goodsNumV = null;
    holder.unit = null;
    holder.priceLayout = null;
    holder.noClickLayout = null;
    holder.tagLayout = null;
    holder.tagGroup = null;
    holder.id_goods_custom_field_lv = null;
  }
}
