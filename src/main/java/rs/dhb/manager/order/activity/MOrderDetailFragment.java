/*
 * Shows one order's details to a manager and runs the order actions offered on that screen.
 * onStart reads the order id, company id and union flag from the arguments, posts a detail request
 * and attaches one shared click listener. The reply reaches networkSuccess under code 1090, which
 * stores orderDetailData and fills every section through bindOrderDetail; updateButtonsForStatus
 * and applyUnionModeLayout then decide which actions stay visible. Taps either hand a page code to
 * the host MOrderDetailActivity through fragmentCallback.dispatch, or open an input dialog whose
 * result comes back through dialogCallback, posts a change, and on success reloads the detail.
 * Most click and dialog paths read orderDetailData, so they depend on a load having completed.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderPriceAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderExtendResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ApplyEditDialog;
import com.rs.dhb.view.EditFreightDialog;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.privilege.PrivilegeCache;
import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.home.activity.BrandPermission;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.model.MOrderAddressModel;
import rs.dhb.manager.order.model.MOrderDetailResult;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.activity.MCartActivity;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;
import rs.dhb.manager.view.DHBDialogNew;
import rs.dhb.manager.view.LengthInputDialog;
import rs.dhb.manager.view.MOrderDetailInterceptView;
import rs.dhb.manager.view.SyncPreviewrDialog;

/**
 * Replies arrive through RequestCallback: every post passes this fragment and a numeric request
 * code, and networkSuccess branches on that code, so a reply changes the screen only when its code
 * has a case there.
 */
public class MOrderDetailFragment extends DHBFragment implements RequestCallback {
    public static final String TAG = "MOrderDetailFragment";

    @BindView(R.id.order_detail_back)
    Button btnBack;
    @BindView(R.id.order_detail_cancle)
    Button btnCancel;
    @BindView(R.id.order_detail_let_msg)
    Button btnLet;
    @BindView(R.id.cancle_ships)
    Button mButtonCancelShips;
    @BindView(R.id.order_detail_send)
    Button mBtnSend;
    @BindView(R.id.cancle_send)
    Button mButtonCancelSend;
    @BindView(R.id.confirm_received)
    Button mBtnConfirmReceived;
    @BindView(R.id.order_detail_out_store)
    Button mButtonOutStore;
    @BindView(R.id.buy_again_btn)
    Button btnBuyAgain;
    /**
     * 点击拨打代理电话
     */
    @BindView(R.id.dail_btn)
    ImageView agentDailBtn;

    /**
     * 点击收货人电话，拨打电话
     */
    @BindView(R.id.c_dail_btn)
    ImageView shrDailBtn;

    @BindView(R.id.shr_aw)
    ImageView clearAw2;
    @BindView(R.id.line5)
    RelativeLayout line5;
    @BindView(R.id.clear_aw)
    ImageView clearAw;
    @BindView(R.id.clear_tv)
    TextView clearMethodV;
    @BindView(R.id.line2)
    TextView line2;
    /**
     * 状态箭头
     */
    @BindView(R.id.order_detail_od_aw)
    ImageView clearAw1;
    @BindView(com.lihang.R.id.line1)
    TextView line1;
    @BindView(com.lihang.R.id.line3)
    TextView line3;
    @BindView(R.id.line4)
    TextView line4;
    /**
     * 收货人地址布局
     */
    @BindView(R.id.lay_receive_addr)
    FrameLayout layReceiveAddr;
    @BindView(R.id.order_detail_invoice_layout)
    RelativeLayout invoiceLayout;

    @BindView(R.id.order_detail_invoice_aw)
    ImageView invoiceArw;

    @BindView(R.id.order_detail_invoice)
    TextView invoiceV;

    @BindView(R.id.ly_content_tv)
    TextView msgContentV;
    @BindView(R.id.ly_num_tv)
    TextView msgCountV;

    @BindView(R.id.order_detail_extra)
    TextView extraCountV;
    @BindView(R.id.order_detail_extra_layout)
    LinearLayout extraLayout;
    @BindView(R.id.order_detail_neibu_layout)
    FrameLayout customLayout;
    @BindView(R.id.remark_content_tv)
    TextView remarkV;
    @BindView(R.id.nb_comunite_tv)
    TextView nbCommuniteV;
    @BindView(R.id.remark_sub_layout)
    RelativeLayout remarkSubLayout;
     /**
      * Placeholder shown in the remark row when the order has no remark; bindOrderDetail toggles
      * it against remarkSubLayout.
      */
     @BindView(R.id.remark_aw)
TextView      noRemarkV;
    // 录入录单备注
    @BindView(R.id.remark_layout)
    FrameLayout remarkLayout;

    @BindView(R.id.inner_sub_layout)
    RelativeLayout innerSubLayout;
    @BindView(R.id.nb_contact_aw)
    TextView innerConV;
    @BindView(R.id.inner_layout)
    FrameLayout innerLayout;

    @BindView(R.id.order_detail_od_status2)
    TextView orderStatusV;
    @BindView(R.id.order_detail_od_number2)
    TextView orderNumV;
    @BindView(R.id.order_detail_od_time2)
    TextView orderCTimeV;
    @BindView(R.id.order_detail_od_g_count)
    TextView orderGoodsCountV;
    @BindView(R.id.order_detail_od_price)
    TextView orderPriceV;
    @BindView(R.id.order_detail_od_sh)
    TextView orderJudgeBtn;
    @BindView(R.id.order_detail_pay_status2)
    TextView partPayV;
    @BindView(R.id.order_detail_need_pay2)
    TextView needPayV;
    /**
     * Made visible by bindOrderDetail only when pend_receipt_price is non-empty; in union mode
     * applyUnionModeLayout hides it again right after.
     */
    @BindView(R.id.order_detail_pend_receipt_price_layout)
    View order_detail_pend_receipt_price_layout;
    @BindView(R.id.order_detail_pend_receipt_price2)
    TextView order_detail_pend_receipt_price2;
    /**
     * Made visible only when account_notpaid is non-empty, and tapping it opens the payment page
     * with the same map as the other payment rows.
     */
    @BindView(R.id.order_detail_account_notpaid_layout)
    View order_detail_account_notpaid_layout;
    @BindView(R.id.order_detail_account_notpaid2)
    TextView order_detail_account_notpaid2;

    /**
     * Made visible only when account_paid is non-empty; shares the payment-page click branch with
     * the pay record and unpaid rows.
     */
    @BindView(R.id.order_detail_has_pay1_layout)
    View order_detail_account_paid_layout;

    @BindView(R.id.kename_tv)
    TextView clientNameV;
    @BindView(R.id.area_tv)
    TextView areaNameV;

    @BindView(R.id.agent_tv)
    TextView agentTypeV;
    @BindView(R.id.agent_num_tv)
    TextView agentAccountV;
    @BindView(R.id.order_detail_od_sd_record)
    TextView outSendGoodsCountV;
    /**
     * Visibility is decided in bindClickListeners from the two iss feature checks, not from the
     * order data.
     */
    @BindView(R.id.iss_layout)
    LinearLayout issLayout;
    @BindView(R.id.rl_customer_type)
    RelativeLayout rlCustomerType;
    @BindView(R.id.order_detail_od_sd_method)
    TextView sendMethodV;
    @BindView(R.id.order_detail_od_get_time)
    TextView sendTimeV;
    @BindView(R.id.order_detail_od_get_time_t)
    TextView issTimeV;
    @BindView(R.id.order_detail_od_je)
    TextView priceNameV;


    @BindView(R.id.shr_area_tv)
    TextView shrAreaNameV;
    @BindView(R.id.c_name_tv)
    TextView shrNameV;
    @BindView(R.id.c_num_tv)
    TextView shrPhoneV;
    @BindView(R.id.com_name_tv)
    TextView shrClientNameV;
    /**
     * Its label is set from apply_total in bindOrderDetail, and the click handler reads the label
     * back to choose the dialog mode, so the two must use the same string resources.
     */
    @BindView(R.id.sqtpj_btn)
    TextView sqtpjBtn;
    @BindView(R.id.xgyf_btn)
    TextView xgyfBtn;
    // 毛利率
    @BindView(R.id.mll_layout)
    RelativeLayout mllLayout;
    /**
     * Filled from income_with_tax_rate in showOrderExtend, or its row is hidden when that field is
     * empty.
     */
    @BindView(R.id.mll)
    TextView mll;
    // 费用
    @BindView(R.id.cost_layout)
    RelativeLayout costLayout;
    @BindView(R.id.cost)
    TextView cost;
    // 透传
    @BindView(R.id.passthrough_layout)
    RelativeLayout passthroughLayout;
    @BindView(R.id.passthrough)
    TextView passthrough;
    // 工作任务
    @BindView(R.id.worktask_layout)
    ConstraintLayout worktaskLayout;
    @BindView(R.id.work_task)
    TextView workTask;

    @BindView(R.id.skf_copy)
    TextView skf_copy;

    @BindView(R.id.order_detail_od_gds_l)
    RelativeLayout orderGoodsLayout;
    @BindView(R.id.order_detail_od_status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.order_detail_pay_rcd_layout)
    RelativeLayout payRecordLayout1;
    /**
     * 操作记录
     */
    @BindView(R.id.order_detail_opr_layout)
    RelativeLayout operateLayout;
    @BindView(R.id.order_detail_outstore_layout)
    LinearLayout outStoreLayout;

    /**
     * 留言信息
     */
    @BindView(R.id.message_layout)
    FrameLayout messageLayout;


    /**
     * Blocks interaction with the page when setIntercept(true); networkSuccess turns it on when a
     * reply has no order id and off when it has one.
     */
    @BindView(R.id.order_detail_whole_v_layout)
    MOrderDetailInterceptView rootView;

    /**
     * Gets a new OrderPriceAdapter over the order's price components on every bind.
     */
    @BindView(R.id.price_lv)
    RealHeightListView priceLv;

    @BindView(R.id.line_customer)
    RelativeLayout lineCustomer;

    /**
     * Last detail parsed from a 1090 reply; null until the first successful load and replaced on
     * each reload. Most click handlers and every write request read it directly, and
     * getOrderDetailData exposes it to the host.
     */
    private MOrderDetailResult.MOrderDetailData orderDetailData;

    public MOrderDetailResult.MOrderDetailData getOrderDetailData() {
        return orderDetailData;
    }

    /**
     * Read from the arguments in onStart; used for reloads, buy-again and the message page, while
     * write requests send orderDetailData's own orders_id instead.
     */
    private String orderId;
    /**
     * Sent to the server only for union orders, as company_id in the detail request.
     */
    private String companyId;

    /**
     * Page codes passed as the first argument of the host's fragmentCallback.dispatch so the host
     * knows which screen to open; several buttons share OUT_STORE_CODE.
     */
    public static final int STATUS_DETAIL_CODE = 100;
    public static final int PAY_PAGE_CODE = 200;

    public static final int OUT_STORE_CODE = 400;
    public static final int INVOICE_PAGE_CODE = 500;
    public static final int EXTRA_PAGE_CODE = 600;
    public static final int OPERATE_LOG_PAGE_CODE = 700;
    public static final int GOODS_PAGE_CODE = 800;
    public static final int RECEIVE_ADDR_PAGE_CODE = 900;
    public static final int MESSAGE_PAGE_CODE = 1200;
    /**
     * Set from the arguments in onStart; it switches the detail request action, how
     * bindOrderDetail fills sections, and whether applyUnionModeLayout hides anything.
     */
    private boolean isUnion = false;

    /**
     * The keys "id", "company_id" and "isUnion" are read back in onStart, so a key changed here
     * must change there as well.
     */
    public static MOrderDetailFragment newInstance(String orderId,String companyId,boolean isUnion) {
        MOrderDetailFragment fragment = new MOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putString("company_id", companyId);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * For union orders, strips the screen down: hides special-price, freight, payment, record,
     * message and invoice sections and every status action except mButtonOutStore, which it shows
     * with its own label. It runs at the end of updateButtonsForStatus, so it overrides the
     * status-based visibility set just before it; for other orders it does nothing.
     */
    private void applyUnionModeLayout(){

        if(isUnion){
            /**隐藏特批*/
            sqtpjBtn.setVisibility(View.GONE);
            /** 隐藏修改运费*/
            xgyfBtn.setVisibility(View.GONE);
            /** 隐藏支付记录*/
            payRecordLayout1.setVisibility(View.GONE);
            /** 隐藏其他附件*/
            extraCountV.setVisibility(View.GONE);
            /** 隐藏操作记录*/
            operateLayout.setVisibility(View.GONE);
            /** 隐藏留言信息*/
            messageLayout.setVisibility(View.GONE);
            /** 隐藏发票信息*/
            invoiceLayout.setVisibility(View.GONE);
            /** 隐藏已付款信息*/
            order_detail_account_paid_layout.setVisibility(View.GONE);
            /** 隐藏未付款信息*/
            order_detail_account_notpaid_layout.setVisibility(View.GONE);
            /**  隐藏待收货款*/
            order_detail_pend_receipt_price_layout.setVisibility(View.GONE);
            /**  隐藏line1*/
            line1.setVisibility(View.GONE);
            /** 隐藏line2*/
            line2.setVisibility(View.GONE);
            /** 隐藏line3*/
            line3.setVisibility(View.GONE);
/** 隐藏line5*/
            line5.setVisibility(View.GONE);
            /** 隐藏通过审核按钮*/
            btnLet.setVisibility(View.GONE);
            /** 隐藏撤销审核按钮*/
            btnBack.setVisibility(View.GONE);
            /** 隐藏确认收货按钮*/
            mBtnConfirmReceived.setVisibility(View.GONE);
            /** 隐藏发货按钮*/
            mBtnSend.setVisibility(View.GONE);
            /** 隐藏取消发货*/
            mButtonCancelSend.setVisibility(View.GONE);
            /** 隐藏取消出库按钮*/
            mButtonCancelShips.setVisibility(View.GONE);
            /** 显示订单处理按钮*/
            mButtonOutStore.setVisibility(View.VISIBLE);
            mButtonOutStore.setText(getString(R.string.dingdanchuli_fxg));
            /** 隐藏取消订单按钮*/
            btnCancel.setVisibility(View.GONE);
            btnBuyAgain.setVisibility(View.GONE);
            // INVISIBLE keeps the arrows' space in their rows, unlike GONE.
            clearAw.setVisibility(View.INVISIBLE);
            clearAw1.setVisibility(View.INVISIBLE);
            clearAw2.setVisibility(View.INVISIBLE);
            // Clearing these listeners overrides the ones from bindClickListeners; onStart sets
            // them again before its reload returns, and the next reply clears them once more.
            customLayout.setOnClickListener(null);
            statusLayout.setOnClickListener(null);
            layReceiveAddr.setOnClickListener(null);
        }


    }


    /**
     * Attaches one OrderClickListener to every tappable view so its switch on view id routes the
     * action, adds the long-press copy of the order number, and sets up the special-price button
     * and the iss section. It runs on every onStart, so listeners are replaced each time and the
     * iss request can be sent again.
     */
    private void bindClickListeners() {
        OrderClickListener listener = new OrderClickListener();
        skf_copy.setOnClickListener(listener);
        statusLayout.setOnClickListener(listener);
        payRecordLayout1.setOnClickListener(listener);
        order_detail_account_notpaid_layout.setOnClickListener(listener);
        order_detail_pend_receipt_price_layout.setOnClickListener(listener);
        order_detail_account_paid_layout.setOnClickListener(listener);
        customLayout.setOnClickListener(listener);
        agentDailBtn.setOnClickListener(listener);
        outStoreLayout.setOnClickListener(listener);
        invoiceLayout.setOnClickListener(listener);
        extraLayout.setOnClickListener(listener);
        operateLayout.setOnClickListener(listener);
        orderGoodsLayout.setOnClickListener(listener);
        shrDailBtn.setOnClickListener(listener);
        shrDailBtn.setOnClickListener(listener);
        xgyfBtn.setOnClickListener(listener);
        sqtpjBtn.setOnClickListener(listener);
        btnLet.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        btnBack.setOnClickListener(listener);
        btnBuyAgain.setOnClickListener(listener);
        layReceiveAddr.setOnClickListener(listener);
        messageLayout.setOnClickListener(listener);
        remarkLayout.setOnClickListener(listener);
        innerLayout.setOnClickListener(listener);
        mButtonOutStore.setOnClickListener(listener);
        mBtnSend.setOnClickListener(listener);
        mButtonCancelShips.setOnClickListener(listener);
        mButtonCancelSend.setOnClickListener(listener);
        mBtnConfirmReceived.setOnClickListener(listener);
        // Returning true consumes the long press, so no ordinary click is delivered after the
        // copy.
        orderNumV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                StringUtils.copyToClipboard(getContext(),
                        orderNumV.getText().toString());
                IntentUtils.showToast(getContext(),
                        getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });


        // System info is held statically by MHomeActivity; when it or its order settings are null
        // the special-price button is left as laid out.
        ManagerSystemInfoResult.ManagerSystemInfo y = MHomeActivity.systemInfo;
        if (y != null && y.getOrder_set() != null ) {
            // Only the exact value "F" hides the button here, with INVISIBLE keeping its slot; a
            // status other than R.string.daishenhe_rjk later removes it with GONE.
            if(y.getOrder_set().getSpecial_price().equals("F")){
                sqtpjBtn.setVisibility(View.INVISIBLE);
            }
        }

        // Three outcomes: with neither iss feature the section is hidden; with the manager feature
        // it is shown and its data requested; with only the collaborator feature the label is set
        // but the section stays hidden.
        if(!AppUtils.hasManagerIssFeature() && !AppUtils.hasCollaboratorIssFeature()){
            issLayout.setVisibility(View.GONE);
        }else{
            issTimeV.setText("期望到货/完成日期");
            if (AppUtils.hasManagerIssFeature()) {
                issLayout.setVisibility(View.VISIBLE);
                requestIssOrderExtend();
            } else {
                issLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Wraps parameters like every request here: the session skey and order id go into a JSON
     * string under "val", next to "c" and "a" naming the server controller and action. The reply
     * comes back as code 549 and is shown by showOrderExtend.
     */
    private void requestIssOrderExtend() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderId);

        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "getIssOrderExtend");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 549, mapPS);
    }


    /**
     * Asks the server to copy the order for buying again, flagged with copy_order "T"; the 1031
     * reply rebuilds the offline cart and opens the valet ordering screen.
     */
    private void copyOrder(String ordersId) {
        LoadingDialog.show(getContext(), "");

        String url = C.BaseUrl;
        //封装参数
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", ordersId);
        mapP.put("copy_order", "T");      //一键购买标识


        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "SynManager");
        mapPS.put("a", "synorderCopy");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 1031, mapPS);
    }


    /**
     * Posts the ship-list request for the given order under code 1034, with a blank loading
     * message.
     */
    private void requestOrderShipList(String orderId) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderId);

        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "orderShipList");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 1034, mapPS);
    }


    /**
     * Lets the host push a new address into the consignee rows; only the views change, so
     * orderDetailData, which the copy button reads, keeps the old consignee until the next reload.
     */
    public void updateConsignee(MOrderAddressModel address) {
        shrClientNameV.setText(address.getConsignee());
        shrAreaNameV.setText(address.getConsignee_address());
        shrNameV.setText(address.getConsignee_contact());
        shrPhoneV.setText(address.getConsignee_phone());
    }



    /**
     * Resets every action button to GONE, then shows those matching the status text compared
     * against string resources. Afterwards it reads orderDetailData, not the argument, to hide
     * special-price and freight buttons and disable editing, so it needs a loaded detail. Example:
     * status equal to R.string.daishenhe_rjk with the reOrderButton permission shows cancel,
     * approve and buy again.
     */
    public void updateButtonsForStatus(String status) {
        orderStatusV.setText(status);
        btnCancel.setVisibility(View.GONE);
        btnLet.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        mButtonOutStore.setVisibility(View.GONE);
        mButtonCancelShips.setVisibility(View.GONE);
        mBtnSend.setVisibility(View.GONE);
        mButtonCancelSend.setVisibility(View.GONE);
        mBtnConfirmReceived.setVisibility(View.GONE);
        btnBuyAgain.setVisibility(View.GONE);

        // Looked up once from the cached privileges; every path that shows the buy-again button is
        // gated by it.
        boolean hasReOrder = PermissionChecker.hasPermission(PrivilegeCache.getPermissions(),"reOrderButton", "OrderManager");

        if ((getString(R.string.yishouhuo_uyy).equals(status) || getString(R.string.qiangzhiwancheng_ual).equals(status) || getString(R.string.yiquxiao_gqz).equals(status)) && hasReOrder) {
            btnBuyAgain.setVisibility(View.VISIBLE);
        }

        if (getString(R.string.daishouhuo_mjk).equals(status) || getString(R.string.daishouhuo_ogq).equals(status)) {
            mButtonCancelSend.setVisibility(View.VISIBLE);
            mBtnConfirmReceived.setVisibility(View.VISIBLE);
        }

        // The resources daichuku_eax and daichuku_g3s are checked separately and lead to different
        // buttons; whichever one the status text equals decides.
        if (getString(R.string.daichuku_eax).equals(status)) {
            mButtonCancelShips.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        }
        if (getString(R.string.daifahuo_niu).equals(status) || getString(R.string.daifahuo_vgz).equals(status)) {
            mButtonCancelShips.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        }

        if (getString(R.string.daichuku_g3s).equals(status)) {
            btnBack.setVisibility(View.VISIBLE);
            mButtonOutStore.setVisibility(View.VISIBLE);
        }

        if (getString(R.string.daishenhe_rjk).equals(status)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnLet.setVisibility(View.VISIBLE);
            if (hasReOrder) {
                btnBuyAgain.setVisibility(View.VISIBLE);
            }

        }

        if (getString(R.string.daihejia_ale).equals(status)) {
            btnCancel.setVisibility(View.VISIBLE);
        }
        // Special-price and freight edits are offered only while the loaded status equals
        // R.string.daishenhe_rjk; a null status leaves them as they are.
        if (orderDetailData.getStatus() != null && !orderDetailData.getStatus().equals(getString(R.string.daishenhe_rjk))) {
            /**隐藏特批*/
            sqtpjBtn.setVisibility(View.GONE);
            /** 隐藏修改运费*/
            xgyfBtn.setVisibility(View.GONE);
        }

        //取消订单 订单备注、内部沟通、更改地址不可编辑
        if (orderDetailData.getStatus() != null && orderDetailData.getStatus().equals(getString(R.string.yiquxiao_gqz))) {
            // 录入录单备注
            remarkLayout.setEnabled(false);
            // 录入内部沟通
            innerLayout.setEnabled(false);
            layReceiveAddr.setEnabled(false);
        }

        //如果订单不可修改收货人信息  取消点击
        if(!orderDetailData.isCan_change_consignee()){
            remarkLayout.setEnabled(false);
            layReceiveAddr.setEnabled(false);
        }
        // Kept last so union-mode hiding wins over every visibility set above.
        applyUnionModeLayout();
    }

    /**
     * Routes replies by request code. Write actions (551, 562, 563, 708, 709) toast and reload the
     * detail so status and buttons refresh from the server; 1090 binds the detail, 549 fills the
     * extension rows and 1031 starts buy-again. Other codes are ignored.
     */
    @Override
    public void networkSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 551: {
                IntentUtils.showToast(getContext(), getString(R.string.shenhechenggong_xdg));
                requestOrderDetail(orderId);
            }
            break;

            case 1031: {
                // The offline cart is emptied before being rebuilt from the copied list, so goods
                // from an earlier cart don't mix in; filterSubmitList is applied to the list
                // before it becomes the cart.
                MHomeActivity.offlineGoodsCart.clear();
                MSubmitReturnModel result = JsonUtils.fromJsonSafe(data.toString(), MSubmitReturnModel.class);
                if (result != null && result.getData() != null) {
                    List<MSubmitReturnModel.DataBean.ListBean> list = result.getData().getList();
                    BrandPermission.filterSubmitList(list);
                    MHomeActivity.buildOfflineCart(list, false);
                    Intent intent = new Intent(getHostActivity(), MNewVelteVelActivity.class);
                    intent.putExtra("client_id", result.getData().getClient_id());
                    intent.putExtra("buyAgain", true); // 一键购买
                    // Both are static fields on other classes, so these values persist until
                    // something else overwrites them; a fresh random uuidEncrypted is made for
                    // each buy-again.
                    MOrderValetActivity.isOrderMode = true;
                    MCartActivity.uuidEncrypted = UUID.randomUUID().toString();
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                }
            }
            break;
            case 1090: {
                MOrderDetailResult result = JsonUtils.fromJsonSafe(data.toString(), MOrderDetailResult.class);
                if (result != null && result.getData() != null) {
                    // An empty orders_id in an otherwise parsed reply is treated as a missing
                    // order: a toast reports it and the intercept view blocks touches on the stale
                    // page. A null result or data leaves the screen untouched.
                    if (!TextUtils.isEmpty(result.getData().getOrders_id())) {
                        rootView.setIntercept(false);
                        bindOrderDetail(result);
                    } else {
                        // 订单不存在时拦截页面操作
                        IntentUtils.showToastMessage("订单已取消或删除");
                        rootView.setIntercept(true);
                    }
                }
            }
            break;
            case 563: {
                IntentUtils.showToast(getContext(), getString(R.string.neibugou_yxg));
                requestOrderDetail(orderId);
            }
            break;


            case 562: {
                IntentUtils.showToast(getContext(), getString(R.string.dingdanbei_xr8));
                requestOrderDetail(orderId);
            }
            break;

            case 708: {
                IntentUtils.showToast(getContext(), getString(R.string.quxiaoding_whh));
                requestOrderDetail(orderId);
            }
            break;

            case 709: {
                IntentUtils.showToast(getContext(), getString(R.string.quxiaoshen_ztq));
                requestOrderDetail(orderId);
            }
            break;

            case 549: {
                // A null or unparsable reply leaves the extension rows as they are.
                if(data!=null){
                    OrderExtendResult result = JsonUtils.fromJsonSafe(data.toString(), OrderExtendResult.class);
                    if (result != null && result.getData()!=null) {
                        showOrderExtend(result.getData());
                    }
                }
            }
            break;
        }
    }

    /**
     * Each extension row is hidden when its field is empty and filled otherwise; nothing here
     * shows a row again, so a row hidden on one load stays hidden on later loads in the same view.
     */
    private void showOrderExtend(OrderExtendResult.DataBean data){

        // 透传
        if(StringUtils.isEmpty(data.getIs_passthrough_enum())){
            passthroughLayout.setVisibility(View.GONE);
        }else{
            passthrough.setText(data.getIs_passthrough_enum());
        }

        if(StringUtils.isEmpty(data.getJob_no())){
            worktaskLayout.setVisibility(View.GONE);
        }else{
            // Example: job_no "J1", job_task_no "T2", job_task_name "N", bill_name "B" give "J1"
            // plus six spaces, "T2", a line break, "N", a line break, "B"; a missing part is
            // skipped with its separator.
            StringBuilder sb = new StringBuilder();
            /** job_no */
            if(!StringUtils.isEmpty(data.getJob_no())){
                sb.append(data.getJob_no());
                sb.append("      ");
            }
            /** job_task_no */
            if(!StringUtils.isEmpty(data.getJob_task_no())){
                sb.append(data.getJob_task_no());
                sb.append("\n");
            }

            /** job_task_name */
            if(!StringUtils.isEmpty(data.getJob_task_name())){
                sb.append(data.getJob_task_name());
                sb.append("\n");
            }
            /** bill_name */
            if(!StringUtils.isEmpty(data.getBill_name())){
                sb.append(data.getBill_name());
            }
            workTask.setText(sb);
        }

        // 费用
        if(StringUtils.isEmpty(data.getIncome_with_tax())){
            costLayout.setVisibility(View.GONE);
        }else{
            cost.setText(data.getIncome_with_tax());
        }
        // 毛利
        if(StringUtils.isEmpty(data.getIncome_with_tax_rate())){
            mllLayout.setVisibility(View.GONE);
        }else{
            mll.setText(data.getIncome_with_tax_rate());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object data) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_order_detail, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reports the whole-price status on each resume; before the first load orderDetailData is null
     * and nothing is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyWholePriceStatus();
    }

    /**
     * Reports only when the fragment manager holds exactly one fragment, the host is alive and
     * data is loaded; the host is cast to MOrderDetailActivity, so this fragment must be placed in
     * that activity.
     */
    private void notifyWholePriceStatus() {
        if (getFragmentManager() != null) {
            List<Fragment> list = getFragmentManager().getFragments();
            if (list != null && list.size() == 1) {
                if (getHostActivity() != null && !getHostActivity().isFinishing() && orderDetailData != null) {
                    // 通知界面按钮是否显示
                    ((MOrderDetailActivity) getHostActivity()).setShipStatus(orderDetailData.getWhole_price_status());
                }
            }
        }
    }

    /**
     * Each time the fragment starts it reads the arguments, reloads the order and rebinds
     * listeners, so returning from any screen it opened shows fresh server data; the arguments
     * must have been set, as newInstance does.
     */
    @Override
    public void onStart() {
        super.onStart();
        orderId = getArguments().getString("id");
        companyId = getArguments().getString("company_id");
        isUnion = getArguments().getBoolean("isUnion");
        requestOrderDetail(orderId);
        bindClickListeners();
    }

    /**
     * Union orders use action getAffOrderInfo and add company_id to the inner map before it is
     * serialized into "val"; others use ordersContent. Both replies arrive under 1090.
     */
    public void requestOrderDetail(String orderId) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderId);
        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        if (isUnion) {
            mapPS.put("a", "getAffOrderInfo");
            mapP.put("company_id", companyId);
        } else {
            mapPS.put("a", "ordersContent");
        }
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 1090, mapPS);
    }

    /**
     * Stores the reply and fills every section. Order matters: payment rows are only switched on
     * here, updateButtonsForStatus and its applyUnionModeLayout then hide what union mode
     * excludes, bindDistribMode may hide the address row shown earlier, and bindSettlePrice may
     * replace the price set near the start.
     */
    private void bindOrderDetail(MOrderDetailResult request) {
        orderDetailData = request.getData();

      //使用协同联盟这个字段 存储公司的id
        ManagerSystemInfoResult.ManagerSystemInfo y = MHomeActivity.systemInfo;
        if (y != null ) {
            y.setCompany_union_id(orderDetailData.getCompany_id());
        }


        // isForeground is static and true only when the status equals R.string.yiquxiao_gqz; the
        // next statement parses warehouse_model into the static outStoreType, and Integer.parseInt
        // throws on text that isn't an integer.
        MOrderDetailActivity.isForeground = getString(R.string.yiquxiao_gqz).equals(orderDetailData.getStatus());

        //订单 出库类型
        MOrderDetailActivity.outStoreType = Integer.parseInt(orderDetailData.getWarehouse_model());

        //订单状态
        orderStatusV.setText(orderDetailData.getStatus());
        orderNumV.setText(orderDetailData.getOrders_num());
        orderCTimeV.setText(orderDetailData.getCreate_date());
        //数量
        orderGoodsCountV.setText(orderDetailData.getGoods_count() + getString(R.string.zhong_lui));
        orderPriceV.setText(orderDetailData.getDiscount_total());
        // Payment status from two amounts: unpaid non-empty and non-zero with paid non-zero gives
        // bufenshoukuan_q5l; with paid empty or zero, daishoukuan_pmy; unpaid empty or zero gives
        // yishoukuan_x84. Example: unpaid "40.00", paid "60.00" gives bufenshoukuan_q5l; unpaid
        // "0.00" gives yishoukuan_x84. Float.valueOf throws on non-numeric text.
        String partPay;
        if (!StringUtils.isEmpty(orderDetailData.getAccount_notpaid()) //待付金额
                && Float.valueOf(orderDetailData.getAccount_notpaid()) != 0) {
            if (!StringUtils.isEmpty(orderDetailData.getAccount_paid()) //已付金额
                    && Float.valueOf(orderDetailData.getAccount_paid()) != 0) {
                partPay = getString(R.string.bufenshoukuan_q5l);
            } else {
                partPay = getString(R.string.daishoukuan_pmy);
            }
        } else {
            partPay = getString(R.string.yishoukuan_x84);
        }
        partPayV.setText(partPay);
        // These rows are only switched on here; an empty amount leaves a row in whatever state the
        // layout or an earlier bind left it.
        if( !StringUtils.isEmpty(orderDetailData.getAccount_paid())){
            order_detail_account_paid_layout.setVisibility(View.VISIBLE);
            needPayV.setText(orderDetailData.getAccount_paid());
        }
        if( !StringUtils.isEmpty(orderDetailData.getAccount_notpaid())){
            order_detail_account_notpaid_layout.setVisibility(View.VISIBLE);
            order_detail_account_notpaid2.setText(orderDetailData.getAccount_notpaid());
        }
        if( !StringUtils.isEmpty(orderDetailData.getPend_receipt_price())){
            order_detail_pend_receipt_price_layout.setVisibility(View.VISIBLE);
            order_detail_pend_receipt_price2.setText(orderDetailData.getPend_receipt_price());
        }
        if(orderDetailData.getClient_info()!=null){
            clientNameV.setText(orderDetailData.getClient_info().getClient_name());
            areaNameV.setText(orderDetailData.getClient_info().getArea_name());
            agentAccountV.setText(orderDetailData.getClient_info().getMobile());
        }

        // Ship count and message count both append the tiao_d9b unit text to the raw number.
        outSendGoodsCountV.setText(orderDetailData.getShipscount() + getString(R.string.tiao_d9b));
        //报价项
        OrderPriceAdapter adapter = new OrderPriceAdapter(orderDetailData.getOrders_price_component());
        priceLv.setAdapter(adapter);


        // 协同联盟订单按出库模式决定客户类型和收货地址的显示
        if(isUnion){
            String mode = orderDetailData.getWarehouse_model();
            // Warehouse model "1" hides customer type and address; "0" shows them, fills the
            // consignee and relabels the out-store button; any other value changes neither.
            if("1".equals(mode)){
                rlCustomerType.setVisibility(View.GONE);
                layReceiveAddr.setVisibility(View.GONE);
            }else if("0".equals(mode)){
                if(orderDetailData.getClient_info()!=null){
                    agentTypeV.setText(orderDetailData.getClient_info().getType_name());
                }

                rlCustomerType.setVisibility(View.VISIBLE);
                layReceiveAddr.setVisibility(View.VISIBLE);

                mButtonOutStore.setText(getString(R.string.querenfahuo_gp4));
                fillConsigneeInfo();
            }
            clearMethodV.setText("");
        }else {

            // Non-union orders read client_info directly here, so this branch relies on the reply
            // carrying it.
            rlCustomerType.setVisibility(View.VISIBLE);
            layReceiveAddr.setVisibility(View.VISIBLE);
            agentTypeV.setText(orderDetailData.getClient_info().getType_name());
            if (orderDetailData.getStatus() != null && !orderDetailData.getStatus().equals(getString(R.string.daishenhe_rjk))) {
                /**隐藏特批*/
                sqtpjBtn.setVisibility(View.GONE);
                /** 隐藏修改运费*/
                xgyfBtn.setVisibility(View.GONE);
            }
            clearMethodV.setText(orderDetailData.getClient_info().getClearing_form());

            // Example: apply_total "15" labels the button xiugaite_u6s, "0" labels it
            // shenqingte_iah; the click handler tests this label to pick the dialog mode.
            // Double.valueOf throws on null or non-numeric text.
            if(Double.valueOf(orderDetailData.getApply_total())>0){
                sqtpjBtn.setText(getString(R.string.xiugaite_u6s));
            }else{
                sqtpjBtn.setText(getString(R.string.shenqingte_iah));
            }

            //发票
            if (orderDetailData.getInvoice() != null && orderDetailData.getInvoice().getInvoice_type() != null) {
                String invoiceStr;
                String invoiceType;
                // Invoice type "P" and "Z" get their own labels; any other type falls back to
                // buxuyao_m25.
                switch (orderDetailData.getInvoice().getInvoice_type()) {
                    case "P":
                        invoiceType = getString(R.string.putongfapiao_wqj);
                        break;

                    case "Z":
                        invoiceType = getString(R.string.zengzhishui_oai);
                        break;

                    default:
                        invoiceType = getString(R.string.buxuyao_m25);
                        break;
                }
                // Example: type "Z" with invoice_tax "13" gives the zengzhishui_oai text, then
                // "(13", then the shuidian_aiq text.
                invoiceStr = invoiceType + "(" + orderDetailData.getInvoice_tax() + getString(R.string.shuidian_aiq);
                invoiceV.setText(invoiceStr);
            } else {
                // With no invoice or no type the row reads buxuyao_m25 and is kept enabled with
                // its arrow shown.
                invoiceV.setText(getString(R.string.buxuyao_m25));
                invoiceArw.setVisibility(View.VISIBLE);
                invoiceLayout.setEnabled(true);
            }
            //留言信息
            msgCountV.setText(orderDetailData.getMessage_count() + getString(R.string.tiao_d9b));
            msgContentV.setText(orderDetailData.getMessage());

            //备注
            if (StringUtils.isEmpty(orderDetailData.getRemark())) {
                // Empty remark: placeholder shown, detail block hidden, row fixed at 80dip with
                // 19dip vertical padding; a remark switches the row to wrap its content with 25dip
                // padding. The cast requires remarkLayout's parent to be a LinearLayout.
                noRemarkV.setVisibility(View.VISIBLE);
                remarkSubLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remarkLayout.getLayoutParams();
                params.height = (int) getResources().getDimension(R.dimen.dimen_80_dip);
                remarkLayout.setLayoutParams(params);
                remarkLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_19_dip), 0, (int) getResources().getDimension(R.dimen.dimen_19_dip));
            } else {
                remarkV.setText(orderDetailData.getRemark());
                remarkSubLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remarkLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                remarkLayout.setLayoutParams(params);
                remarkLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_25_dip), 0, (int) getResources().getDimension(R.dimen.dimen_25_dip));
            }

            fillConsigneeInfo();
        }
        // Attachment count gets the ge_e3c unit text appended, as the other counts do.
        extraCountV.setText(orderDetailData.getAttcount() + getString(R.string.ge_e3c));
        // Placed after every section whose visibility it may override.
        updateButtonsForStatus(orderDetailData.getStatus());

        // Same layout switch as the remark row, driven by internal_comtion for the internal note
        // row.
        if (StringUtils.isEmpty(orderDetailData.getInternal_comtion())) {
            innerConV.setVisibility(View.VISIBLE);
            innerSubLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dimen_80_dip);
            innerLayout.setLayoutParams(params);
            innerLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_19_dip), 0, (int) getResources().getDimension(R.dimen.dimen_19_dip));
        } else {
            nbCommuniteV.setText(orderDetailData.getInternal_comtion());
            innerSubLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            innerLayout.setLayoutParams(params);
            innerLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_25_dip), 0, (int) getResources().getDimension(R.dimen.dimen_25_dip));
        }

        // Runs after the address row was made visible so its hide can take effect.
        bindDistribMode();

        // A new listener is set on each bind; the delivery chooser opens only when the status
        // equals either string_choose_delivery_case resource, and receives the order id, current
        // delivery text and client id.
        sendMethodV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderDetailData.getStatus().equals(getResources().getString(R.string.string_choose_delivery_case1)) ||
                        orderDetailData.getStatus().equals(getResources().getString(R.string.string_choose_delivery_case2))){
                    MChooseDeliveryMethodsActivity.start(getHostActivity(),orderDetailData.getOrders_id(),sendMethodV.getText().toString(),orderDetailData.getClient_id());
                }
            }
        });

        sendTimeV.setText(orderDetailData.getDelivery_date());

        bindSettlePrice();

        // Hands the client id to the host, which the payment-page map reads back through
        // getClientId.
        if (getHostActivity() != null) {
            ((MOrderDetailActivity) getHostActivity()).setClientId(orderDetailData.getClient_id());
        }
    }

    /**
     * Fills the four consignee rows from the loaded order; called by both the union "0" branch and
     * the non-union branch.
     */
    private void fillConsigneeInfo() {
        shrClientNameV.setText(orderDetailData.getConsignee());
        shrAreaNameV.setText(orderDetailData.getConsignee_address());
        shrNameV.setText(orderDetailData.getConsignee_contact());
        shrPhoneV.setText(orderDetailData.getConsignee_phone());
    }

    /**
     * An empty mode shows wu_ote; the exact mode text "上门自取" hides the address row, overriding the
     * VISIBLE set earlier in the bind.
     */
    private void bindDistribMode() {
        sendMethodV.setText(StringUtils.isEmpty(orderDetailData.getDistrib_mode()) ? getString(R.string.wu_ote) : orderDetailData.getDistrib_mode());
        if ("上门自取".equals(orderDetailData.getDistrib_mode())) {
            /**隐藏收货地址*/
            layReceiveAddr.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the status to the host, then, only when whole_price_status is "F", relabels the
     * amount as "结算金额" and shows settle_total in place of the discount_total set earlier; other
     * values keep the discount total.
     */
    private void bindSettlePrice() {
        notifyWholePriceStatus();
        if ("F".equals(orderDetailData.getWhole_price_status())) {
            priceNameV.setText("结算金额");
            orderPriceV.setText(orderDetailData.getSettle_total());
        }
    }

    /**
     * Returns true and shows a dialog when nothing is stored under "synBaseGoods"; confirming
     * opens SyncPreviewrDialog and cancelling does nothing. The goods row skips its page when this
     * returns true.
     */
    public boolean checkOfflineSync() {
        if (StringUtils.isEmpty(PrefsStore.getString(requireActivity(), "synBaseGoods"))) {
            new DHBDialogNew.Build(requireActivity())
                    .setCenterMsg(getString(R.string.sync_no_data_offline))
                    .setListener(new DHBDialogNew.DialogListener() {
                        @Override
                        public void onConfirm() {
                            SyncPreviewrDialog previewrDialog = new SyncPreviewrDialog(requireActivity(), R.style.MyDialog);
                            previewrDialog.show();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build().show();
            return true;
        }
        return false;
    }

    /**
     * Hands denied-permission replies to PermissionHelper2 together with the request code and key.
     */
    @Override
    public void permissionDenied(JSONObject val, int requestCode, String message,
                                 String key) {
        PermissionHelper2.showPermissionDeniedTip(this, val, requestCode, message, key);
    }


    /**
     * One listener for all tappable views; it casts the host to MOrderDetailActivity and routes by
     * view id, either dispatching a page code through fragmentCallback or opening a dialog whose
     * result returns through dialogCallback with the type number given here.
     */
    private class OrderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MOrderDetailActivity activity = (MOrderDetailActivity) getHostActivity();
            Intent intent;
            switch (v.getId()) {
                // All five status buttons send the same code, zero and order id, so which button
                // was pressed is not part of this dispatch.
                case R.id.order_detail_out_store:
                case R.id.order_detail_send:
                case R.id.cancle_ships:
                case R.id.cancle_send:
                case R.id.confirm_received:
                    activity.fragmentCallback.dispatch(OUT_STORE_CODE, 0, orderDetailData.getOrders_id());
                    break;
                case R.id.order_detail_opr_layout:
                    activity.fragmentCallback.dispatch(OPERATE_LOG_PAGE_CODE, 0, orderDetailData.getLog_orders());
                    break;
                case R.id.order_detail_extra_layout:
                    activity.fragmentCallback.dispatch(EXTRA_PAGE_CODE, 0, orderDetailData.getOrders_id());
                    break;
                case R.id.order_detail_invoice_layout:
                    activity.fragmentCallback.dispatch(INVOICE_PAGE_CODE, 0, orderDetailData);
                    break;
                case R.id.order_detail_outstore_layout:
                    if (orderDetailData == null) return;
                    // The out-store record row passes the warehouse model as the second argument,
                    // parsed from text: "1" becomes 1.
                    activity.fragmentCallback.dispatch(OUT_STORE_CODE, Integer.parseInt(orderDetailData.getWarehouse_model()), orderDetailData.getOrders_id());
                    break;
                case R.id.order_detail_pay_rcd_layout:
                case R.id.order_detail_has_pay1_layout:
                case R.id.order_detail_pend_receipt_price_layout:
                case R.id.order_detail_account_notpaid_layout:
                    if (orderDetailData == null) return;
                    Map<String, String> sendData = new HashMap<>();
                    sendData.put("orderNum", orderDetailData.getOrders_num());
                    sendData.put("should_pay", orderDetailData.getDiscount_total());
                    sendData.put("has_pay", orderDetailData.getAccount_paid());
                    sendData.put("need_pay", orderDetailData.getAccount_notpaid());
                    sendData.put("orders_id", orderDetailData.getOrders_id());
                    // canPay is "true" only when paid and unpaid are both non-empty and
                    // discount_total is not exactly "0"; the comparison is on text, so
                    // discount_total "0.00" still yields "true".
                    sendData.put("canPay", !StringUtils.isEmpty(orderDetailData.getAccount_paid()) &&
                            !StringUtils.isEmpty(orderDetailData.getAccount_notpaid()) && !"0".equals(orderDetailData.getDiscount_total() ) ? "true" : "false");
                    // The client id comes from the host, set there at the end of bindOrderDetail.
                    if (getHostActivity() != null) {
                        sendData.put("client_id", ((MOrderDetailActivity) getHostActivity()).getClientId());
                    }
                    activity.fragmentCallback.dispatch(PAY_PAGE_CODE, 0, sendData);
                    break;
                case R.id.order_detail_neibu_layout:
                    intent = new Intent(getHostActivity(), MCustomActivity.class);
                    intent.putExtra("formOrder", true);
                    // Both the intent id and the CommonMCustom carry the base client id from
                    // client_info, with the order's client id as the second value.
                    intent.putExtra("id", orderDetailData.getClient_info().getBase_client_id());
                    intent.putExtra("custom", new CommonMCustom(orderDetailData.getClient_info().getBase_client_id(), orderDetailData.getClient_id()));
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                    break;
                case R.id.order_detail_od_gds_l:
                    // Opens the goods page only when offline goods data exists; otherwise the sync
                    // dialog from checkOfflineSync is shown instead.
                    if (!checkOfflineSync()) {
                        activity.fragmentCallback.dispatch(GOODS_PAGE_CODE, 0, orderDetailData);
                    }
                    break;

                case R.id.lay_receive_addr:
                    activity.fragmentCallback.dispatch(RECEIVE_ADDR_PAGE_CODE, 0, orderDetailData);
                    break;

                // The last constructor argument is the type returned to dialogCallback: 0 approve,
                // 1 cancel, 2 cancel audit, 3 remark, 4 internal note.
                case R.id.order_detail_let_msg:
                    LengthInputDialog dialog = new LengthInputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.tongguoshenhe_ha6), getString(R.string.beizhu_ddr), "", false, dialogCallback, 0);
                    dialog.show();
                    break;
                case R.id.order_detail_cancle:
                    LengthInputDialog dialogCanCel = new LengthInputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.quxiaodingdan_qpd), "若取消订单，请填写原因！", "请填写原因", true, dialogCallback, 1);
                    dialogCanCel.show();
                    break;
                case R.id.order_detail_back:
                    LengthInputDialog dialogBack = new LengthInputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.quxiaoshenhe_nyz), "请填写撤销原因，不少于4个字！", "请填写撤销原因", true, dialogCallback, 2);
                    dialogBack.show();
                    break;

                case R.id.order_detail_od_status_layout:
                    Map<String, String> params = new HashMap<>();
                    params.put("orderid", orderDetailData.getOrders_id());
                    params.put("orderNum", orderDetailData.getOrders_num());
                    activity.fragmentCallback.dispatch(STATUS_DETAIL_CODE, 0, params);
                    break;

                case R.id.dail_btn:
                    IntentUtils.callPhone(getContext(), agentAccountV.getText().toString().trim());
                    break;
                case R.id.c_dail_btn:
                    IntentUtils.callPhone(getContext(), shrPhoneV.getText().toString().trim());
                    break;

                case R.id.message_layout:
                    //留言信息
                    activity.fragmentCallback.dispatch(MESSAGE_PAGE_CODE, 0, orderId);
                    break;

                case R.id.remark_layout:
                    // Pre-fills the dialog with the remark currently shown, or empty text when the
                    // view has none.
                    String content = remarkV.getText() != null ? remarkV.getText().toString() : "";
                    LengthInputDialog remarkDialog = new LengthInputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.dingdanbeizhu_de4), content, "请填写订单备注，不少于4个字！", "请填写订单备注", true, dialogCallback, 3, 4, 100);
                    remarkDialog.show();
                    break;
                case R.id.inner_layout:
                    LengthInputDialog remarkDialogNew = new LengthInputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.neibugoutong_p2v), "请填写沟通信息，不少于4个字！", "请填写沟通信息", true, dialogCallback, 4);
                    remarkDialogNew.show();
                    break;

                case R.id.buy_again_btn:
                    copyOrder(orderId);
                    break;

                case R.id.skf_copy:
                    // Joins consignee, contact, phone and address with commas, e.g. "A,B,C,D"; a
                    // null field is written as "null".
                    String consignee = orderDetailData.getConsignee() + "," +
                            orderDetailData.getConsignee_contact() + "," +
                            orderDetailData.getConsignee_phone() + "," +
                            orderDetailData.getConsignee_address();
                    StringUtils.copyToClipboard(getHostActivity(), consignee);
                    IntentUtils.showToast(getHostActivity(), AppUtils.appContext.getString(R.string.fuzhichenggong_h4g));
                    break;
                case R.id.sqtpj_btn:
                    if (orderDetailData == null) return;
                    // Picks mode 1 when the label contains shenqingte_iah and mode 2 otherwise;
                    // both results come back as type 6 and only reload.
                    if (sqtpjBtn.getText().toString().contains(getString(R.string.shenqingte_iah))) {
                        ApplyEditDialog applyAuditDialog = new ApplyEditDialog(getContext(), R.style.Translucent_NoTitle,
                                orderDetailData, dialogCallback, 6,1);
                        applyAuditDialog.applyWindowStyle(R.style.dialog_up_anim);
                        applyAuditDialog.show();
                    } else {
                        ApplyEditDialog applyAuditDialog = new ApplyEditDialog(getContext(), R.style.Translucent_NoTitle,
                                orderDetailData, dialogCallback, 6,2);
                        applyAuditDialog.applyWindowStyle(R.style.dialog_up_anim);
                        applyAuditDialog.show();
                    }
                    break;

                case R.id.xgyf_btn:
                    // Result comes back as type 5, which only reloads the detail.
                    EditFreightDialog editDialogFragment = new EditFreightDialog(getContext(), R.style.Translucent_NoTitle,
                            orderDetailData, dialogCallback, 5);
                    editDialogFragment.setWindowAnimation(R.style.dialog_up_anim);
                    editDialogFragment.show();
                    break;
            }
        }
    }

    /**
     * Receives results from every dialog opened here. data.toString() runs before the switch, so
     * each dialog must return non-null data even for types 5, 6 and 500 that ignore it. Types 0 to
     * 4 post the text with the matching action, 5 and 6 only reload, and 500 finishes the host
     * activity.
     */
    private ResponseCallback dialogCallback = new ResponseCallback() {
        @Override
        public void callBack(int type, Object data) {
            String remark = data.toString();
            switch (type) {
                case 0:
                    reviewOrder(remark);
                    break;
                case 1:
                    cancelOrder(remark);
                    break;
                case 2:
                    cancelAuditOrder(remark);
                    break;
                case 3:
                    updateOrderRemark(remark);
                    break;
                case 4:
                    updateInternalComment(remark);
                    break;
                case 5:
                    requestOrderDetail(orderId);
                    break;
                case 6:
                    requestOrderDetail(orderId);
                    break;

                case 500:
                    getHostActivity().finish();
                    break;
            }
        }
    };

    /**
     * Approves the loaded order with the entered remark; success arrives as 551, which toasts and
     * reloads. Like every write request here it sends orderDetailData's orders_id, so it needs a
     * loaded detail.
     */
    private void reviewOrder(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderDetailData.getOrders_id());
        mapP.put("remark", remark);
        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "reviewOrder");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 551, mapPS);
    }

    /**
     * Saves the order remark; success arrives as 562, which toasts and reloads so the remark row
     * switches layout.
     */
    private void updateOrderRemark(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderDetailData.getOrders_id());
        mapP.put("remark", remark);
        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "updateOrderRemark");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 562, mapPS);
    }

    /**
     * Sends the text under the key internal_comtion rather than remark; success arrives as 563 and
     * reloads.
     */
    private void updateInternalComment(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderDetailData.getOrders_id());
        mapP.put("internal_comtion", remark);
        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "updateInternalComtion");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 563, mapPS);
    }

    /**
     * Cancels the order with the entered reason; the 708 reply reloads, and the reloaded cancelled
     * status disables remark, internal note and address editing.
     */
    private void cancelOrder(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderDetailData.getOrders_id());
        mapP.put("remark", remark);
        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "cancelOrder");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 708, mapPS);
    }

    /**
     * Withdraws approval with the entered reason; the 709 reply toasts and reloads so the buttons
     * follow the new status.
     */
    private void cancelAuditOrder(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> mapP = new HashMap<>();
        mapP.put("skey", AppUtils.skey);
        mapP.put("orders_id", orderDetailData.getOrders_id());
        mapP.put("remark", remark);
        Map<String, String> mapPS = new HashMap<>();
        mapPS.put("c", "OrderManager");
        mapPS.put("a", "cancelAuditOrder");
        mapPS.put("val", JsonUtils.mapToJsonObjectString(mapP));
        ZenviDexNet.doPostWithHandleError(this, url, 709, mapPS);
    }

}
