/*
 * Binds the views of an order-detail layout to fields of MOrderDetailFragment and later releases
 * them. The constructor receives the fragment and the root View of its inflated layout, looks up
 * each view by resource id through ButterKnife's Utils helpers, and assigns it to the matching
 * fragment field. unbind reverses this by setting the same fields to null. The binding object
 * keeps the fragment in its own target field, which also works as a flag: it is non-null from
 * construction until the first unbind, and a second unbind is rejected. So the order is to
 * construct once, use the fragment's fields, then call unbind exactly once.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import rs.dhb.manager.view.MOrderDetailInterceptView;

/**
 * Implements ButterKnife's Unbinder, so the owning fragment can hold this object and release all
 * view references through a single unbind call.
 */
public class MOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is non-null while the bindings are live and is
     * set to null by unbind, which is how a repeated unbind is detected.
     */
    private MOrderDetailFragment target;

    /**
     * Must run on the UI thread. source must contain every id below in its subtree. Each lookup is
     * required: if an id is absent, or the found view is not of the requested class, Utils throws
     * an IllegalStateException whose message names the field through the quoted description
     * string. Binding then stops at that field, and the fields before it stay assigned.
     */
    @UiThread
    public MOrderDetailFragment_ViewBinding(MOrderDetailFragment target, View source) {
        // Stored first so that unbind can later reach the fragment whose fields it must clear.
        this.target = target;

        // Each statement searches source's subtree for the id, casts the result to the given class
        // and writes it straight into the fragment's field. Because this class assigns the fields
        // directly, they cannot be private, and each must have a type the cast result can be
        // assigned to.
        target.orderStatusV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status2, "field 'orderStatusV'", TextView.class);
        // The root container is bound as MOrderDetailInterceptView, a custom view type. The cast
        // fails if the layout declares this id with any other class.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.order_detail_whole_v_layout, "field 'rootView'", MOrderDetailInterceptView.class);
        target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_number2, "field 'orderNumV'", TextView.class);
        target.orderCTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_time2, "field 'orderCTimeV'", TextView.class);
        target.orderJudgeBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sh, "field 'orderJudgeBtn'", TextView.class);
        target.orderGoodsCountV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_g_count, "field 'orderGoodsCountV'", TextView.class);
        target.orderPriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_price, "field 'orderPriceV'", TextView.class);
        target.partPayV = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_status2, "field 'partPayV'", TextView.class);
        target.priceNameV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_je, "field 'priceNameV'", TextView.class);
        // The three account layouts here use findRequiredView with no class argument. They are
        // checked only for presence and returned as plain View, so their fragment fields need be
        // no more specific than View.
        target.order_detail_account_paid_layout = Utils.findRequiredView(source, R.id.order_detail_has_pay1_layout, "field 'order_detail_account_paid_layout'");
        target.needPayV = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay2, "field 'needPayV'", TextView.class);
        target.order_detail_account_notpaid_layout = Utils.findRequiredView(source, R.id.order_detail_account_notpaid_layout, "field 'order_detail_account_notpaid_layout'");
        target.order_detail_account_notpaid2 = Utils.findRequiredViewAsType(source, R.id.order_detail_account_notpaid2, "field 'order_detail_account_notpaid2'", TextView.class);
        target.order_detail_pend_receipt_price_layout = Utils.findRequiredView(source, R.id.order_detail_pend_receipt_price_layout, "field 'order_detail_pend_receipt_price_layout'");
        target.order_detail_pend_receipt_price2 = Utils.findRequiredViewAsType(source, R.id.order_detail_pend_receipt_price2, "field 'order_detail_pend_receipt_price2'", TextView.class);
        target.clearMethodV = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearMethodV'", TextView.class);
        target.clientNameV = Utils.findRequiredViewAsType(source, R.id.kename_tv, "field 'clientNameV'", TextView.class);
        target.areaNameV = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaNameV'", TextView.class);
        target.agentTypeV = Utils.findRequiredViewAsType(source, R.id.agent_tv, "field 'agentTypeV'", TextView.class);
        target.agentAccountV = Utils.findRequiredViewAsType(source, R.id.agent_num_tv, "field 'agentAccountV'", TextView.class);
        // No click listeners are attached in this class, so taps on this ImageView and on the
        // buttons below are not wired here.
        target.agentDailBtn = Utils.findRequiredViewAsType(source, R.id.dail_btn, "field 'agentDailBtn'", ImageView.class);
        target.msgCountV = Utils.findRequiredViewAsType(source, R.id.ly_num_tv, "field 'msgCountV'", TextView.class);
        target.msgContentV = Utils.findRequiredViewAsType(source, R.id.ly_content_tv, "field 'msgContentV'", TextView.class);
        target.remarkV = Utils.findRequiredViewAsType(source, R.id.remark_content_tv, "field 'remarkV'", TextView.class);
        target.nbCommuniteV = Utils.findRequiredViewAsType(source, R.id.nb_comunite_tv, "field 'nbCommuniteV'", TextView.class);
        target.outSendGoodsCountV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_record, "field 'outSendGoodsCountV'", TextView.class);
        target.sendMethodV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_method, "field 'sendMethodV'", TextView.class);
        target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time, "field 'sendTimeV'", TextView.class);
        target.shrClientNameV = Utils.findRequiredViewAsType(source, R.id.com_name_tv, "field 'shrClientNameV'", TextView.class);
        target.shrAreaNameV = Utils.findRequiredViewAsType(source, R.id.shr_area_tv, "field 'shrAreaNameV'", TextView.class);
        target.shrNameV = Utils.findRequiredViewAsType(source, R.id.c_name_tv, "field 'shrNameV'", TextView.class);
        target.shrPhoneV = Utils.findRequiredViewAsType(source, R.id.c_num_tv, "field 'shrPhoneV'", TextView.class);
        target.shrDailBtn = Utils.findRequiredViewAsType(source, R.id.c_dail_btn, "field 'shrDailBtn'", ImageView.class);
        // The ImageViews with ids clear_aw, order_detail_od_aw and shr_aw go to clearAw, clearAw1
        // and clearAw2. The field names do not follow the ids, so match them by id when editing
        // the layout.
        target.clearAw = Utils.findRequiredViewAsType(source, R.id.clear_aw, "field 'clearAw'", ImageView.class);
        target.clearAw1 = Utils.findRequiredViewAsType(source, R.id.order_detail_od_aw, "field 'clearAw1'", ImageView.class);
        target.clearAw2 = Utils.findRequiredViewAsType(source, R.id.shr_aw, "field 'clearAw2'", ImageView.class);
        target.invoiceV = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice, "field 'invoiceV'", TextView.class);
        target.invoiceArw = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_aw, "field 'invoiceArw'", ImageView.class);
        target.extraCountV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra, "field 'extraCountV'", TextView.class);
        target.xgyfBtn = Utils.findRequiredViewAsType(source, R.id.xgyf_btn, "field 'xgyfBtn'", TextView.class);
        target.sqtpjBtn = Utils.findRequiredViewAsType(source, R.id.sqtpj_btn, "field 'sqtpjBtn'", TextView.class);
        // From here on, the action controls are cast to Button, so a layout element at these ids
        // must be a Button or a subclass. xgyfBtn, sqtpjBtn and orderJudgeBtn above are bound only
        // as TextView.
        target.btnLet = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'btnLet'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.order_detail_cancle, "field 'btnCancel'", Button.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'btnBack'", Button.class);
        target.btnBuyAgain = Utils.findRequiredViewAsType(source, R.id.buy_again_btn, "field 'btnBuyAgain'", Button.class);
        target.mButtonOutStore = Utils.findRequiredViewAsType(source, R.id.order_detail_out_store, "field 'mButtonOutStore'", Button.class);
        target.mButtonCancelShips = Utils.findRequiredViewAsType(source, R.id.cancle_ships, "field 'mButtonCancelShips'", Button.class);
        target.mButtonCancelSend = Utils.findRequiredViewAsType(source, R.id.cancle_send, "field 'mButtonCancelSend'", Button.class);
        // Container types vary between RelativeLayout, FrameLayout, LinearLayout and
        // ConstraintLayout. Each field's declared class must match the element used in the layout
        // at that id, or the cast fails at bind time.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
        target.payRecordLayout1 = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_rcd_layout, "field 'payRecordLayout1'", RelativeLayout.class);
        target.customLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_neibu_layout, "field 'customLayout'", FrameLayout.class);
        target.outStoreLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_outstore_layout, "field 'outStoreLayout'", LinearLayout.class);
        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
        target.extraLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_layout, "field 'extraLayout'", LinearLayout.class);
        target.operateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
        target.orderGoodsLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_gds_l, "field 'orderGoodsLayout'", RelativeLayout.class);
        target.layReceiveAddr = Utils.findRequiredViewAsType(source, R.id.lay_receive_addr, "field 'layReceiveAddr'", FrameLayout.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.order_detail_send, "field 'mBtnSend'", Button.class);
        target.mBtnConfirmReceived = Utils.findRequiredViewAsType(source, R.id.confirm_received, "field 'mBtnConfirmReceived'", Button.class);
        target.noRemarkV = Utils.findRequiredViewAsType(source, R.id.remark_aw, "field 'noRemarkV'", TextView.class);
        target.innerConV = Utils.findRequiredViewAsType(source, R.id.nb_contact_aw, "field 'innerConV'", TextView.class);
        target.remarkSubLayout = Utils.findRequiredViewAsType(source, R.id.remark_sub_layout, "field 'remarkSubLayout'", RelativeLayout.class);
        target.innerSubLayout = Utils.findRequiredViewAsType(source, R.id.inner_sub_layout, "field 'innerSubLayout'", RelativeLayout.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", FrameLayout.class);
        target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'", FrameLayout.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", FrameLayout.class);
        target.lineCustomer = Utils.findRequiredViewAsType(source, R.id.line_customer, "field 'lineCustomer'", RelativeLayout.class);
        target.rlCustomerType = Utils.findRequiredViewAsType(source, R.id.rl_customer_type, "field 'rlCustomerType'", RelativeLayout.class);
        // line1 and line3 take their ids from another library's R class rather than the app's R,
        // while line2 and line4 use the app's. The search still runs over source, so the layout
        // must carry those exact id values.
        target.line1 = Utils.findRequiredViewAsType(source, com.lihang.R.id.line1, "field 'line1'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
        target.line3 = Utils.findRequiredViewAsType(source, com.lihang.R.id.line3, "field 'line3'", TextView.class);
        target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
        // line5 is a RelativeLayout, although line1 to line4 are TextViews.
        target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", RelativeLayout.class);
        target.issTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time_t, "field 'issTimeV'", TextView.class);
        target.issLayout = Utils.findRequiredViewAsType(source, R.id.iss_layout, "field 'issLayout'", LinearLayout.class);
        target.passthroughLayout = Utils.findRequiredViewAsType(source, R.id.passthrough_layout, "field 'passthroughLayout'", RelativeLayout.class);
        target.passthrough = Utils.findRequiredViewAsType(source, R.id.passthrough, "field 'passthrough'", TextView.class);
        target.worktaskLayout = Utils.findRequiredViewAsType(source, R.id.worktask_layout, "field 'worktaskLayout'", ConstraintLayout.class);
        target.workTask = Utils.findRequiredViewAsType(source, R.id.work_task, "field 'workTask'", TextView.class);
        target.costLayout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'costLayout'", RelativeLayout.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
        target.mllLayout = Utils.findRequiredViewAsType(source, R.id.mll_layout, "field 'mllLayout'", RelativeLayout.class);
        target.mll = Utils.findRequiredViewAsType(source, R.id.mll, "field 'mll'", TextView.class);
        // The price list is bound as RealHeightListView, a class imported from an external view
        // package. The layout must declare that class, or a subclass of it, at price_lv.
        target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", RealHeightListView.class);
        // This is the last binding. A view added to the fragment needs a line here and a matching
        // null assignment in unbind.
        target.skf_copy = Utils.findRequiredViewAsType(source, R.id.skf_copy, "field 'skf_copy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first because the field itself is cleared before the fragment's fields
        // are nulled.
        MOrderDetailFragment target = this.target;
        // A null target means unbind has already run. Throwing makes a double release fail visibly
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this object drops its reference to the fragment
        // and any later unbind hits the check above.
        this.target = null;

        // Fields are nulled in the same order they were bound. After this, any fragment code that
        // reads one of these view fields without a null check throws NullPointerException.
        target.orderStatusV = null;
        target.rootView = null;
        target.orderNumV = null;
        target.orderCTimeV = null;
        target.orderJudgeBtn = null;
        target.orderGoodsCountV = null;
        target.orderPriceV = null;
        target.partPayV = null;
        target.priceNameV = null;
        target.order_detail_account_paid_layout = null;
        target.needPayV = null;
        target.order_detail_account_notpaid_layout = null;
        target.order_detail_account_notpaid2 = null;
        target.order_detail_pend_receipt_price_layout = null;
        target.order_detail_pend_receipt_price2 = null;
        target.clearMethodV = null;
        target.clientNameV = null;
        target.areaNameV = null;
        target.agentTypeV = null;
        target.agentAccountV = null;
        target.agentDailBtn = null;
        target.msgCountV = null;
        target.msgContentV = null;
        target.remarkV = null;
        target.nbCommuniteV = null;
        target.outSendGoodsCountV = null;
        target.sendMethodV = null;
        target.sendTimeV = null;
        target.shrClientNameV = null;
        target.shrAreaNameV = null;
        target.shrNameV = null;
        target.shrPhoneV = null;
        target.shrDailBtn = null;
        target.clearAw = null;
        target.clearAw1 = null;
        target.clearAw2 = null;
        target.invoiceV = null;
        target.invoiceArw = null;
        target.extraCountV = null;
        target.xgyfBtn = null;
        target.sqtpjBtn = null;
        target.btnLet = null;
        target.btnCancel = null;
        target.btnBack = null;
        target.btnBuyAgain = null;
        target.mButtonOutStore = null;
        target.mButtonCancelShips = null;
        target.mButtonCancelSend = null;
        target.statusLayout = null;
        target.payRecordLayout1 = null;
        target.customLayout = null;
        target.outStoreLayout = null;
        target.invoiceLayout = null;
        target.extraLayout = null;
        target.operateLayout = null;
        target.orderGoodsLayout = null;
        target.layReceiveAddr = null;
        target.mBtnSend = null;
        target.mBtnConfirmReceived = null;
        target.noRemarkV = null;
        target.innerConV = null;
        target.remarkSubLayout = null;
        target.innerSubLayout = null;
        target.remarkLayout = null;
        target.innerLayout = null;
        target.messageLayout = null;
        target.lineCustomer = null;
        target.rlCustomerType = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.line5 = null;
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
        // Keep this list in step with the constructor. A field bound there but not cleared here
        // stays pointing at the discarded view.
        target.skf_copy = null;
    }
}
