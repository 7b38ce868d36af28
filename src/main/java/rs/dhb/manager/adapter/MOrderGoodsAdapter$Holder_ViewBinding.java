/*
 * Binds the fourteen views of MOrderGoodsAdapter.Holder from an order-goods row by id, and clears
 * them on unbind. Every lookup is required, so a row layout missing any of these ids makes
 * construction fail with the field's name in the error.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class MOrderGoodsAdapter$Holder_ViewBinding implements Unbinder {
  private MOrderGoodsAdapter.Holder holder;

  @UiThread
  public MOrderGoodsAdapter$Holder_ViewBinding(MOrderGoodsAdapter.Holder holder, View source) {
    this.holder = holder;

    // imgV has to be a SimpleDraweeView, since the adapter loads goods pictures into it by URI.
    holder.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
    holder.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
    holder.textCode = Utils.findRequiredViewAsType(source, R.id.od_gds_l_code, "field 'textCode'", TextView.class);
    holder.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
    holder.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
    holder.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
    holder.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
    holder.remarkV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkV'", TextView.class);
    holder.layLine = Utils.findRequiredViewAsType(source, R.id.od_gds_deliver, "field 'layLine'", RelativeLayout.class);
    // unicomLayout is declared as a plain View, so it is found without a type check; the adapter
    // only toggles its visibility.
    holder.unicomLayout = Utils.findRequiredView(source, R.id.unicom_layout, "field 'unicomLayout'");
    holder.unicomName = Utils.findRequiredViewAsType(source, R.id.unicom_name, "field 'unicomName'", TextView.class);
    holder.unicomContact = Utils.findRequiredViewAsType(source, R.id.unicom_contact, "field 'unicomContact'", TextView.class);
    holder.unicomPhone = Utils.findRequiredViewAsType(source, R.id.unicom_phone, "field 'unicomPhone'", TextView.class);
    holder.id_promotion_tv = Utils.findRequiredViewAsType(source, R.id.id_promotion_tv, "field 'id_promotion_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderGoodsAdapter.Holder holder = this.holder;
    // holder is nulled right after this check, so calling unbind twice throws instead of clearing
    // nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Dropping every view reference stops the holder from keeping the row's views reachable after
    // unbinding.
    holder.imgV = null;
    holder.textV = null;
    holder.textCode = null;
    holder.optionsV = null;
    holder.priceV = null;
    holder.unitV = null;
    holder.holdV = null;
    holder.remarkV = null;
    holder.layLine = null;
    holder.unicomLayout = null;
    holder.unicomName = null;
    holder.unicomContact = null;
    holder.unicomPhone = null;
    holder.id_promotion_tv = null;
  }
}
