/*
 * Connects all nineteen fields of an OrderGoodsAdapter row Holder to the matching views in a goods
 * row layout, and later releases them. The constructor looks up the picture, name, options, batch,
 * price, unit, quantity, receipt-input, collaborator, remark and promotion views by id. unbind
 * nulls every field so the holder keeps no views from the row.
 */
package com.rs.dhb.base.adapter;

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

public class OrderGoodsAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private OrderGoodsAdapter.Holder holder;

    @UiThread
    public OrderGoodsAdapter$Holder_ViewBinding(OrderGoodsAdapter.Holder holder, View source) {
        this.holder = holder;

        // Each typed lookup checks both presence and class: a missing id or a view of another type
        // fails with an error naming the field given in the quoted description.
        holder.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
        holder.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
        holder.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
        holder.id_dhd_pcxq_tv = Utils.findRequiredViewAsType(source, R.id.id_dhd_pcxq_tv, "field 'id_dhd_pcxq_tv'", TextView.class);
        holder.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
        holder.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
        holder.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
        holder.numV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_num, "field 'numV'", TextView.class);
        holder.layLine = Utils.findRequiredViewAsType(source, R.id.od_gds_deliver, "field 'layLine'", RelativeLayout.class);
        holder.ll_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.ll_input_receipt_num, "field 'll_input_receipt_num'", LinearLayout.class);
        holder.input_receipt_num = Utils.findRequiredViewAsType(source, R.id.input_receipt_num, "field 'input_receipt_num'", EditText.class);
        holder.tv_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.tv_input_receipt_num, "field 'tv_input_receipt_num'", TextView.class);
        // unicomLayout is declared as a plain View, so it uses the untyped lookup with no class
        // check.
        holder.unicomLayout = Utils.findRequiredView(source, R.id.unicom_layout, "field 'unicomLayout'");
        holder.unicomName = Utils.findRequiredViewAsType(source, R.id.unicom_name, "field 'unicomName'", TextView.class);
        holder.unicomContact = Utils.findRequiredViewAsType(source, R.id.unicom_contact, "field 'unicomContact'", TextView.class);
        holder.unicomPhone = Utils.findRequiredViewAsType(source, R.id.unicom_phone, "field 'unicomPhone'", TextView.class);
        holder.id_remark_ll = Utils.findRequiredViewAsType(source, R.id.id_remark_ll, "field 'id_remark_ll'", LinearLayout.class);
        holder.id_remark_tv = Utils.findRequiredViewAsType(source, R.id.id_remark_tv, "field 'id_remark_tv'", TextView.class);
        holder.id_promotion_tv = Utils.findRequiredViewAsType(source, R.id.id_promotion_tv, "field 'id_promotion_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderGoodsAdapter.Holder holder = this.holder;
        // A second unbind throws, because the first call already cleared the holder reference.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Nulling every field lets the row's views be released even while the holder object lives
        // on, and any later use of a field fails with a NullPointerException.
        holder.imgV = null;
        holder.textV = null;
        holder.optionsV = null;
        holder.id_dhd_pcxq_tv = null;
        holder.priceV = null;
        holder.unitV = null;
        holder.holdV = null;
        holder.numV = null;
        holder.layLine = null;
        holder.ll_input_receipt_num = null;
        holder.input_receipt_num = null;
        holder.tv_input_receipt_num = null;
        holder.unicomLayout = null;
        holder.unicomName = null;
        holder.unicomContact = null;
        holder.unicomPhone = null;
        holder.id_remark_ll = null;
        holder.id_remark_tv = null;
        holder.id_promotion_tv = null;
    }
}
