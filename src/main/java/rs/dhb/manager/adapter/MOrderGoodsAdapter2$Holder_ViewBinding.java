/*
 * Binds the views of one order-goods row holder from an inflated layout and later releases them.
 * The constructor looks up each layout id inside the source view and assigns the result to the
 * matching holder field. unbind drops the target reference first and then nulls every field, so
 * the binder can be used to unbind only once.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

/**
 * Implements Unbinder, so whoever keeps this object can clear the holder's view references when
 * the row views are discarded.
 */
public class MOrderGoodsAdapter2$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private MOrderGoodsAdapter2.Holder target;

  @UiThread
  public MOrderGoodsAdapter2$Holder_ViewBinding(MOrderGoodsAdapter2.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has a different
    // class; the quoted text names the field in that error message.
    target.textCode = Utils.findRequiredViewAsType(source, R.id.od_gds_l_num, "field 'textCode'", TextView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
    target.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
    target.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
    target.id_dhd_pcxq_tv = Utils.findRequiredViewAsType(source, R.id.id_dhd_pcxq_tv, "field 'id_dhd_pcxq_tv'", TextView.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.od_gds_deliver, "field 'layLine'", RelativeLayout.class);
    target.ll_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.ll_input_receipt_num, "field 'll_input_receipt_num'", LinearLayout.class);
    target.input_receipt_num = Utils.findRequiredViewAsType(source, R.id.input_receipt_num, "field 'input_receipt_num'", EditText.class);
    target.tv_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.tv_input_receipt_num, "field 'tv_input_receipt_num'", TextView.class);
    target.id_remark_ll = Utils.findRequiredViewAsType(source, R.id.id_remark_ll, "field 'id_remark_ll'", LinearLayout.class);
    target.id_remark_tv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'id_remark_tv'", TextView.class);
    target.id_promotion_tv = Utils.findRequiredViewAsType(source, R.id.id_promotion_tv, "field 'id_promotion_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderGoodsAdapter2.Holder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which marks the binder as spent.
    this.target = null;

    // Nulls exactly the fields the constructor set, so the holder no longer keeps the row's views
    // alive.
    target.textCode = null;
    target.imgV = null;
    target.textV = null;
    target.optionsV = null;
    target.priceV = null;
    target.unitV = null;
    target.holdV = null;
    target.id_dhd_pcxq_tv = null;
    target.layLine = null;
    target.ll_input_receipt_num = null;
    target.input_receipt_num = null;
    target.tv_input_receipt_num = null;
    target.id_remark_ll = null;
    target.id_remark_tv = null;
    target.id_promotion_tv = null;
  }
}
