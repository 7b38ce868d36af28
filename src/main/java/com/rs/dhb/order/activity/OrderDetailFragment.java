/*
 * Shows one order's details and lets the user leave a message, cancel, pay or open related
 * screens. newInstance stores the order id, and onCreateView then binds the views, sends the
 * content request (code 413), wires clicks and listens for status broadcasts. Server replies come
 * back through networkSuccess, keyed by request code. Code 413 fills the screen through
 * bindOrderDetail, which also keeps orderDetail, orderLogs, invoice and payParams. ClickHandler
 * later passes these to the host activity through IndexedCallback.onValueSet with one of the
 * *_TYPE codes. The host must be an OrderDetailActivity that also implements IndexedCallback,
 * since both casts are made without checks.
 */
package com.rs.dhb.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderPriceAdapter;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.OrderExtendResult;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements RequestCallback so the network helper can deliver results to networkSuccess,
 * networkFailure and permissionDenied, matched by the integer request code each send passes.
 */
public class OrderDetailFragment extends DHBFragment implements RequestCallback {

    /**
     * Assigned in onCreateView by casting the host activity. Every ClickHandler branch except pay
     * and leave-message forwards through it.
     */
    private IndexedCallback host;
    View rootView;
    /**
     * Made visible by bindOrderDetail when is_ship is "T", and hidden again by the status receiver
     * when the broadcast status equals R.string.yishouhuo_uyy.
     */
    @BindView(R.id.order_detail_recv_ok)
    SkinTextView recvOKBtn;
    @BindView(R.id.order_detail_od_status2)
    TextView orderStatus;
    // 配送方式
    @BindView(R.id.order_detail_od_sd_method)
    TextView sendMethod;
    // 预计到货时间
    @BindView(R.id.order_detail_od_get_time)
    TextView getGoodsTime;
    @BindView(R.id.order_detail_od_get_timeimg_layout)
    LinearLayout getGoodsTimeLayout;
    @BindView(R.id.order_detail_od_status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.order_detail_od_number2)
    TextView orderNum;
    @BindView(R.id.order_detail_od_time2)
    TextView orderCreateTime;
    @BindView(R.id.order_detail_remark)
    TextView remark;
    @BindView(R.id.order_remark_line)
    TextView orderRemarkLine;
    @BindView(R.id.order_detail_rcv_person_name)
    TextView contactName;
    @BindView(R.id.order_detail_rcv_person_phone)
    TextView contactPhone;
    @BindView(R.id.order_detail_gds_rcv_addr)
    TextView address;
    @BindView(R.id.order_detail_rcv_add_l)
    RelativeLayout recvView;
    /**
     * Shown only when the status text equals R.string.daishenhe_rjk, and hidden again after a
     * successful cancel (request 708).
     */
    @BindView(R.id.order_detail_cancle)
    Button cancleOrder;
    /**
     * bindOrderDetail shows it for the R.string.yishouhuo_uyy status, but a later check hides it
     * when can_return is empty or "F", so that later check wins.
     */
    @BindView(R.id.order_detail_back)
    Button backGoods;
    /**
     * When the order counts as cancelled, its left margin is set to dimen_29_dip in
     * bindOrderDetail.
     */
    @BindView(R.id.order_detail_let_msg)
    SkinTextView letMsgV;
    @BindView(R.id.price_lv)
    RealHeightListView priceLv;
    //订单总价
    @BindView(R.id.order_detail_od_price)
    TextView orderPrice;
    // 支付状态
    @BindView(R.id.order_detail_pay_status2)
    TextView payStatus;
    /**
     * 支付记录
     */
    @BindView(R.id.order_detail_has_pay1_layout)
    RelativeLayout payInfoLayout;
    @BindView(R.id.order_detail_has_pay1)
    TextView hasPayTitle;
    @BindView(R.id.order_detail_has_pay2)
    TextView hasPay;
    // 待支付
    @BindView(R.id.order_detail_need_pay1)
    TextView needPayTitle;
    @BindView(R.id.order_detail_need_pay2)
    TextView needPay;
    /**
     * Opens PayMethodChoiceActivity with request code 110 and the amount currently shown in
     * needPay.
     */
    @BindView(R.id.order_detail_pay_btn)
    SkinTextView payBtn;
    // 商品
    @BindView(R.id.order_detail_od_gds_l)
    RelativeLayout ooGdsLayout;
    @BindView(R.id.order_detail_od_g_count)
    TextView goodsCount;
    // 发票
    @BindView(R.id.order_detail_invoice_layout)
    RelativeLayout invoiceLayout;
    @BindView(R.id.order_detail_invoice)
    TextView invoiceV;
    /**
     * The passthrough, work task, cost and mll rows are filled only by showOrderExtend, which runs
     * only when AppUtils.hasIssFeature() is true.
     */
    @BindView(R.id.passthrough_layout)
    RelativeLayout passthroughLayout;
    @BindView(R.id.passthrough)
    TextView passthrough;
    @BindView(R.id.worktask_layout)
    ConstraintLayout worktaskLayout;
    @BindView(R.id.work_task)
    TextView workTask;
    @BindView(R.id.cost_layout)
    RelativeLayout costLayout;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.mll_layout)
    RelativeLayout mllLayout;
    @BindView(R.id.mll)
    TextView mll;                  // 毛利率
    @BindView(R.id.order_detail_sd_aw)
    ImageView oiRecordAwV;
    @BindView(R.id.order_detail_invoice_aw)
    ImageView invoiceAW;
    @BindView(R.id.order_detail_extra_aw)
    ImageView extraFileAwV;
    @BindView(R.id.order_detail_pay_rcd_layout)
    RelativeLayout payRcdLayout;
    @BindView(R.id.order_detail_extra)
    TextView extraFileV;
    @BindView(R.id.order_detail_opr_layout)
    RelativeLayout operateLayout;
    @BindView(R.id.order_detail_outstore_layout)
    LinearLayout outStoreLayout;
    @BindView(R.id.order_detail_extra_layout)
    LinearLayout extraLayout;
    /**
     * Shows the shipment count followed by R.string.tiao_d9b, or R.string.wu_ote when there are
     * none.
     */
    @BindView(R.id.order_detail_od_sd_record)
    TextView openSendV;
    /**
     * Shows orders_type, or is hidden when that field is empty.
     */
    @BindView(R.id.order_detail_od_sp)
    TextView teJia;
    @BindView(R.id.order_detail_whole_v_layout)
    ScrollView wholeLayout;
    @BindView(R.id.iss_layout)
    LinearLayout issLayout;
    @BindView(R.id.order_detail_od_get_time_t)
    TextView issTimeV;          // 期望到货/完成日期
    //备注
    @BindView(R.id.order_detail_od_get_remark)
    TextView remark_no;

    /**
     * Set by newInstance and sent in every request. bindOrderDetail replaces it with the server's
     * orders_id only when that value is non-empty.
     */
    private String orderId;
    /**
     * Null until the first 413 response is bound. It is then used in payParams, the pay intent and
     * the return-goods array.
     */
    private String orderNumber;
    /**
     * Built up key by key in bindOrderDetail and handed whole to the host for PAY_RECORD_TYPE.
     * HashMap accepts null values, so keys whose field is missing are stored as null.
     */
    private Map<String, String> payParams = new HashMap<>();
    /**
     * Also serves as the page name for MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "OrderDetailFragment";
    /**
     * Taken from log_orders and forwarded for OPERATE_TYPE. It is null until the detail loads.
     */
    private List<OrderDetailResult.OrderLog> orderLogs;
    /**
     * Holds the most recently bound order data and stays null until a 413 response with data
     * arrives.
     */
    private OrderDetailResult.OrderDetailData orderDetail;

    /**
     * The *_TYPE codes are the first argument of host.onValueSet and tell the host which screen to
     * open. LEAVE_MSG_TYPE is instead passed to InputDialog.
     */
    public static final int LEAVE_MSG_TYPE = 100;
    public static final int ORDER_STATUS_TYPE = 101;
    public static final int GOODS_TYPE = 102;
    public static final int INVOICE_TYPE = 103;
    public static final int PAY_RECORD_TYPE = 104;
    public static final int OUT_STORE_TYPE = 105;
    public static final int EXTRA_FILE_TYPE = 106;
    public static final int OPERATE_TYPE = 107;
    public static final int BACK_GOODS_TYPE = 108;
    /**
     * Null means the order has no invoice. The invoice row click then does nothing, and the row
     * shows R.string.buxuyao_m25.
     */
    private OrderDetailResult.OrderInvoice invoice;

    /**
     * Registered on the host activity in onCreateView and unregistered from it in onDestroy, so
     * its lifetime follows those two callbacks.
     */
    private BroadcastReceiver statusReceiver;
    /**
     * The auto-cancel row is made visible only when is_show_cancel_time is "T" and
     * show_cancel_time is non-empty.
     */
    @BindView(R.id.tv_auto_cancel_time)
    TextView tv_auto_cancel_time;
    @BindView(R.id.ll_auto_cancel_time)
    View ll_auto_cancel_time;


    /**
     * Sets orderId directly on the new instance. loadOrderContent and loadIssExtend both read it
     * once onCreateView runs.
     */
    public static OrderDetailFragment newInstance(String orderId) {
        OrderDetailFragment f = new OrderDetailFragment();
        f.orderId = orderId;
        return f;
    }

    /**
     * Called from networkSuccess for request 413 with non-null data. It first records the data on
     * the host activity, then fills each section. Each section either sets text or hides a view,
     * depending on whether its field is empty.
     */
    private void bindOrderDetail(OrderDetailResult.OrderDetailData orderDetailData) {
        orderDetail = orderDetailData;
        OrderDetailActivity activity = (OrderDetailActivity) getHostActivity();
        activity.setOrderDetail(orderDetailData);
        // The scroll content becomes visible only here, once a response has been bound.
        wholeLayout.setVisibility(View.VISIBLE);
        orderNumber = orderDetailData.getOrders_num();
        // An empty orders_id from the server keeps the id given to newInstance.
        if (!StringUtils.isEmpty(orderDetailData.getOrders_id())) {
            orderId = orderDetailData.getOrders_id();
        }
        orderStatus.setText(orderDetailData.getStatus());
        // An empty status is shown as the cancelled text, and the checks further down treat it
        // as cancelled too.
        if (StringUtils.isEmpty(orderDetailData.getStatus())) {
            orderStatus.setText(getString(R.string.yiquxiao_gqz));
        } else if (getString(R.string.daishenhe_rjk).equals(orderDetailData.getStatus())) {
            cancleOrder.setVisibility(View.VISIBLE);

        } else if (getString(R.string.yishouhuo_uyy).equals(orderDetailData.getStatus())) {
            backGoods.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(orderDetailData.getIs_ship())) {
            if (orderDetailData.getIs_ship().equals("T")) {
                recvOKBtn.setVisibility(View.VISIBLE);
            }
        }
        orderNum.setText(orderDetailData.getOrders_num());
        orderCreateTime.setText(orderDetailData.getCreate_date());
        // The count is shown with R.string.zhong_lui appended, for example "5" followed by that
        // text.
        if (!StringUtils.isEmpty(orderDetailData.getGoods_count())) {
            goodsCount.setText(orderDetailData.getGoods_count() + getString(R.string.zhong_lui));
        }
        // An empty remark hides the remark text and shows remark_no in its place.
        if (StringUtils.isEmpty(orderDetailData.getRemark())) {
            remark_no.setVisibility(View.VISIBLE);
            remark.setVisibility(View.GONE);
        } else {
            remark.setText(orderDetailData.getRemark());
        }

        // The receiver block is hidden only when contact, phone and address are all empty. If any
        // one is present, all three are set, even if some are blank.
        if (StringUtils.isEmpty(orderDetailData.getConsignee_contact()) && StringUtils.isEmpty(orderDetailData.getConsignee_phone())
                && StringUtils.isEmpty(orderDetailData.getConsignee_address())) {
            recvView.setVisibility(View.GONE);
        } else {
            contactName.setText(orderDetailData.getConsignee_contact());
            contactPhone.setText(orderDetailData.getConsignee_phone());
            address.setText(orderDetailData.getConsignee_address());
        }
        // The price breakdown comes from orders_price_component. RealHeightListView lets the list
        // sit inside the ScrollView.
        OrderPriceAdapter priceAdapter = new OrderPriceAdapter(orderDetailData.getOrders_price_component());
        priceLv.setAdapter(priceAdapter);
        // discount_total is both the displayed total and the should_pay entry in payParams.
        orderPrice.setText(orderDetailData.getDiscount_total());

        payParams.put("red_describle", orderDetailData.getRedDescrible());
        payParams.put("is_red", orderDetailData.getIsRed());
        payParams.put("should_pay", orderDetailData.getDiscount_total());
        // canPay is "false" when the status is empty or equals R.string.yiquxiao_gqz, and "true"
        // otherwise.
        payParams.put("canPay", ((StringUtils.isEmpty(orderDetailData.getStatus()) || orderDetailData.getStatus().equals(getString(R.string.yiquxiao_gqz))) ? "false" : "true") + "");
        payStatus.setText(orderDetailData.getPay_status());
        // Same cancelled test as canPay. A cancelled order hides the payment block and moves the
        // message button with a new left margin.
        if (StringUtils.isEmpty(orderDetailData.getStatus()) || orderDetailData.getStatus().equals(getString(R.string.yiquxiao_gqz))) {
            payInfoLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) letMsgV.getLayoutParams();
            param.leftMargin = (int) getHostActivity().getResources().getDimension(R.dimen.dimen_29_dip);
            letMsgV.setLayoutParams(param);
        } else {
            // The paid and unpaid amounts arrive as numeric strings; Double.valueOf throws on a
            // non-numeric value; an empty amount counts as zero. For example paid "0" and unpaid
            // "120.00" shows only the amount due, while unpaid "0" hides the payment block
            // whatever was paid.
            if (StringUtils.isEmpty(orderDetailData.getAccount_paid()) || Double.valueOf(orderDetailData.getAccount_paid()) == 0) {//没有已付款
                hasPay.setVisibility(View.GONE);
                hasPayTitle.setVisibility(View.GONE);
                needPay.setText(orderDetailData.getAccount_notpaid());
                if (StringUtils.isEmpty(orderDetailData.getAccount_notpaid()) || Double.valueOf(orderDetailData.getAccount_notpaid()) == 0) {
                    payInfoLayout.setVisibility(View.GONE);
                }
            } else {
                // Here the paid amount is non-zero. For example, paid "50" with unpaid "70" shows
                // both amounts, while paid "50" with unpaid "0" hides the block.
                if (StringUtils.isEmpty(orderDetailData.getAccount_notpaid()) || Double.valueOf(orderDetailData.getAccount_notpaid()) == 0) {
                    payInfoLayout.setVisibility(View.GONE);
                } else {
                    hasPay.setText(orderDetailData.getAccount_paid());
                    needPay.setText(orderDetailData.getAccount_notpaid());
                }
            }
        }
        // Runs after the amount checks, so a client balance-deposit feature of "T" hides the
        // payment block in every case.
        if ("T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {
            payInfoLayout.setVisibility(View.GONE);
        }
        // The raw amount strings are stored even when empty, unlike the numbers parsed above.
        payParams.put("has_pay", orderDetailData.getAccount_paid());
        payParams.put("need_pay", orderDetailData.getAccount_notpaid());
        if (StringUtils.isEmpty(orderDetailData.getOrders_type())) {
            teJia.setVisibility(View.GONE);
        } else {
            teJia.setText(orderDetailData.getOrders_type());
        }
        sendMethod.setText(orderDetailData.getDistrib_mode());
        // "0000-00-00" counts as no date. delivery_date goes into payParams only when a real date
        // is present.
        if (StringUtils.isEmpty(orderDetailData.getDelivery_date()) || "0000-00-00".equals(orderDetailData.getDelivery_date())) {
            getGoodsTimeLayout.setVisibility(View.GONE);
        } else {
            getGoodsTime.setText(orderDetailData.getDelivery_date());
            payParams.put("delivery_date", orderDetailData.getDelivery_date());
        }
        // Any non-empty is_follow other than "F" counts as followed. The host's like label is set
        // to R.string.yishoucang_wp0, otherwise to R.string.shoucang_h79.
        if (!StringUtils.isEmpty(orderDetailData.getIs_follow()) && !"F".equals(orderDetailData.getIs_follow())) {
            activity.setLikeText(getString(R.string.yishoucang_wp0));
        } else {
            activity.setLikeText(getString(R.string.shoucang_h79));
        }
        // Invoice type "P" maps to R.string.putongfapiao_wqj, "Z" to R.string.zengzhishui_oai, and
        // any other type to R.string.buxuyao_m25. For type "P" with tax "6", the text is that
        // label, then "(6", then R.string.shuidian_aiq.
        invoice = orderDetailData.getmInvoice();
        if (invoice == null) {
            invoiceV.setText(getString(R.string.buxuyao_m25));
            invoiceV.setPadding(0, 0, 15, 0);
            // Clearing the arrow image goes together with the 15 px right padding set just above
            // on the text.
            invoiceAW.setImageDrawable(null);
        } else {
            String str = "";
            if (invoice.getInvoice_type().equals("P")) {
                str = getString(R.string.putongfapiao_wqj);
            } else if (invoice.getInvoice_type().equals("Z")) {
                str = getString(R.string.zengzhishui_oai);
            } else {
                str = getString(R.string.buxuyao_m25);
            }
            invoiceV.setText(str + "(" + invoice.getInvoice_tax() + getString(R.string.shuidian_aiq));
        }
        // Kept only so the operate row can pass the log list to the host.
        orderLogs = orderDetailData.getLog_orders();


        // attcount is parsed as a double. "3" shows "3" plus R.string.ge_e3c, while empty or "0"
        // shows R.string.wu_ote with 15 px right padding.
        if (StringUtils.isEmpty(orderDetailData.getAttcount()) || Double.valueOf(orderDetailData.getAttcount()) == 0) {
            extraFileV.setPadding(0, 0, 15, 0);
            extraFileV.setText(getString(R.string.wu_ote));
        } else {
            extraFileV.setText(orderDetailData.getAttcount() + getString(R.string.ge_e3c));
        }


        String recordString = null;
        String shipcount = orderDetailData.getShipscount();
        // With zero shipments the arrow is hidden and outStoreLayout is disabled. A disabled view
        // does not run its click listener, so that row then sends no OUT_STORE_TYPE.
        if (StringUtils.isEmpty(shipcount) || Double.valueOf(shipcount) == 0) {
            recordString = getString(R.string.wu_ote);
            oiRecordAwV.setVisibility(View.GONE);
            outStoreLayout.setEnabled(false);
            openSendV.setPadding(0, 0, 15, 0);
        } else {
            recordString = shipcount + getString(R.string.tiao_d9b);
        }
        openSendV.setText(recordString);
        // This runs after the status check above, so the return button shows only for the received
        // status when can_return is also set and not "F".
        if (StringUtils.isEmpty(orderDetailData.getCan_return())
                || "F".equals(orderDetailData.getCan_return())) {
            backGoods.setVisibility(View.GONE);
        }
        //如果设置隐藏,就不显示开票视图
        if (DhbApplication.appConfigData != null &&
                DhbApplication.appConfigData.getOrder_set() != null &&
                DhbApplication.appConfigData.getOrder_set().getPlain_invoice() != null &&
                DhbApplication.appConfigData.getOrder_set().getAdded_tax_invoice() != null &&
                "F".equals(DhbApplication.appConfigData.getOrder_set().getPlain_invoice()) &&
                "F".equals(DhbApplication.appConfigData.getOrder_set().getAdded_tax_invoice())) {
            // Both the plain and the added-tax invoice settings must be "F" to hide the invoice
            // row and its divider line.
            invoiceLayout.setVisibility(View.GONE);
            orderRemarkLine.setVisibility(View.GONE);
        }
        // A global delivery_date setting of "F" hides the arrival row even when the order carries
        // a real date. Either this check or the earlier one is enough to hide it.
        if (DhbApplication.appConfigData != null
                && DhbApplication.appConfigData.getOrder_set() != null
                && DhbApplication.appConfigData.getOrder_set().getDelivery_date() != null) {
            if ("F".equals(DhbApplication.appConfigData.getOrder_set().getDelivery_date())) {
                getGoodsTimeLayout.setVisibility(View.GONE);
            }
        }
        payParams.put("orderNum", orderNumber);
        payParams.put("orders_type", orderDetailData.getOrders_type());

        // Both conditions are required: the flag must be "T" and the time text non-empty.
        // Otherwise the auto-cancel row keeps its layout visibility.
        if (!TextUtils.isEmpty(orderDetailData.getIs_show_cancel_time())) {
            if ("T".equals(orderDetailData.getIs_show_cancel_time()) && !TextUtils.isEmpty(orderDetailData.getShow_cancel_time())) {
                ll_auto_cancel_time.setVisibility(View.VISIBLE);
                tv_auto_cancel_time.setText(orderDetailData.getShow_cancel_time());
            }
        }
    }

    /**
     * Sends the cancel request with the reason typed in the dialog. The result arrives in
     * networkSuccess under code 708.
     */
    private void cancelOrder(String value) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsVal = new HashMap<>();
        paramsVal.put("skey", AppUtils.skey);
        paramsVal.put("orders_id", orderId);
        paramsVal.put("remark", value);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cancelOrder");
        // The endpoint takes fixed c and a parameters plus a val field holding the JSON-encoded
        // argument map. All four requests here follow this shape.
        params.put("val", JsonUtils.mapToJsonObjectString(paramsVal));
        ZenviDexNet.doPostWithHandleError(this, url, 708, params);
    }

    /**
     * Runs after loadOrderContent in onCreateView, so the clicks are wired before any data
     * arrives. Handlers that read orderDetail or invoice depend on that data having been bound.
     */
    private void initView() {
        ClickHandler handler = new ClickHandler();
        statusLayout.setOnClickListener(handler);
        ooGdsLayout.setOnClickListener(handler);
        invoiceLayout.setOnClickListener(handler);
        payRcdLayout.setOnClickListener(handler);
        outStoreLayout.setOnClickListener(handler);
        extraLayout.setOnClickListener(handler);
        operateLayout.setOnClickListener(handler);
        backGoods.setOnClickListener(handler);
        letMsgV.setOnClickListener(handler);
        cancleOrder.setOnClickListener(handler);
        payBtn.setOnClickListener(handler);
        recvOKBtn.setOnClickListener(handler);
        // A long press copies the shown order number to the clipboard and shows a toast.
        orderNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtils.copyToClipboard(getContext(), orderNum.getText().toString());
                IntentUtils.showToast(getContext(), getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });
        // With the ISS feature on, the extension request (549) is sent alongside the content
        // request (413). The two replies may arrive in either order, since they fill separate
        // views.
        if (AppUtils.hasIssFeature()) {
            issTimeV.setText("期望到货/完成日期");
            issLayout.setVisibility(View.VISIBLE);
            loadIssExtend();
        } else {
            issLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each clicked view id to an action. Most actions forward to the host with a type code;
     * the pay action starts an activity directly.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent mIntent;
            switch (view.getId()) {
                // Flag 0 tells dialogCallback to call leaveMessage with the entered text.
                case R.id.order_detail_let_msg:
                    new InputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.dingdanliuyan_f8o), "请输入给供货商的留言内容",
                            dialogCallback, 0, LEAVE_MSG_TYPE).show();
                    break;
                case R.id.order_detail_cancle:
                    // When coupon_gift_price is set, the dialog shows an extra hint:
                    // R.string.wenxinti_trz, the price rounded by CommonUtil.roundPriceBySystem,
                    // then R.string.dingdan_v1g.
                    String rechargeHint = null;
                    if (orderDetail.getCoupon_gift_price() != null) {
                        rechargeHint = getString(R.string.wenxinti_trz) +
                                CommonUtil.roundPriceBySystem(orderDetail.getCoupon_gift_price()) + getString(R.string.dingdan_v1g);
                    }
                    // Flag 1 tells dialogCallback to call cancelOrder with the reason text.
                    new InputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.quxiaodingdan_qpd),
                            "若取消订单，请填写原因！", dialogCallback, 1, rechargeHint).show();
                    break;
                // The receive button sends the same OUT_STORE_TYPE and orderId as the out-store
                // row; what happens next is up to the host.
                case R.id.order_detail_recv_ok:
                    host.onValueSet(OUT_STORE_TYPE, 0, orderId);
                    break;
                case R.id.order_detail_od_gds_l:
                    if (orderDetail != null) {
                        host.onValueSet(GOODS_TYPE, 0, orderDetail.getOrders_id());
                    }
                    break;
                case R.id.order_detail_invoice_layout:
                    if (invoice != null) {
                        host.onValueSet(INVOICE_TYPE, 0, invoice);
                    }
                    break;
                case R.id.order_detail_pay_rcd_layout:
                    // Passes the payParams map built in bindOrderDetail.
                    host.onValueSet(PAY_RECORD_TYPE, 0, payParams);
                    break;
                case R.id.order_detail_outstore_layout:
                    host.onValueSet(OUT_STORE_TYPE, 0, orderId);
                    break;
                case R.id.order_detail_extra_layout:
                    host.onValueSet(EXTRA_FILE_TYPE, 0, orderId);
                    break;
                case R.id.order_detail_opr_layout:
                    host.onValueSet(OPERATE_TYPE, 0, orderLogs);
                    break;
                case R.id.order_detail_back:
                    // The host receives a two-element array: index 0 is the order id, index 1 is
                    // the order number.
                    host.onValueSet(BACK_GOODS_TYPE, 0, new String[]{orderId, orderNumber});
                    break;
                case R.id.order_detail_pay_btn:
                    // price is taken from needPay's current text, so it matches account_notpaid
                    // from the last bind. The optional extras are added only when orderDetail is
                    // non-null.
                    mIntent = new Intent(getHostActivity(), PayMethodChoiceActivity.class);
                    mIntent.putExtra("from", "OrderFragment");
                    mIntent.putExtra("type", "pay");
                    mIntent.putExtra("orderid", orderDetail.getOrders_id());
                    mIntent.putExtra("orderNum", orderNumber);
                    mIntent.putExtra("price", needPay.getText());
                    if (orderDetail != null) {
                        mIntent.putExtra("is_red", orderDetail.isRed());
                        mIntent.putExtra("delivery_date", orderDetail.getDelivery_date());
                        mIntent.putExtra("red_describle", orderDetail.getRedDescrible());
                        mIntent.putExtra("orders_type", orderDetail.getOrders_type());
                    }
                    AppUtils.startFragmentForResultWithAnim(mIntent, OrderDetailFragment.this, 110);
                    break;
                case R.id.order_detail_od_status_layout:
                    // orderid is always included; orderNum and ordertime are added only after the
                    // detail has loaded.
                    Map<String, String> statusParams = new HashMap<>();
                    statusParams.put("orderid", orderId);
                    if (orderDetail != null) {
                        statusParams.put("orderNum", orderDetail.getOrders_num());
                        statusParams.put("ordertime", orderDetail.getCreate_date());
                    }
                    host.onValueSet(ORDER_STATUS_TYPE, 0, statusParams);
                    break;
                default:
                    break;
            }
        }
    }

    // flag 0: leave a message, flag 1: cancel the order
    private ResponseCallback dialogCallback = new ResponseCallback() {

        @Override
        public void callBack(int flag, Object obj) {
            String str = obj.toString();

            if (flag == 0) {
                leaveMessage(str);
            } else if (flag == 1) {
                cancelOrder(str);
            }
        }
    };

    /**
     * Sends the content request (413) for the current orderId. Its reply is bound by
     * bindOrderDetail through networkSuccess.
     */
    public void loadOrderContent() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsVal = new HashMap<>();
        paramsVal.put("skey", AppUtils.skey);
        paramsVal.put("orders_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "ordersContent");
        params.put("val", JsonUtils.mapToJsonObjectString(paramsVal));
        ZenviDexNet.doPostWithHandleError(this, url, 413, params);
    }

    /**
     * Posts the message text as remark. The 551 reply only shows a success toast; nothing on
     * screen changes.
     */
    private void leaveMessage(String value) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsVal = new HashMap<>();
        paramsVal.put("skey", AppUtils.skey);
        paramsVal.put("orders_id", orderId);
        paramsVal.put("remark", value);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "leaveMsgOnOrder");
        params.put("val", JsonUtils.mapToJsonObjectString(paramsVal));
        ZenviDexNet.doPostWithHandleError(this, url, 551, params);
    }

    /**
     * iss获取订单扩展信息
     */
    private void loadIssExtend() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsVal = new HashMap<>();
        paramsVal.put("skey", AppUtils.skey);
        paramsVal.put("orders_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "Iss_GetIssOrderExtend");
        params.put("val", JsonUtils.mapToJsonObjectString(paramsVal));
        ZenviDexNet.doPostWithHandleError(this, url, 549, params);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            case 413: {
                // Only a parsed result with non-null data is bound; any other reply leaves the
                // screen unchanged, with wholeLayout still in its layout state.
                OrderDetailResult orderDetailResult = JsonUtils.fromJsonSafe(obj.toString(), OrderDetailResult.class);
                if (orderDetailResult != null && orderDetailResult.getData() != null) {
                    OrderDetailResult.OrderDetailData data = orderDetailResult.getData();
                    bindOrderDetail(data);
                }
            }
            break;
            case 551: {
                IntentUtils.showToast(getContext().getApplicationContext(), getString(R.string.liuyanchenggong_kiy));
            }
            break;
            case 708:
                // After a successful cancel, the status is broadcast on the same action this
                // fragment listens for, so its own receiver and any others on that action get the
                // R.string.yiquxiao_gqz status. The status text is also set directly here.
                boolean isSuccess = JsonUtils.isSuccess(obj.toString());
                if (isSuccess) {
                    IntentUtils.showToast(getContext().getApplicationContext(), getString(R.string.quxiaochenggong_r6i));
                    Intent intent = new Intent("com.order.confirm.receive.good");
                    intent.putExtra("status", getString(R.string.yiquxiao_gqz));
                    getHostActivity().sendBroadcast(intent);
                    cancleOrder.setVisibility(View.GONE);
                    orderStatus.setText(getString(R.string.yiquxiao_gqz));
                }
                break;
            case 549: {
                if (obj != null) {
                    OrderExtendResult orderExtendResult = JsonUtils.fromJsonSafe(obj.toString(), OrderExtendResult.class);
                    if (orderExtendResult != null && orderExtendResult.getData() != null) {
                        showOrderExtend(orderExtendResult.getData());
                    }
                }
            }
            break;
        }
    }

    /**
     * Each of the four rows is hidden when its field is empty and filled otherwise.
     */
    private void showOrderExtend(OrderExtendResult.DataBean dataBean) {
        if (StringUtils.isEmpty(dataBean.getIs_passthrough_enum())) {
            passthroughLayout.setVisibility(View.GONE);
        } else {
            passthrough.setText(dataBean.getIs_passthrough_enum());
        }

        if (StringUtils.isEmpty(dataBean.getJob_no())) {
            worktaskLayout.setVisibility(View.GONE);
        } else {
            // job no + task no + task name + bill name
            StringBuilder workTaskText = new StringBuilder();
            if (!StringUtils.isEmpty(dataBean.getJob_no())) {
                workTaskText.append(dataBean.getJob_no());
                workTaskText.append("      ");
            }
            if (!StringUtils.isEmpty(dataBean.getJob_task_no())) {
                workTaskText.append(dataBean.getJob_task_no());
                workTaskText.append("\n");
            }
            if (!StringUtils.isEmpty(dataBean.getJob_task_name())) {
                workTaskText.append(dataBean.getJob_task_name());
                workTaskText.append("\n");
            }
            if (!StringUtils.isEmpty(dataBean.getBill_name())) {
                workTaskText.append(dataBean.getBill_name());
            }
            workTask.setText(workTaskText);
        }

        if (StringUtils.isEmpty(dataBean.getIncome_with_tax())) {
            costLayout.setVisibility(View.GONE);
        } else {
            cost.setText(dataBean.getIncome_with_tax());
        }

        if (StringUtils.isEmpty(dataBean.getIncome_with_tax_rate())) {
            mllLayout.setVisibility(View.GONE);
        } else {
            mll.setText(dataBean.getIncome_with_tax_rate());
        }
    }

    /**
     * A failed request leaves the screen as it is.
     */
    @Override
    public void networkFailure(int requestCode, Object obj) {

    }

    /**
     * The order matters: ButterKnife.bind must run before any view is touched, and host must be
     * set before a click can reach ClickHandler. The content request is sent here, so it goes out
     * on every view creation.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fmg_order_detail, null);
        ButterKnife.bind(this, rootView);
        host = (IndexedCallback) getHostActivity();
        loadOrderContent();
        initView();
        registerStatusReceiver();
        return rootView;
    }

    /**
     * The receiver replaces the status text with whatever status the broadcast carries. It also
     * hides the receive button when that status equals R.string.yishouhuo_uyy.
     */
    private void registerStatusReceiver() {
        statusReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("status");
                if (status.equals(getString(R.string.yishouhuo_uyy))) {
                    recvOKBtn.setVisibility(View.GONE);
                }
                orderStatus.setText(status);
            }
        };
        // The action string must match the one sent after a successful cancel in networkSuccess,
        // as well as any other sender of status updates.
        IntentFilter statusFilter = new IntentFilter("com.order.confirm.receive.good");
        getHostActivity().registerReceiver(statusReceiver, statusFilter);
    }

    /**
     * Unregisters from the same host activity the receiver was registered on in
     * registerStatusReceiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getHostActivity().unregisterReceiver(statusReceiver);
    }

    /**
     * Ends the MobclickAgent page view started in onResume, using TAG as the page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Starts the MobclickAgent page view that onPause ends, under the same TAG.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
