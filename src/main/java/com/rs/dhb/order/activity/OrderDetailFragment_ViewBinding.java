/*
 * Copies the views of an inflated order-detail layout into the matching fields of an
 * OrderDetailFragment, and later clears them again. The constructor looks up each view by resource
 * id in the given source view, checks its type, and assigns it to the fragment; unbind() then sets
 * every one of those fields back to null. The binding keeps a reference to the fragment between
 * the two calls, and unbind() may be called only once per binding.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object after binding can release the
 * fragment's view references through unbind() once the view is no longer used.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment from construction until the first unbind(); it is null afterwards,
     * and unbind() uses that null to spot a second call.
     */
    private OrderDetailFragment target;

    /**
     * Must run on the UI thread, because it reads views out of a live hierarchy. source is the
     * root of the inflated layout, and every id below is searched for beneath it. All assignments
     * happen in this one constructor, so the fragment's fields are filled only after the whole
     * lookup succeeds.
     */
    @UiThread
    public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is missing from
        // source, and the quoted description names the field in that message. A layout without any
        // one of these ids therefore fails here and does not leave a null field behind. A view of
        // the wrong class fails with the same kind of exception, because the lookup also checks
        // the type.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
        target.ooGdsLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_gds_l, "field 'ooGdsLayout'", RelativeLayout.class);
        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
        target.payRcdLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_rcd_layout, "field 'payRcdLayout'", RelativeLayout.class);
        target.outStoreLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_outstore_layout, "field 'outStoreLayout'", LinearLayout.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status2, "field 'orderStatus'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_detail_od_number2, "field 'orderNum'", TextView.class);
        target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_detail_od_time2, "field 'orderCreateTime'", TextView.class);
        target.goodsCount = Utils.findRequiredViewAsType(source, R.id.order_detail_od_g_count, "field 'goodsCount'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.order_detail_remark, "field 'remark'", TextView.class);
        target.remark_no = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_remark, "field 'remark_no'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_od_price, "field 'orderPrice'", TextView.class);
        target.teJia = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sp, "field 'teJia'", TextView.class);
        target.orderRemarkLine = Utils.findRequiredViewAsType(source, R.id.order_remark_line, "field 'orderRemarkLine'", TextView.class);
        target.contactName = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_person_name, "field 'contactName'", TextView.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_person_phone, "field 'contactPhone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.order_detail_gds_rcv_addr, "field 'address'", TextView.class);
        target.extraLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_layout, "field 'extraLayout'", LinearLayout.class);
        target.operateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
        target.backGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'backGoods'", Button.class);
        target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay1_layout, "field 'payInfoLayout'", RelativeLayout.class);
        target.hasPay = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay2, "field 'hasPay'", TextView.class);
        target.hasPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay1, "field 'hasPayTitle'", TextView.class);
        target.needPay = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay2, "field 'needPay'", TextView.class);
        target.needPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay1, "field 'needPayTitle'", TextView.class);
        target.payStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_status2, "field 'payStatus'", TextView.class);
        // The pay button is bound as the app's SkinTextView rather than a Button. That keeps its
        // skin-colour methods available to the fragment, and the layout element must be that type
        // for the type check to pass.
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_btn, "field 'payBtn'", SkinTextView.class);
        target.sendMethod = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_method, "field 'sendMethod'", TextView.class);
        target.getGoodsTime = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time, "field 'getGoodsTime'", TextView.class);
        target.invoiceV = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice, "field 'invoiceV'", TextView.class);
        target.openSendV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_record, "field 'openSendV'", TextView.class);
        target.letMsgV = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'letMsgV'", SkinTextView.class);
        // The whole detail screen sits inside this ScrollView, so a change of the root layout type
        // in XML has to be matched here.
        target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_whole_v_layout, "field 'wholeLayout'", ScrollView.class);
        target.invoiceAW = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_aw, "field 'invoiceAW'", ImageView.class);
        target.cancleOrder = Utils.findRequiredViewAsType(source, R.id.order_detail_cancle, "field 'cancleOrder'", Button.class);
        target.recvOKBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'recvOKBtn'", SkinTextView.class);
        target.getGoodsTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_timeimg_layout, "field 'getGoodsTimeLayout'", LinearLayout.class);
        target.recvView = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_add_l, "field 'recvView'", RelativeLayout.class);
        target.oiRecordAwV = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_aw, "field 'oiRecordAwV'", ImageView.class);
        target.extraFileAwV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_aw, "field 'extraFileAwV'", ImageView.class);
        target.extraFileV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra, "field 'extraFileV'", TextView.class);
        // This is the only field bound with findRequiredView instead of the typed variant, so it
        // is stored as a plain View with no class check. The field may only be used through View
        // methods, such as toggling visibility.
        target.ll_auto_cancel_time = Utils.findRequiredView(source, R.id.ll_auto_cancel_time, "field 'll_auto_cancel_time'");
        target.tv_auto_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_auto_cancel_time, "field 'tv_auto_cancel_time'", TextView.class);
        target.issTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time_t, "field 'issTimeV'", TextView.class);
        target.issLayout = Utils.findRequiredViewAsType(source, R.id.iss_layout, "field 'issLayout'", LinearLayout.class);
        target.passthroughLayout = Utils.findRequiredViewAsType(source, R.id.passthrough_layout, "field 'passthroughLayout'", RelativeLayout.class);
        target.passthrough = Utils.findRequiredViewAsType(source, R.id.passthrough, "field 'passthrough'", TextView.class);
        // This one is bound as a ConstraintLayout, while the other containers are RelativeLayout
        // or LinearLayout, so the XML element type has to stay in step with this class argument.
        target.worktaskLayout = Utils.findRequiredViewAsType(source, R.id.worktask_layout, "field 'worktaskLayout'", ConstraintLayout.class);
        target.workTask = Utils.findRequiredViewAsType(source, R.id.work_task, "field 'workTask'", TextView.class);
        target.costLayout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'costLayout'", RelativeLayout.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
        target.mllLayout = Utils.findRequiredViewAsType(source, R.id.mll_layout, "field 'mllLayout'", RelativeLayout.class);
        target.mll = Utils.findRequiredViewAsType(source, R.id.mll, "field 'mll'", TextView.class);
        // The price rows use RealHeightListView from the plugin library. Its class is checked like
        // the others, so the layout must declare that exact view type.
        target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", RealHeightListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second call finds target already null and throws, which makes double unbinding a hard
        // error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding stops pointing at
        // the fragment even if it is kept around after this method returns.
        this.target = null;

        // Each field assigned in the constructor is reset to null here, in the same order. A field
        // added to the constructor must also be cleared in this list, or its view stays referenced
        // after unbind.
        target.statusLayout = null;
        target.ooGdsLayout = null;
        target.invoiceLayout = null;
        target.payRcdLayout = null;
        target.outStoreLayout = null;
        target.orderStatus = null;
        target.orderNum = null;
        target.orderCreateTime = null;
        target.goodsCount = null;
        target.remark = null;
        target.remark_no = null;
        target.orderPrice = null;
        target.teJia = null;
        target.orderRemarkLine = null;
        target.contactName = null;
        target.contactPhone = null;
        target.address = null;
        target.extraLayout = null;
        target.operateLayout = null;
        target.backGoods = null;
        target.payInfoLayout = null;
        target.hasPay = null;
        target.hasPayTitle = null;
        target.needPay = null;
        target.needPayTitle = null;
        target.payStatus = null;
        target.payBtn = null;
        target.sendMethod = null;
        target.getGoodsTime = null;
        target.invoiceV = null;
        target.openSendV = null;
        target.letMsgV = null;
        target.wholeLayout = null;
        target.invoiceAW = null;
        target.cancleOrder = null;
        target.recvOKBtn = null;
        target.getGoodsTimeLayout = null;
        target.recvView = null;
        target.oiRecordAwV = null;
        target.extraFileAwV = null;
        target.extraFileV = null;
        target.ll_auto_cancel_time = null;
        target.tv_auto_cancel_time = null;
        target.issTimeV = null;
        target.issLayout = null;
        target.passthroughLayout = null;
        target.passthrough = null;
        target.worktaskLayout = null;
        target.workTask = null;
        target.costLayout = null;
        target.cost = null;
        target.mllLayout = null;
        target.mll = null;
        target.priceLv = null;
    }
}
