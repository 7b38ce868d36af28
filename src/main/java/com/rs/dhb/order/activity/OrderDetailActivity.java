package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.CommonX5ClientWebViewActivity;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.BudgetDetailFragment;
import com.rs.dhb.me.activity.BudgetPictureDetailFragment;
import com.rs.dhb.me.activity.BudgetPictureListFragment;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailActivity extends DHBActivity implements IndexedCallback, RequestCallback {

    private static final String TAG = "OrderDetailActivity";
    @BindView(R.id.order_detail_sch)
    TextView navTitleV;

    @BindView(R.id.order_detail_right)
    TextView likeV;

    @BindView(R.id.order_detail_ticket)
    TextView tvTicket;
    @BindView(R.id.order_detail_back)
    ImageButton backBtn;
    @BindView(R.id.im_container)
    FrameLayout imContainer;
    private String orderId;
    private String fromPage;
    private IMIconController imController;
    private OrderDetailResult.OrderDetailData orderDetail;

    private static int currentState;
    private final static int STATE_SHIPS_INFO = 1;
    private final static int STATE_ORDER_STATUS = 2;
    private final static int STATE_ORDER_GOODS = 3;
    private final static int STATE_INVOICE = 4;
    private final static int STATE_PAY_RECORD = 5;
    private final static int STATE_OUT_STORE = 6;
    private final static int STATE_GOODS_LIST = 7;
    private final static int STATE_GOODS_BY_NO = 8;
    private final static int STATE_GOODS_PAGE = 81;
    private final static int STATE_SHIPS_ITEM = 9;
    private final static int STATE_ATTACHMENT = 10;
    private final static int STATE_OPERATE_LOG = 11;
    private final static int STATE_RETURN_GOODS = 12;
    private final static int STATE_CONFIRM_RETURN = 13;
    public final static int STATE_DEFAULT = 14;
    private final static int STATE_ADD_ATTACHMENT = 15;
    private final static int STATE_SHOW_EXTRA = 16;

    private static final int STATE_PICTURE_LIST = 17;//照片列表

    private static final int TYPE_PICTURE_DETAIL = 18; //照片详情
    private static final int TYPE_BUDGET_DETAIL = 19;//预算详情

    /**
     * Runs after a back press. It puts the title, the like and ticket buttons, the IM icon and
     * currentState back to match the screen that is now visible.
     */
    @SuppressLint("RestrictedApi")
    private void handleBackNavigation() {
        // Opened from a push: start HomeActivity and finish this one. The code below still runs
        // afterwards, because there is no return.
        if (fromPage != null && fromPage.equals("push")) {
            Intent intent = new Intent(this, HomeActivity.class);
            AppUtils.startActivityWithAnim(intent, this);
            finish();
        }
        // popBackStack() is asynchronous, so the entry being popped is still counted here. The
        // root OrderDetailFragment is never on the back stack, so a count of 1 means the user is
        // returning to the order detail root.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            setNavTitle(getString(R.string.dingdanxiangqing_t43));
            likeV.setVisibility(View.VISIBLE);

            // The electronic invoice button shows only when the loaded detail has the flag "T". If
            // the detail is not loaded yet, it stays hidden.
            if (orderDetail != null && "T".equals(orderDetail.getElectronic_invoice_button()))
                tvTicket.setVisibility(View.VISIBLE);

            // 0 marks the root screen. The back button and onKeyUp check for 0 to decide between
            // finishing and popping.
            currentState = 0;

            if (CommonUtil.isOpenIM()) {
                imController.addIconToGroup(imContainer);
            }
        } else {
            // Out-store fragments reload their ship list each time a pushed screen is popped, so
            // they show any changes made on the screen above.
            refreshOutStoreFragments();

            // Maps the state of the screen being left to the state of the screen under it. States
            // not listed here keep their value.
            switch (currentState) {
                case STATE_GOODS_LIST:
                case STATE_GOODS_BY_NO:
                    setNavTitle(getString(R.string.chukufa_mwl));
                    currentState = STATE_OUT_STORE;
                    break;
                case STATE_GOODS_PAGE:
                    setNavTitle(getString(R.string.chukufa_mwl));
                    currentState = STATE_OUT_STORE;
                    break;
                case TYPE_BUDGET_DETAIL://预算详情回退
                    setNavTitle(getString(R.string.fukuanjilu_yks));
                    currentState = STATE_PAY_RECORD;
                    break;
                case TYPE_PICTURE_DETAIL://图片详情回退
                    currentState = STATE_PICTURE_LIST;
                    setNavTitle(getString(R.string.pingzhengtupian_zpl));
                    break;
                // The picture list is opened from the budget detail, so going back returns to
                // TYPE_BUDGET_DETAIL.
                case STATE_PICTURE_LIST://照片列表
                    setNavTitle(getString(R.string.xiangqing_uqu));
                    currentState = TYPE_BUDGET_DETAIL;
                    break;
                case STATE_CONFIRM_RETURN://确认退货
                    setNavTitle(getString(R.string.tuihuo_c5k));
                    currentState = STATE_RETURN_GOODS;

                    // The return-goods fragment stays under the confirm screen because it was
                    // added, not replaced. Its root view is set back to not visible here.
                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof ReturnGoodsFragment) {
                            ((ReturnGoodsFragment) fragment).setRootVisible(false);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the follow request. The result comes back through networkSuccess or networkFailure
     * with request code 552.
     */
    private void followOrder() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> cs = new HashMap<String, String>();
        cs.put("skey", AppUtils.skey);
        cs.put("orders_id", orderId);
        Map<String, String> maps = new HashMap<String, String>();

        maps.put("c", "DingHuo");
        maps.put("a", "followOrder");
        maps.put("val", JsonUtils.mapToJsonObjectString(cs));
        ZenviDexNet.doPostWithHandleError(this, url, 552, maps);
    }

    private void refreshOutStoreFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof OutStoreFragment) {
                ((OutStoreFragment) fragment).loadOrderShips();
            }

        }
    }

    /**
     * replace=true installs the root fragment without a back stack entry, so it is never popped.
     * Every other screen is added on top and pushed onto the back stack, so the screen under it is
     * kept for back navigation.
     */
    private void showFragment(Fragment fragment, boolean replace) {
        if (replace) {
            getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_l, fragment).commit();
            return;
        }
        // The floating IM icon is hidden on every pushed screen. handleBackNavigation shows it
        // again only at the root.
        imController.hideIcon();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.in_from_right,
                        R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                .add(R.id.order_detail_l, fragment).addToBackStack("back").commit();
    }

    /**
     * Called once the detail is loaded. The ticket button is shown only while the root screen is
     * visible (currentState 0). On a pushed screen, handleBackNavigation shows it later.
     */
    public void setOrderDetail(OrderDetailResult.OrderDetailData data) {
        orderDetail = data;

        boolean isShowTickets = currentState == 0 && orderDetail != null && "T".equals(orderDetail.getElectronic_invoice_button());

        tvTicket.setVisibility((isShowTickets ? View.VISIBLE : View.GONE));
    }

    public void setLikeText(String text) {
        likeV.setText(text);
    }

    public void setNavTitle(String title) {
        navTitleV.setText(title);
    }

    /**
     * Opens a sub-screen chosen by the valueType code. The type of value depends on the code: Map,
     * List, String[], Object[], or a model object.
     */
    @Override
    public void onValueSet(int valueType, int opType, Object value) {
        switch (valueType) {
            case 100:
                setNavTitle(getString(R.string.wuliuxinxi_tz6));
                currentState = STATE_SHIPS_INFO;
                showFragment(ShipsInfoFragment.newInstance(null), false);
                break;
            case 101:
                setNavTitle(getString(R.string.dingdanzhuangtai_ede));
                currentState = STATE_ORDER_STATUS;
                showFragment(OrderStatusFragment.newInstance((Map) value), false);
                break;
            case 102:
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_ORDER_GOODS;
                // value must be non-null here and in the other value.toString() cases, or a
                // NullPointerException is thrown.
                showFragment(OrderGoodsFragment.newInstance(true, value.toString(), null, null), false);
                break;
            case 103:
                currentState = STATE_INVOICE;
                showFragment(InvoiceFragment.newInstance((OrderDetailResult.OrderInvoice) value), false);
                break;
            case 104:
                setNavTitle(getString(R.string.fukuanjilu_yks));
                currentState = STATE_PAY_RECORD;
                showFragment(PayRecordFragment.newInstance(this, (Map) value), false);
                break;
            case 105:
                setNavTitle(getString(R.string.chukufa_mwl));
                currentState = STATE_OUT_STORE;
                showFragment(OutStoreFragment.newInstance(value.toString()), false);
                break;
            case 106:
                setNavTitle(getString(R.string.fujian_bm0));
                currentState = STATE_ATTACHMENT;
                showFragment(OrderAttachmentFragment.newInstance(value.toString(), null, false), false);
                break;
            case 107:
                setNavTitle(getString(R.string.caozuorizhi_wnq));
                currentState = STATE_OPERATE_LOG;
                List lo = (List) value;
                OperateLogFragment operateLogFragment = new OperateLogFragment();
                operateLogFragment.setLogs(lo);
                showFragment(operateLogFragment, false);
                break;
            case 108:
                setNavTitle(getString(R.string.tuihuo_c5k));
                currentState = STATE_RETURN_GOODS;
                // The array must have at least two entries, passed to the fragment in order.
                String[] orderShips = (String[]) value;
                showFragment(ReturnGoodsFragment.newInstance(orderShips[0], orderShips[1]), false);
                break;
            case 222:
                setNavTitle(getString(R.string.tupianxiangqing_vkl));
                currentState = TYPE_PICTURE_DETAIL;
                showFragment(BudgetPictureDetailFragment.newInstance(value.toString()), false);
                break;
            case 111:
                List list = (List) value;
                setNavTitle(getString(R.string.pingzhengtupian_zpl));
                currentState = STATE_PICTURE_LIST;
                showFragment(new BudgetPictureListFragment(list, false), false);
                break;
            case 300:
                setNavTitle(getString(R.string.querentuihuo_ojx));
                currentState = STATE_CONFIRM_RETURN;
                // Arrays.copyOf pads with null or truncates to 6 entries. The caller fills indices
                // 0 to 2, and indices 3 to 5 are overwritten with the return contact, phone and
                // address. Example: a 3-element input becomes {a, b, c, contact, phone, address}.
                Object[] returnDataList = (Object[]) value;
                Object[] returnData = Arrays.copyOf(returnDataList, 6);
                // Needs orderDetail and its return address to be loaded already, or a
                // NullPointerException is thrown.
                returnData[3] = orderDetail.getReturn_address().getContact();
                returnData[4] = orderDetail.getReturn_address().getPhone();
                returnData[5] = orderDetail.getReturn_address().getAddress();

                ReOkReturnGoodsFragment returnGoodsFragment = new ReOkReturnGoodsFragment();
                returnGoodsFragment.setReturnData(returnData);
                showFragment(returnGoodsFragment, false);
                break;
            case 405:
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_GOODS_LIST;
                showFragment(OrderGoodsFragment.newInstance(false, null, null, (List) value), false);
                break;
            case 406:
                setNavTitle(getString(R.string.wuliuxinxi_tz6));
                currentState = STATE_SHIPS_ITEM;
                showFragment(ShipsInfoFragment.newInstance((OrderDetailResult.OrderShipsList) value), false);
                break;
            case 407:
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_GOODS_BY_NO;
                showFragment(OrderGoodsFragment.newInstance(false, null, value.toString(), null), false);
                break;
            case 408:
                setNavTitle(getString(R.string.shangpinqingdan_awi));
                currentState = STATE_GOODS_PAGE;
                showFragment(OrderGoodsFragment.newInstance(true, false, null, value.toString(), null), false);
                break;
            case 900:
                String depositId = value.toString();
                currentState = TYPE_BUDGET_DETAIL;
                setNavTitle(getString(R.string.xiangqing_uqu));
                BudgetDetailFragment budgetFragment = BudgetDetailFragment.newInstance(depositId, 0);
                budgetFragment.setListener(this);
                showFragment(budgetFragment, false);
                break;
            case 909:
                setNavTitle(getString(R.string.xinzengfujian_cu1));
                currentState = STATE_ADD_ATTACHMENT;
                String[] allowAndOrderId = (String[]) value;
                // allowAndOrderId[0] must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                OrderUpdateFragment orderUpdateFragment = OrderUpdateFragment.newInstance(Integer.parseInt(allowAndOrderId[0]), allowAndOrderId[1]);
                // An opType of -1 switches the upload fragment to the shipping business type.
                if (opType == -1) {
                    orderUpdateFragment.setBusinessType("business_ships");
                }
                showFragment(orderUpdateFragment, false);
                break;
            case 9091:
                String[] allow = (String[]) value;
                Intent intent = new Intent(this, OrderUploadAttachmentActivity.class);

                intent.putExtra("allowUploadCount", Integer.parseInt(allow[0]));
                intent.putExtra("order_id", allow[1]);
                startActivity(intent);
                break;
            case 910:
                setNavTitle(getString(R.string.fujianxiangqing_zc8));
                currentState = STATE_SHOW_EXTRA;
                showFragment(ShowExtraFragment.newInstance(value.toString()), false);
                break;
            case 409:
                setNavTitle(getString(R.string.fujian_bm0));
                // The state is set to the raw code 409. No case in handleBackNavigation maps it
                // back, so the state stays 409 after going back.
                currentState = 409;
                // With a null value the title and state change, but no fragment is pushed.
                if (value != null) {
                    showFragment(OrderExtraFileFragment.newInstance(null, (Map) value, false), false);
                }
                break;
        }
        // Every sub-screen hides the like and ticket buttons. handleBackNavigation restores them
        // at the root.
        likeV.setVisibility(View.GONE);
        tvTicket.setVisibility(View.GONE);
    }

    @Override
    public void networkFailure(int what, Object data) {
        switch (what) {
            case 552:
                IntentUtils.showToast(getApplicationContext(), getString(R.string.shoucangshibai_ldz));
                break;
        }
    }

    @Override
    public void networkSuccess(int what, Object data) {
        switch (what) {
            // Toggles the label based on the text currently shown, not on the server response. If
            // the text is empty, nothing changes.
            case 552:
                String text = likeV.getText().toString();
                if (!StringUtils.isEmpty(text)) {
                    if (text.equals(getString(R.string.yishoucang_wp0))) {
                        likeV.setText(getString(R.string.shoucang_h79));
                        IntentUtils.showToast(getApplicationContext(), getString(R.string.quxiaoshoucang_c3e));
                    } else {
                        likeV.setText(getString(R.string.yishoucang_wp0));
                        IntentUtils.showToast(getApplicationContext(), getString(R.string.shoucangchenggong_yws));
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        ButterKnife.bind(this);
        imController = new IMIconController(this);
        // A non-empty "from" extra sends a root-level back press through handleBackNavigation
        // instead of a plain finish.
        fromPage = getIntent().getStringExtra("from");

        orderId = getIntent().getStringExtra("orderid");
        // currentState is static, so it is reset here. A value left by an earlier instance would
        // otherwise change how back presses are handled.
        currentState = 0;
        showFragment(OrderDetailFragment.newInstance(orderId), true);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the root there is nothing to pop. Otherwise the top screen is popped, and the
                // title and state are fixed afterwards.
                if (currentState == 0) {
                    if (!StringUtils.isEmpty(fromPage)) {
                        handleBackNavigation();
                    } else {
                        OrderDetailActivity.this.finish();
                    }
                } else {
                    getSupportFragmentManager().popBackStack();
                    handleBackNavigation();
                }
            }
        });

        likeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followOrder();
            }
        });

        tvTicket.setOnClickListener(v -> {
            // orderDetail must already be set. The button is shown only after setOrderDetail with
            // the "T" flag.
            String mUrl = C.H5Url + "/mobile-index/invoice/electronicInvoice?orders_id=" + orderDetail.getOrders_id();
            CommonX5ClientWebViewActivity.start(getHostActivity(), com.rs.dhb.utils.AppEnv.webUrl(mUrl));
        });
        // Posted so the IM icon is attached after the container has been laid out.
        imContainer.post(new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.isOpenIM()) {
                    imController.addIconToGroup(imContainer);
                }
            }
        });
    }

    public void onContainerClick(View view) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentState == 0) {
                if (!StringUtils.isEmpty(fromPage)) {
                    handleBackNavigation();
                } else {
                    finish();
                }
            } else {
                getSupportFragmentManager().popBackStack();
                handleBackNavigation();
            }
            // Returning true consumes the back key, so the default finish() does not also run.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }


    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
