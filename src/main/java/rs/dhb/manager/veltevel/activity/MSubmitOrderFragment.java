/*
 * Turns the offline cart held in MHomeActivity.offlineGoodsCart into a submitted order or, when
 * MOrderValetActivity.isOrderMode is false, into a return. onCreateView binds the views and starts
 * initData, and setupViews fills the screen only once the client record has loaded. Distribution
 * modes, the last invoice and the last order's address arrive through callbacks and feed the
 * address, send method, tax and freight rows. Address, send method and invoice changes go through
 * fetchFreeGoodsStatus and fetchFreight, with requestLock guarding those round trips. Submitting
 * either posts the order (reply 411) or stores it as a local MOrderLocalBean for later sync, and
 * networkSuccess dispatches every server reply by its request id.
 */
package rs.dhb.manager.veltevel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.shoppingcar.model.DistributionMode;
import com.rs.dhb.shoppingcar.model.FreightBean;
import com.rs.dhb.shoppingcar.model.NeedFareGoodsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.OrderPolicyKt;
import com.rs.dhb.utils.RxDataHelper;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.view.MethodPickerDialog;
import com.rs.dhb.view.DatePickerDialog2;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.manager.module.cart.check.CartErrorHelper;
import app.manager.module.distribution.contract.DistributionCallback;
import app.goods.presenter.DistributionModeLoader;
import app.privilege.PrivilegeCache;
import app.cart.CartManager;
import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.log.CustomExceptionReporter;

import data.dhb.db.BaseClient;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartMark;
import data.dhb.db.MOrderLocalBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MOnLineAddrListActivity;
import rs.dhb.manager.order.activity.MInvoiceChoiceActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.activity.MReturnOrderAddrEditActivity;
import rs.dhb.manager.order.model.GetLastOrderInfoBean;
import rs.dhb.manager.order.model.MLastInvoiceResult;
import rs.dhb.manager.order.model.MOrderDetailResult;
import rs.dhb.manager.order.model.MReturnOrderAddrModel;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MCheckCartErrorModel;
import rs.dhb.manager.veltevel.model.MSubnitItem;

/**
 * 购物车-提交订单
 *
 */
public class MSubmitOrderFragment extends DHBFragment implements RequestCallback, DistributionCallback, CartErrorHelper.Callback {

    @BindView(R.id.addBtn)
    Button mAddBtn;
    @BindView(R.id.addLocalBtn)
    Button mAddLocalBtn;
    @BindView(R.id.addod_gds_rcv_addr)
    TextView mAddodGdsRcvAddr;
    @BindView(R.id.addod_gds_tax)
    TextView mAddodGdsTax;
    @BindView(R.id.addod_rcv_add)
    TextView mAddodRcvAdd;
    @BindView(R.id.addressPersonNameTv)
    TextView mAddodRcvPersonName;
    @BindView(R.id.addressPersonPhoneTv)
    TextView mAddodRcvPersonPhone;
    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;
    @BindView(R.id.communication_info)
    ClearEditText mCommunicationInfo;
    @BindView(R.id.communication_info_title)
    TextView mCommunicationInfoTitle;
    @BindView(R.id.delivery_time)
    TextView mDeliveryTime;
    /**
     * Editable freight amount. Every change reruns updateTotalPrice, and fetchFreight and
     * setFreight overwrite it with 0 or with the server's value.
     */
    @BindView(R.id.et_freight)
    EditText mEtFreight;
    @BindView(R.id.extra_info)
    ClearEditText mExtraInfo;
    @BindView(R.id.extra_info_title)
    TextView mExtraInfoTitle;
    @BindView(R.id.img_container)
    LinearLayout mImgContainer;
    @BindView(R.id.img_price)
    TextView mImgPrice;
    /**
     * Tapping it requests freight again for the current address and send method, using whatever
     * freight-free ids are known at that moment.
     */
    @BindView(R.id.iv_freight_edit)
    TextView mIvFreightEdit;
    @BindView(R.id.line_communication)
    RelativeLayout mLineCommunication;
    @BindView(R.id.ll_buy_info)
    LinearLayout mLlBuyInfo;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.ll_list_number)
    LinearLayout mLlListNumber;
    @BindView(R.id.ll_show_more)
    LinearLayout mLlShowMore;
    @BindView(R.id.order_addr)
    RelativeLayout mOrderAddr;
    @BindView(R.id.order_delivery)
    RelativeLayout mOrderDelivery;
    @BindView(R.id.order_dispatch)
    RelativeLayout mOrderDispatch;
    @BindView(R.id.order_invoice)
    RelativeLayout mOrderInvoice;
    @BindView(R.id.order_list)
    RelativeLayout mOrderList;
    /**
     * Holds the tax as "+" followed by the amount. Readers drop the first character and count the
     * tax only while this view is visible.
     */
    @BindView(R.id.order_taxes)
    TextView mOrderTaxes;
    /**
     * Goods subtotal before freight and tax, written by observeTotalPrice in order mode. Tax and
     * the freight request are both computed from it.
     */
    @BindView(R.id.order_total_price)
    TextView mOrderTotalPrice;
    /**
     * Grand total. In return mode it is the bare subtotal; in order mode it is subtotal plus
     * freight plus tax. It is also stored as a local order's price and fed to the gross rate.
     */
    @BindView(R.id.addod_all_price_price)
    TextView mRealTotalPrice;
    @BindView(R.id.rl_freight)
    RelativeLayout mRlFreight;
    @BindView(R.id.rl_taxes)
    RelativeLayout mRlTaxes;
    /**
     * Its text doubles as state: it is sent as distrib_mode, and it is compared with the "请选择"
     * placeholder to tell whether a method has been chosen.
     */
    @BindView(R.id.send_method)
    TextView mSendMethod;
    @BindView(R.id.shoppingcar_f_layout)
    ScrollView mShoppingcarFLayout;
    @BindView(R.id.tv_addr_title)
    TextView mTvAddrTitle;
    @BindView(R.id.tv_client_name)
    TextView mTvClientName;
    @BindView(R.id.tv_list_number)
    TextView mTvListNumber;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    /**
     * Gross rate computed from the income input against the grand total, shown with two decimals
     * and a percent sign.
     */
    @BindView(R.id.maoll)
    TextView grossRateTv;

    @BindView(R.id.rl_fare_un_free_goods)
    RelativeLayout needFareGoodsListLayout;    //不含运费商品列表

    @BindView(R.id.delivery_time_txt)
    TextView deliveryTimeTxt;//交货日期

    @BindView(R.id.agent_shop)
    RelativeLayout agentShopLayout;//代店布局
    /**
     * Together with shopMethodV2 this forms an either/or choice kept in the views' selected state.
     * With the manager feature on, submitOrder requires one of the two, and this one means
     * is_passthrough "1".
     */
    @BindView(R.id.shop_method)
    TextView shopMethodV;//代购方式
    @BindView(R.id.shop_method2)
    TextView shopMethodV2;//代购方式
    @BindView(R.id.task_method_layout)
    RelativeLayout taskMethodLayout;//工作任务布局
    /**
     * Its tag is a map holding the chosen work task's "id" and "tax". It is set in
     * onActivityResult for request 999, and submitOrder sends the id as job_task_id.
     */
    @BindView(R.id.task_method)
    TextView taskMethodV;//工作任务
    @BindView(R.id.task_content)
    TextView taskContent;//任务内容
    @BindView(R.id.work_task_container_layout)
    LinearLayout srLayout;//收入布局
    /**
     * Income amount sent as income_with_tax when the manager feature is on; each edit recomputes
     * grossRateTv.
     */
    @BindView(R.id.shouru_edt)
    EditText ssEdt;//输入金额
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.feeTipsTv)
    TextView feeTipsTv;
    @BindView(R.id.feeTipsLl)
    View feeTipsLl;
    /**
     * Starts as names taken from the system order settings, each with an empty id, and is replaced
     * by the list from DistributionModeLoader. isInDistributionList and the dispatch dialog both
     * read it.
     */
    private ArrayList<DistributionMode.DistributionItemMode> distributionModes;
    /**
     * Only its id reaches the server, as distribution_mode_id; the visible name lives in
     * mSendMethod, and the two are kept in step by selectSendMethod's callers.
     */
    private DistributionMode.DistributionItemMode selectedDistributionMode;
    private CartErrorHelper cartErrorHelper;
    /**
     * Callback ids that selectListener switches on when a picker dialog reports back.
     */
    public static final int DISMISS_DIALOG = 1;//点击取消
    public static final int RESULT_SEND_TIME = 2;//选择日期
    public static final int RESULT_DISTRIBUTION_MODE = 3;//选择发送方式
    /**
     * REQUEST_ADDRESS and REQUEST_INVOICE are compared with the result code, not the request code,
     * in onActivityResult.
     */
    public static final int REQUEST_ADDRESS = 4;//修改地址
    public static final int REQUEST_INVOICE = 5;//修改发票
    private static final String PAGE_NAME = "MSubmitOrderActivity";

    /**
     * Non-null when an existing order is being changed; it is then sent as orders_id.
     */
    private String orderId;
    private String clientId;
    private String clientName;
    /**
     * Local order UUID. It is null for a new order and set on the first local save so later saves
     * reuse it; deleteLocalOrder also uses it to find the record to remove after a sync.
     */
    private String uuid;
    /**
     * Key for the cart marks that hold per-goods remarks; it is also stored on a saved local
     * order.
     */
    private String markUuid;
    private String staffId;
    private BaseClient client;
    private CommonAddress selectedAddress;
    private BroadcastReceiver addressReceiver;
    /**
     * Millisecond time taken in onCreateView. It holds digits only, so submitOrder adds a dh/th
     * prefix before sending it as the local order number.
     */
    private String timeStamp;
    /**
     * Number of the local order being edited. It may already carry its dh/th prefix, which
     * submitOrder detects by looking for an "h".
     */
    private String localOrdersNumber;//本地订单Id

    private DatePickerDialog2 deliveryDialog;
    private MethodPickerDialog dispatchDialog;
    /**
     * Invoice choice keyed by invoicetype ("F", "P" or "Z"), point and the invoice fields. It
     * stays null until the last invoice loads or the user picks one, and null is read as no
     * invoice.
     */
    private HashMap<String, String> invoiceParams;
    /**
     * Tax as a fraction of the subtotal; a point of "6" gives 0.06.
     */
    private double taxRate;
    private MReturnOrderAddrModel returnAddress;

    /**
     * Filled from the client's stored addresses and by the addressAddrList broadcast.
     * getSelectedAddress picks from it when nothing is selected, and the address picker receives
     * it as ADDRLIST.
     */
    private ArrayList<CommonAddress> addressList = new ArrayList<>();
    private final String sendMethodKey = "str_sendMethod";
    private final String sendTimeKey = "str_sendTime";
    /**
     * Goods ids exempt from freight, taken from the last 2027 reply. While the list is non-empty,
     * fetchFreeGoodsStatus sends no request, and calcFreeGoodsPrice subtracts the value of these
     * goods from the freight base.
     */
    private ArrayList<String> freeGoodsIds = new ArrayList<String>();
    /**
     * goodsIds and goodsNums are comma lists built by buildGoodsIdsAndNumbers, aligned position by
     * position and sent with the freight and free-goods requests.
     */
    private String goodsIds;
    private String goodsNums;
    /**
     * Held while a free-goods or freight request is out. tryAcquireLock takes it; the early
     * returns, error paths and the 2016/2027 replies release it.
     */
    ReentrantLock requestLock = new ReentrantLock();
    /**
     * Remarks read from the cart marks, keyed by goods id, with a "_GIFT" suffix for gift remarks.
     */
    private Map<String, String> remarks = new HashMap<>();
    /**
     * Set by updateAddressVisibility. When false, submitOrder neither demands a consignee address
     * nor sends address_id.
     */
    boolean needsAddress = true;//配送方式是否需要选择收货地址

    /**
     * Runs only after initData has loaded the client, because it reads client fields directly.
     * Order mode adds invoice tax and freight input; return mode shows the configured return
     * address instead.
     */
    private void setupViews() {

        needFareGoodsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of goods that carry freight only when both a send method and an
                // address are set; the placeholder text in either view means one is still missing.
                if (!"请选择".equals(mSendMethod.getText().toString()) && !"请选择".equals(mAddodGdsRcvAddr.getText().toString())) {
                    Intent intent = new Intent(getHostActivity(), MNeedFareGoodsListActivity.class);
                    intent.putExtra("address_id", getSelectedAddress() == null ? "" : getSelectedAddress().getAddress_id());
                    intent.putExtra("distrib_mode", mSendMethod.getText().toString());
                    intent.putExtra("total_orders_price", String.valueOf(getOrderTotal()));
                    intent.putExtra("goods_id", goodsIds);
                    intent.putExtra("goods_num", goodsNums);
                    intent.putExtra("client_id", clientId);
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                } else {
                    IntentUtils.showToast(getContext(), getString(R.string.order_no_fare_goods_tip));
                }

            }
        });


        // client is non-null here because setupViews is called only from the client-loaded
        // callback.
        mTvClientName.setText(client.getClient_name());
        mTvPayMethod.setText(client.getClearing_form());

        setupOrderTypeViews();
        showGoodsCount();
        applyDefaultSendMethod();

        showGoodsImages();
        // In order mode the address is drawn when the address list or the last order info arrives,
        // so it is not drawn here.
        if (!MOrderValetActivity.isOrderMode) {
            refreshAddressView();
        }

        if (MOrderValetActivity.isOrderMode) {
            applyInvoiceTax();
            setupFreightInput();
        }
        // Fills the subtotal; in order mode it also recomputes the grand total with freight and
        // tax.
        observeTotalPrice();
    }

    // 区分下单和退货的按钮文字及区域显示
    private void setupOrderTypeViews() {
        // Return mode hides delivery date, dispatch, invoice and buy-info rows. Order mode shows
        // the delivery date row only when OrderPolicyKt reports it enabled.
        if (!MOrderValetActivity.isOrderMode) {
            mAddBtn.setText(getString(R.string.tijiaotui_dts));
            mExtraInfoTitle.setText(getString(R.string.tuihuobeizhu_w0c));
            mOrderDelivery.setVisibility(View.GONE);
            mOrderDispatch.setVisibility(View.GONE);
            mOrderInvoice.setVisibility(View.GONE);
            mLlBuyInfo.setVisibility(View.GONE);
        } else {
            mAddBtn.setText(getString(R.string.tijiaodingdan_woh));
            mExtraInfoTitle.setText(getString(R.string.dingdanbeizhu_de4));
            mOrderInvoice.setVisibility(View.VISIBLE);
            mOrderDispatch.setVisibility(View.VISIBLE);
            mLlBuyInfo.setVisibility(View.VISIBLE);
            if (OrderPolicyKt.isDeliveryDateEnabled()) {
                mOrderDelivery.setVisibility(View.VISIBLE);
            } else {
                mOrderDelivery.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires freight editing and refresh, then starts the first free-goods lookup and the need-fare
     * lists under requestLock.
     */
    private void setupFreightInput() {
        mEtFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both typing and programmatic setText land here, so setFreight also refreshes the
                // grand total.
                updateTotalPrice();
            }
        });
        mIvFreightEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the freight-free ids known at the moment of the tap; with an empty list
                // nothing is subtracted from the order total.
                fetchFreight(freeGoodsIds);
            }
        });
        // If the lock was already held, tryAcquireLock releases it and this first lookup is
        // skipped.
        if (tryAcquireLock()) return;
        // fetchFreeGoodsStatus rebuilds goodsIds and goodsNums before its own request;
        // loadNeedFareGoods fills the same fields again independently.
        fetchFreeGoodsStatus();
        loadNeedFareGoods();
    }

    private void showGoodsCount() {
        // doubles[0] is the number of distinct goods and doubles[1] the total piece count, each
        // printed without trailing zeros.
        RxDataHelper.calculateOptionCounts(MHomeActivity.offlineGoodsCart)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<double[]>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull double[] doubles) {
                        // Skips the update when the fragment is detached by the time the result
                        // arrives, since getString needs a context.
                        if (getContext() == null) return;
                        mTvListNumber.setText(getString(R.string.gong_djc) + CommonUtil.roundBySystemNoZeroEnd(doubles[0] + "") + "种商品 " +
                                CommonUtil.roundBySystemNoZeroEnd(doubles[1] + "") + getString(R.string.ge_e3c));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 不含运费商品
     */
    private void loadNeedFareGoods() {

        // Builds the id and quantity lists on a computation thread and stores them on the main
        // thread for the need-fare list and the freight request.
        Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String[]> ze) {
                String[] result = buildGoodsIdsAndNumbers();
                ze.onNext(result);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<String[]>() {
            @Override
            public void onNext(String[] strings) {
                goodsIds = strings[0];
                goodsNums = strings[1];
                if (("").equals(goodsIds)) {
                    needFareGoodsListLayout.setVisibility(View.GONE);
                } else {
                    needFareGoodsListLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // An exception from buildGoodsIdsAndNumbers lands here, for example on an empty
                // cart, and releases the lock if it is held.
                if (requestLock.isLocked())
                    requestLock.unlock();
                e.printStackTrace();
            }
        });
    }

    private void showGoodsImages() {
        // Copies the cart values into a list so they can be indexed by position.
        List<MCartOfflineGoodsModel> goodsList = new ArrayList<>();
        goodsList.addAll(MHomeActivity.offlineGoodsCart.values());
        float dimens8dp = CommonUtil.getDimens(R.dimen.dimen_8_dip);
        float dimens104dp = CommonUtil.getDimens(R.dimen.dimen_104_dip);
        float screenWidth = AppUtils.screenWidth;
        // Counts how many 104dp thumbnails, each followed by an 8dp gap, fit across the screen
        // minus a 20dp margin on each side; the added 8dp allows for the last gap. For example, at
        // 3px per dp on a 1080px screen: (1080 - 120 + 24) / (312 + 24) = 2.93, truncated to 2.
        int imgCount = (int) ((int) (screenWidth - (CommonUtil.getDimens(R.dimen.dimen_20_dip) * 2) + dimens8dp) / (dimens104dp + dimens8dp));
        int width = CommonUtil.getDimens(R.dimen.dimen_104_dip);
        int height = CommonUtil.getDimens(R.dimen.dimen_104_dip);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        ViewGroup.LayoutParams line_params = new ViewGroup.LayoutParams(CommonUtil.getDimens(R.dimen.dimen_8_dip), height);
        // Clears thumbnails left from any earlier call before adding new ones.
        mImgContainer.removeAllViews();
        // Every item is shown when the cart has fewer than imgCount - 1 items or exactly imgCount
        // items; otherwise only imgCount - 1 thumbnails are shown. With imgCount 4, carts of 3 or
        // of 6 items both show 3. mLlShowMore is hidden only in the first branch, and only when at
        // least one item is drawn.
        if (goodsList.size() < imgCount - 1 || goodsList.size() == imgCount) {
            for (int i = 0; i < goodsList.size(); i++) {
                SimpleDraweeView iv = new SimpleDraweeView(getContext());
                iv.setLayoutParams(params);
                // Goods without a picture get a placeholder drawable instead of a URI.
                if (StringUtils.isEmpty(goodsList.get(i).goods_picture)) {
                    iv.setImageResource(R.drawable.invalid2);
                } else {
                    Uri uri = Uri.parse(goodsList.get(i).goods_picture);
                    iv.setImageURI(uri);
                }
                mImgContainer.addView(iv);
                View line = new View(getContext());
                line.setLayoutParams(line_params);
                line.setBackgroundColor(getResources().getColor(R.color.white));
                mLlShowMore.setVisibility(View.GONE);
                mImgContainer.addView(line);
            }
        } else {
            for (int i = 0; i < imgCount - 1; i++) {
                SimpleDraweeView iv = new SimpleDraweeView(getContext());
                iv.setLayoutParams(params);
                if (StringUtils.isEmpty(goodsList.get(i).goods_picture)) {
                    iv.setImageResource(R.drawable.invalid);
                } else {
                    Uri uri = Uri.parse(goodsList.get(i).goods_picture);
                    iv.setImageURI(uri);
                }
                mImgContainer.addView(iv);
                View line = new View(getContext());
                line.setLayoutParams(line_params);
                line.setBackgroundColor(getResources().getColor(R.color.white));
                mImgContainer.addView(line);
            }
        }
    }

    private void setupAgentView() {
        // The agent rows and the income input appear only with the manager feature; submitOrder
        // reads them under the same check.
        if (AppUtils.hasManagerIssFeature()) {
            agentShopLayout.setVisibility(View.VISIBLE);
            taskMethodLayout.setVisibility(View.VISIBLE);
            srLayout.setVisibility(View.VISIBLE);

            // Limits the income input to 10 characters.
            ssEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            ssEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field leaves the previous gross rate on screen.
                    if (editable == null || StringUtils.isEmpty(editable.toString())) {
                        return;
                    }
                    Double inPutMoney = NumberUtils.parseDouble(editable.toString());
                    Double evaluateMoney = NumberUtils.parseDouble(mRealTotalPrice.getText().toString());

                    // Gross rate = (income - grand total) / grand total × 100. An income of 120
                    // against a total of 100 gives 20.00%. A zero total makes the quotient
                    // infinite or NaN in double arithmetic.
                    Double diff = inPutMoney - evaluateMoney;
                    Double num = diff / NumberUtils.parseDouble(mRealTotalPrice.getText().toString());


                    grossRateTv.setText("" + NumberUtils.formatFixed(num * 100, 2) + "%");
                }
            });
        }

        // Either feature relabels the delivery date row.
        if (AppUtils.hasManagerIssFeature() || AppUtils.hasCollaboratorIssFeature()) {
            deliveryTimeTxt.setText(getString(R.string.qiwangdaohuo));
        }
    }

    /**
     * Computes the cart subtotal. In return mode it goes straight to the grand total view, since
     * returns add no freight or tax; in order mode it goes to the subtotal view and
     * updateTotalPrice adds freight and tax on top.
     */
    private void observeTotalPrice() {
        RxDataHelper.calculateTotalPrice(MHomeActivity.offlineGoodsCart)
                .subscribe(new EmptyObserver<Double>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Double aDouble) {
                        if (!MOrderValetActivity.isOrderMode) {
                            mRealTotalPrice.setText(CommonUtil.roundPriceBySystem(aDouble));
                        } else {
                            mOrderTotalPrice.setText(CommonUtil.roundPriceBySystem(aDouble));
                            updateTotalPrice();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Grand total = subtotal + freight + tax, so 100 + 10 + 6 gives 116. substring(1) drops the
     * leading "+" that applyInvoiceTax writes, and a hidden tax row counts as 0.
     */
    private void updateTotalPrice() {
        double taxes = (mOrderTaxes.getText() == null || mOrderTaxes.getVisibility() != View.VISIBLE) ? 0 :
                StringUtils.parseAmount(mOrderTaxes.getText().toString().substring(1));
        double orderTotal = StringUtils.readAmount(mOrderTotalPrice, false);
        double price = orderTotal + StringUtils.readAmount(mEtFreight, true) + taxes;
        mRealTotalPrice.setText(CommonUtil.roundPriceBySystem(price));
    }

    /**
     * Shows the contact, address and phone from returnAddress, hiding each part that is missing,
     * and tags the address view with the raw address.
     */
    private void fillReturnAddress() {
        if (returnAddress.getReturns_contact() == null) {
            mAddodRcvPersonName.setVisibility(View.GONE);
        } else {
            mAddodRcvPersonName.setText(returnAddress.getReturns_contact());
        }

        String fullAddress = returnAddress.getReturns_address();
        if (fullAddress == null) {
            mAddodGdsRcvAddr.setVisibility(View.GONE);
        } else {
            mAddodGdsRcvAddr.setVisibility(View.VISIBLE);
            mAddodGdsRcvAddr.setText(fullAddress);
        }

        // A missing phone makes the name view visible again, even when a missing contact hid it
        // above.
        if (returnAddress.getReturns_phone() == null) {
            mAddodRcvPersonName.setVisibility(View.VISIBLE);
            mAddodRcvPersonPhone.setVisibility(View.GONE);
        } else {
            mAddodRcvPersonPhone.setVisibility(View.VISIBLE);
            mAddodRcvPersonPhone.setText(returnAddress.getReturns_phone());
        }
        mAddodGdsRcvAddr.setTag(fullAddress);
    }

    private void updateAddressVisibility(String sendMethod) {
        // "上门自取" is the one send method that needs no delivery address; for it the address row is
        // hidden and needsAddress turns false.
        if ("上门自取".equals(sendMethod)) {
            mOrderAddr.setVisibility(View.GONE);
            needsAddress = false;
        } else {
            mOrderAddr.setVisibility(View.VISIBLE);
            needsAddress = true;
        }
    }

    private void applyDefaultSendMethod() {
        // Restores the send method and id that selectSendMethod saved last time.
        String defaultName = PrefsStore.getString(getContext(), "default_send_method");
        String defaultId = PrefsStore.getString(getContext(), "default_send_method_id");
        // selectedDistributionMode takes the saved name and id even when the name is not shown.
        // The name reaches mSendMethod only if it is non-empty and still in distributionModes.
        DistributionMode.DistributionItemMode localValue = createDistributionMode(defaultName, defaultId);
        this.selectedDistributionMode = localValue;

        if (localValue != null) {
            String sendMethod = localValue.getName();
            if (!StringUtils.isEmpty(sendMethod) && isInDistributionList(sendMethod)) {
                mSendMethod.setText(sendMethod);
                updateAddressVisibility(sendMethod);
            }
        }
    }


    private void initData() {

        // Keys match those written by newInstance.
        clientId = getArguments().getString("clientID");
        staffId = getArguments().getString("staff_id");
        uuid = getArguments().getString("uuid");
        markUuid = getArguments().getString("mark_uuid");
        orderId = getArguments().getString("orderId");
        localOrdersNumber = getArguments().getString("local_orders_number");
        clientName = getArguments().getString("client_name");

        // The dialog stays up until the client loads or fails. On failure setupViews never runs,
        // so the screen stays unfilled apart from the toast.
        LoadingDialog.show(getContext(), "");
        // AutoDispose ties the subscription to this fragment's lifecycle, so a result arriving
        // after the fragment ends is dropped.
        RxDataHelper.loadClient(clientId)
                .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new io.reactivex.rxjava3.core.Observer<BaseClient>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseClient baseClient) {
                        client = baseClient;

                        setupViews();//设置 client 才能展示view
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        IntentUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Only orders need the client's stored addresses; up to 100 are loaded.
        if (MOrderValetActivity.isOrderMode) {
            RxDataHelper.loadCommonAddresses(clientId, 100)
                    .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(MSubmitOrderFragment.this)))
                    .subscribe(new io.reactivex.rxjava3.core.Observer<List<CommonAddress>>() {
                        @Override
                        public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull List<CommonAddress> commonAddresses) {
                            // Appends to the list, so addresses delivered earlier by the broadcast
                            // are kept, then redraws with the default or first address if none is
                            // selected yet.
                            addressList.addAll(commonAddresses);
                            refreshAddressView();//更新收货地址
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // These three run right away, before the client has loaded; none of them reads client.
        registerAddressReceiver();
        setupAgentView();
        setupViewsDefaults();

    }

    private void setupViewsDefaults() {//分单开启时隐藏运费

        // Only the row is hidden; buildSubmitItem still sends whatever mEtFreight holds.
        if (ConfigHelper.needOrderSplit()) {
            mRlFreight.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server which cart goods ship freight-free for the current client, address and send
     * method; the reply arrives as 2027 in networkSuccess or networkFailure. Each early return
     * releases requestLock, since no reply will come to release it.
     */
    protected void fetchFreeGoodsStatus() {
        if (!ZenviDexNet.checkNetworkState(getContext())) {
            if (requestLock.isLocked())
                requestLock.unlock();
            return;
        }

        // The placeholder text means no address has been chosen yet, so there is nothing to ask.
        if ("请选择".equals(mAddodGdsRcvAddr.getText().toString())) {
            if (requestLock.isLocked())
                requestLock.unlock();
            return;
        }

        // A non-empty list means free goods are already known, so no request is sent. This return
        // releases the lock.
        if (freeGoodsIds.size() > 0) {
            if (("").equals(goodsIds)) {
                needFareGoodsListLayout.setVisibility(View.GONE);
            } else {
                needFareGoodsListLayout.setVisibility(View.GONE);
            }
            if (requestLock.isLocked())
                requestLock.unlock();
            return;
        }
        LoadingDialog.show(getHostActivity(), getString(R.string.loading));
        // Rebuilds the goods lists on a computation thread, then sends the request from the main
        // thread with the fresh lists.
        Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String[]> ze) {
                String[] result = buildGoodsIdsAndNumbers();
                ze.onNext(result);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<String[]>() {
            @Override
            public void onNext(String[] strings) {
                goodsIds = strings[0];
                goodsNums = strings[1];
                if (("").equals(goodsIds)) {
                    needFareGoodsListLayout.setVisibility(View.GONE);
                } else {
                    needFareGoodsListLayout.setVisibility(View.GONE);
                }
                String url = C.BaseUrl;
                Map<String, String> map = new HashMap<>();
                map.put("skey", AppUtils.skey);
                map.put("client_id", clientId);
                // address_id is empty when no address is known.
                map.put("address_id", getSelectedAddress() != null ? getSelectedAddress().getAddress_id() : "");
                map.put("distrib_mode", mSendMethod.getText().toString());
                map.put("distribution_mode_id", getDistributionModeId());
                map.put("source_device", "android");
                map.put("goods_id", goodsIds);

                Map<String, String> params = new HashMap<>();
                params.put("c", "OrderManager");
                params.put("a", "getFreightFreeGoods");
                // Every request here has the same shape: controller in c, action in a, and the
                // JSON-encoded arguments in val.
                params.put("val", JsonUtils.mapToJsonObjectString(map));

                // 2027 is the id that networkSuccess and networkFailure switch on for this reply.
                ZenviDexNet.doPostWithHandleError(MSubmitOrderFragment.this, url, 2027, params);

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (requestLock.isLocked())
                    requestLock.unlock();
                e.printStackTrace();
            }
        });


    }

    /**
     * With an address id, returns the text in the address view, which refreshAddressView builds as
     * region plus detail; without one, returns the selected address's detail, or an empty string.
     */
    private String resolveConsigneeAddress(String addressId) {//收货地址
        if (!TextUtils.isEmpty(addressId)) {
            return mAddodGdsRcvAddr.getText().toString();
        } else {
            return getSelectedAddress() != null ? getSelectedAddress().getAddress_detail() : "";
        }
    }

    /**
     * Picks the selection lazily and caches it: the first address marked "T" as default, else the
     * first in the list, else null. Once cached, it stays until a picked or last-order address
     * replaces it, so later list changes do not move it.
     */
    private CommonAddress getSelectedAddress() {
        if (selectedAddress != null) return selectedAddress;
        if (addressList != null && addressList.size() > 0) {
            for (CommonAddress address : addressList) {
                if ("T".equals(address.getIs_default())) {
                    selectedAddress = address;
                    return address;
                }
            }
            selectedAddress = addressList.get(0);
            return selectedAddress;
        }
        return null;
    }

    /**
     * An empty id is sent when no mode object is selected.
     */
    private String getDistributionModeId() {
        return selectedDistributionMode != null ? selectedDistributionMode.getId() : "";
    }

    /**
     * Sends a back key event through the shell input command; an IOException is only logged.
     */
    private void simulateBackKey() {
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("input keyevent 4");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON array sent as "cart": one entry per option of each cart goods, holding price
     * id, goods id, count, unit, gift count and unit, remark, gift remark and an optional special
     * price.
     */
    private String buildCartJson() {
        List<Map<String, String>> obj = new ArrayList<>();

        // Remarks are found by client and markUuid and copied into the remarks map by goods id.
        List<MCartMark> marks = CartManager.findCartMarks(clientId, null, markUuid);
        if (!ListUtils.isNullOrEmpty(marks)) {
            for (MCartMark mark : marks) {
                remarks.put(mark.goodsId, mark.content);
            }
        }

        for (String key : MHomeActivity.offlineGoodsCart.keySet()) {
            MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(key);
            for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
                Map<String, String> map = new HashMap<>();
                map.put("price_id", optionsModel.price_id);
                map.put("goods_id", goodsModel.goods_id);
                map.put("number", optionsModel.options_count);
                map.put("units", optionsModel.units);

                map.put("gift_number", optionsModel.zsNum);
                map.put("gift_units", optionsModel.zsUnit);
                map.put("remark", remarks.get(key));
                map.put("gift_remark", remarks.get(key + "_GIFT"));
                // 检查是否有特价
                if ("middle_units".equals(optionsModel.units)) {
                    if (optionsModel.specialMiddlePrice != -1)
                        map.put("update_price", String
                                .valueOf(optionsModel.specialMiddlePrice));
                } else if ("container_units".equals(optionsModel.units)) {
                    if (optionsModel.specialBigPrice != -1)
                        map.put("update_price", String
                                .valueOf(optionsModel.specialBigPrice));
                } else if (optionsModel.specialPrice != -1) {
                    map.put("update_price", String
                            .valueOf(optionsModel.specialPrice));
                }
                obj.add(map);
            }
        }
        return new com.google.gson.Gson().toJson(obj);
    }

    /**
     * Returns [ids, quantities] as comma lists, with every quantity converted to base units:
     * middle units are multiplied by base2middle_unit_rate and any other non-base unit by
     * conversion_number. A gift (zsNum) adds its own id and base-unit quantity, placed before that
     * goods' ordinary total. Goods A with 2 middle units at rate 6 and a gift of 1 base unit gives
     * ids "A,A" and numbers "1.0,12.0".
     */
    private String[] buildGoodsIdsAndNumbers() {
        StringBuilder goodsID = new StringBuilder();
        StringBuilder goodsNumber = new StringBuilder();
        for (String key : MHomeActivity.offlineGoodsCart.keySet()) {
            MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(key);
            if (goodsModel != null) {
                // Sum over all options of this goods, reset for each goods.
                double totoalNumberPerGoods = 0;
                goodsID.append(goodsModel.goods_id).append(",");
                for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
                    if ("base_units".equals(optionsModel.units))
                        totoalNumberPerGoods += NumberUtils.parseDouble(optionsModel.options_count);
                    else if ("middle_units".equals(optionsModel.units))
                        totoalNumberPerGoods += NumberUtils.parseDouble(optionsModel.options_count) * NumberUtils.parseDouble(goodsModel.base2middle_unit_rate);
                    else
                        totoalNumberPerGoods += NumberUtils.parseDouble(optionsModel.options_count) * NumberUtils.parseDouble(goodsModel.conversion_number);

                    if (!StringUtils.isEmpty(optionsModel.zsNum)) {
                        goodsID.append(goodsModel.goods_id).append(",");
                        double zsNumPerGoods = 0.00;
                        if ("base_units".equals(optionsModel.zsUnit)) {
                            zsNumPerGoods += NumberUtils.parseDouble(optionsModel.zsNum);
                        } else if ("middle_units".equals(optionsModel.zsUnit)) {
                            zsNumPerGoods += NumberUtils.parseDouble(optionsModel.zsNum) * NumberUtils.parseDouble(goodsModel.base2middle_unit_rate);
                        } else {
                            zsNumPerGoods += NumberUtils.parseDouble(optionsModel.zsNum) * NumberUtils.parseDouble(goodsModel.conversion_number);
                        }
                        goodsNumber.append(zsNumPerGoods).append(",");
                    }
                }
                goodsNumber.append(totoalNumberPerGoods).append(",");
            }
        }
        // Strips the trailing commas. An empty cart leaves nothing to strip, so deleteCharAt(-1)
        // throws, and the callers' Observable passes that to onError.
        goodsID.deleteCharAt(goodsID.length() - 1);
        goodsNumber.deleteCharAt(goodsNumber.length() - 1);
        return new String[]{goodsID.toString(), goodsNumber.toString()};
    }

    /**
     * Value of the cart goods whose ids are in freeGoods. Each option uses the special price for
     * its unit unless it is -1, otherwise chosen_price, times the quantity in base units. For
     * example, middle_units, count 2, rate 6, no special price and chosen_price 5 give 5 × 12 =
     * 60. The result is a string that fetchFreight subtracts from the order total.
     */
    private String calcFreeGoodsPrice(ArrayList<String> freeGoods) {
        double total = 0;
        for (String key : MHomeActivity.offlineGoodsCart.keySet()) {
            MCartOfflineGoodsModel goodsModel = MHomeActivity.offlineGoodsCart.get(key);
            if (goodsModel != null) {
                for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
                    if (freeGoods.contains(goodsModel.goods_id))
                        if ("base_units".equals(optionsModel.units)) {
                            total += ((optionsModel.specialPrice == -1) ? optionsModel.chosen_price
                                    : optionsModel.specialPrice)
                                    * NumberUtils.parseDouble(optionsModel.options_count);
                        } else if ("middle_units".equals(optionsModel.units)) {
                            double tempPrice = (optionsModel.specialMiddlePrice == -1) ? optionsModel.chosen_price
                                    : optionsModel.specialMiddlePrice;
                            total += tempPrice
                                    * (NumberUtils.parseDouble(optionsModel.options_count) * NumberUtils
                                    .parseDouble(goodsModel.base2middle_unit_rate));
                        } else {
                            double tempPrice = (optionsModel.specialBigPrice == -1) ? optionsModel.chosen_price
                                    : optionsModel.specialBigPrice;
                            total += tempPrice
                                    * (NumberUtils.parseDouble(optionsModel.options_count) * NumberUtils
                                    .parseDouble(goodsModel.conversion_number));
                        }
                }


            }
        }
        return String.valueOf(total);
    }

    /**
     * Pre-fills the invoice from the client's last order, with the reply arriving as 591. When
     * neither invoice kind is enabled, nothing is sent and invoiceParams stays null.
     */
    private void loadLastInvoice() {
        if (MInvoiceChoiceActivity.hasNoPlainInvoice() && MInvoiceChoiceActivity.hasNoAddedTaxInvoice()) {//增值普票都不启用
            return;
        }

        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("client_id", clientId);

        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        params.put("a", "getLastOrderInvoice");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        ZenviDexNet.doPostWithHandleError(this, url, 591, params);
    }

    /**
     * Fetches the last order's address and send method (reply 2041), but only when the permissions
     * include addressSubmit on ClientManager. It is called after the distribution modes load, so
     * isInDistributionList can check the returned mode.
     */
    private void loadLastOrderInfo() {
        if (!PermissionChecker.hasPermission(PrivilegeCache.getPermissions(), "addressSubmit", "ClientManager"
        )) return;

        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("client_id", clientId);

        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        params.put("a", "getLastOrderInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        ZenviDexNet.doPostWithHandleError(this, url, 2041, params);
    }

    /**
     * Seed list built from the delivery names in the system order settings, each with an empty id.
     * Missing settings throw inside the try and give an empty list.
     */
    private ArrayList<DistributionMode.DistributionItemMode> loadDistributionModes() {
        ArrayList<DistributionMode.DistributionItemMode> modes = new ArrayList<>();
        try {
            List<String> delivery = MHomeActivity.systemInfo.getOrder_set().getDelivery();
            if (delivery != null && delivery.size() > 0) {
                for (String name : delivery) {
                    DistributionMode.DistributionItemMode modeLocalVal = new DistributionMode.DistributionItemMode();
                    modeLocalVal.setName(name);
                    modeLocalVal.setId("");
                    modes.add(modeLocalVal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modes;
    }

    //刷新收货地址
    private void refreshAddressView() {
        // Return mode shows the configured return address; order mode shows the selected address,
        // or the "add address" prompt when there is none.
        if (!MOrderValetActivity.isOrderMode) {
            mAddodRcvAdd.setVisibility(View.GONE);
            mTvAddrTitle.setText(getString(R.string.tuihuodizhi_f3s));
            returnAddress = buildReturnAddress();
            fillReturnAddress();
        } else {
            CommonAddress address = getSelectedAddress();
            if (address != null) {
                mAddodRcvAdd.setVisibility(View.GONE);
                mAddodRcvPersonName.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setVisibility(View.VISIBLE);
                mAddodGdsRcvAddr.setVisibility(View.VISIBLE);
                mAddodRcvPersonName.setText(address.getContact());
                mAddodRcvPersonPhone.setText(address.getPhone());
                // Shows region plus detail, but the tag holds the detail alone.
                mAddodGdsRcvAddr.setText(address.getAddress() + address.getAddress_detail());
                mAddodGdsRcvAddr.setTag(address.getAddress_detail());
            } else {
                mAddodRcvAdd.setVisibility(View.VISIBLE);
                mAddodRcvPersonName.setVisibility(View.GONE);
                mAddodRcvPersonPhone.setVisibility(View.GONE);
                mAddodGdsRcvAddr.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a fresh copy from system settings on every call, so an address edited through the
     * return-address screen is replaced whenever refreshAddressView runs again.
     */
    private MReturnOrderAddrModel buildReturnAddress() {
        String returns_contact = MHomeActivity.systemInfo.getOrder_set().getReturns_contact();
        String returns_phone = MHomeActivity.systemInfo.getOrder_set().getReturns_phone();
        String returns_address = MHomeActivity.systemInfo.getOrder_set().getReturns_address();
        MReturnOrderAddrModel returnOrderAddrModel = new MReturnOrderAddrModel();
        returnOrderAddrModel.setReturns_contact(returns_contact);
        returnOrderAddrModel.setReturns_phone(returns_phone);
        returnOrderAddrModel.setReturns_address(returns_address);
        return returnOrderAddrModel;
    }

    /**
     * 保存本地订单
     */
    private void saveLocalOrder(MOrderLocalBean orderLocalBean, final String orderName) {
        // Stores the order record. Only a true result reports success to MCartActivity, passing
        // the local order name, grand total and client name; an error dismisses the dialog and
        // shows a toast.
        RxDataHelper.saveOrderLocal(orderLocalBean).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                LoadingDialog.show(getContext(), "");
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                if (aBoolean) {
                    LoadingDialog.dismiss();
                    ((MCartActivity) getHostActivity()).fragmentListener.onValueSet(MCartActivity.ADD_ORDER_SUCCESS_TYPE, 0, new String[]{orderName, mRealTotalPrice.getText().toString(), client.getClient_name()});
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LoadingDialog.dismiss();
                IntentUtils.showToast(getContext(), getString(R.string.baocunshibai_fhv));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setFreight(Double freight) {
        // The text change triggers the freight TextWatcher, which refreshes the grand total.
        mEtFreight.setText(CommonUtil.roundPriceBySystem(freight));
    }

    private void showFreightNotice(FreightBean.Freight freightBean) {
        // Shows the server's freight notice, and hides its row when the notice is empty.
        if (!TextUtils.isEmpty(freightBean.getNotice())) {
            feeTipsLl.setVisibility(View.VISIBLE);
            feeTipsTv.setText(freightBean.getNotice());
        } else {
            feeTipsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Resets freight to 0, which refreshes the total through the TextWatcher, then requests
     * freight with reply 2016. The shown mode names "快递" and "物流货运" become the server codes "kd"
     * and "hy"; other names are sent as shown.
     */
    private void fetchFreight(ArrayList<String> freeGoods) {
        mEtFreight.setText("0");
        String distrib_mode = mSendMethod.getText().toString();
        if (("快递").equals(mSendMethod.getText().toString())) {
            distrib_mode = "kd";
        } else if (("物流货运").equals(mSendMethod.getText().toString())) {
            distrib_mode = "hy";
        }
        final String finalDistrib_mode = distrib_mode;
        // When offline the lock is released and freight stays 0.
        if (!ZenviDexNet.checkNetworkState(getContext())) {
            if (requestLock.isLocked())
                requestLock.unlock();
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> ze) {
                // The value of freight-free goods is computed on a computation thread before the
                // request is built.
                String freePrice = calcFreeGoodsPrice(freeGoods);
                ze.onNext(freePrice);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<String>() {
            @Override
            public void onNext(String freePrice) {

                String url = C.BaseUrl;
                Map<String, String> map = new HashMap<>();
                map.put("skey", AppUtils.skey);
                map.put("client_id", clientId);
                map.put("city_id", getSelectedAddress() == null ? "" : getSelectedAddress().getCity_id());
                //转换成服务器的编码
                map.put("distrib_mode", finalDistrib_mode);
                map.put("distribution_mode_id", getDistributionModeId());
                // Freight base = subtotal + tax - value of freight-free goods, so 100 + 6 - 60
                // gives 46.
                map.put("total_orders_price", String.valueOf(getOrderTotal() - NumberUtils.parseDouble(freePrice)));
                map.put("goods_id", goodsIds);
                map.put("goods_num", goodsNums);
                Map<String, String> params = new HashMap<>();
                params.put("c", "OrderManager");
                params.put("a", "getFreight");
                params.put("val", JsonUtils.mapToJsonObjectString(map));
                ZenviDexNet.doPostWithHandleError(MSubmitOrderFragment.this, url, 2016, params);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Subtotal plus tax, without freight; this is the base for freight requests and the need-fare
     * list.
     */
    private double getOrderTotal() {
        double taxes = (mOrderTaxes.getText() == null || mOrderTaxes.getVisibility() != View.VISIBLE) ? 0 :
                StringUtils.parseAmount(mOrderTaxes.getText().toString().substring(1));
        return StringUtils.readAmount(mOrderTotalPrice, false) +
                taxes;
    }

    /**
     * Collects the form into an MSubnitItem. It returns null after a toast when a required
     * delivery date is missing, and submitOrder treats null as abort.
     */
    private MSubnitItem buildSubmitItem() {
        CommonAddress addressModel = getSelectedAddress();
        // getSelectedAddress caches selectedAddress whenever it returns non-null, so the field is
        // safe to read here once addressModel is non-null.
        String addressId = addressModel == null ? "" : selectedAddress.getAddress_id();

        MSubnitItem submitItem = new MSubnitItem();
        submitItem.setInvoice_type(invoiceParams == null ? "F" : invoiceParams.get("invoicetype"));

        // All four must hold to block: delivery date enabled ("T"), marked "required", the field
        // empty or showing the placeholder, and order mode. Returns skip this check.
        if (MHomeActivity.systemInfo.getOrder_set().getDelivery_date().equals("T")
                && MHomeActivity.systemInfo.getOrder_set().getDelivery_date_option().equals("required")
                && (StringUtils.isEmpty(mDeliveryTime.getText().toString())
                || getString(R.string.qingxuanze_l1b).equals(mDeliveryTime.getText().toString()))
                && MOrderValetActivity.isOrderMode) {


            IntentUtils.showToast(getContext(), getString(R.string.qingxuanze_hrx));
            return null;
        }
        submitItem.setDelivery_date(mDeliveryTime.getText().toString());
        // Without a selected address, consignee and city fall back to the client's name and area
        // id, or to empty strings if the client is not loaded.
        submitItem.setConsignee(selectedAddress == null ? (client != null ? client.getClient_name() : "") : selectedAddress.getConsignee());// 收件人
        submitItem.setConsignee_contact(mAddodRcvPersonName.getText().toString());
        submitItem.setConsignee_phone(mAddodRcvPersonPhone.getText().toString());
        submitItem.setConsignee_address(resolveConsigneeAddress(addressId));
        submitItem.setCity_id(selectedAddress == null ? (client != null ? client.getArea_id() : "") : selectedAddress.getCity_id());
        submitItem.setAddress_id(addressId);
        submitItem.setRemark(mExtraInfo.getText().toString());
        submitItem.setShips_type(mSendMethod.getText().toString());
        submitItem.setDistribution_mode_id(getDistributionModeId());
        submitItem.setInvoice_title(invoiceParams == null ? "" : invoiceParams.get("invoice_title"));
        submitItem.setInvoice_content(invoiceParams == null ? "" : invoiceParams.get("invoice_content"));
        submitItem.setInvoice_email(invoiceParams == null ? "" : invoiceParams.get("invoice_email"));
        submitItem.setBank(invoiceParams == null ? "" : invoiceParams.get("bank"));
        submitItem.setBank_account(invoiceParams == null ? "" : invoiceParams.get("bank_account"));
        submitItem.setTaxpayer_number(invoiceParams == null ? "" : invoiceParams.get("taxpayer_number"));
        submitItem.setRegister_address(invoiceParams == null ? "" : invoiceParams.get("register_address"));
        submitItem.setRegister_tel(invoiceParams == null ? "" : invoiceParams.get("register_tel"));
        // Freight is sent as the raw text of the freight field.
        submitItem.setSendFee(mEtFreight.getText().toString());
        submitItem.setInnerCommun(mCommunicationInfo.getText().toString());
        return submitItem;
    }


    /**
     * Appends each address broadcast as "addressAddrList" so the picker receives it next time; the
     * current selection is left as it is. RECEIVER_NOT_EXPORTED limits delivery to this app, and
     * onDestroyView unregisters the receiver.
     */
    private void registerAddressReceiver() {
        addressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                addressList.add(intent.getParcelableExtra("address"));
            }
        };
        getContext().registerReceiver(addressReceiver, new IntentFilter("addressAddrList"),
                android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    private DistributionMode.DistributionItemMode createDistributionMode(String name, String id) {
        // Always returns a new object, even for a null name and id.
        DistributionMode.DistributionItemMode mode = new DistributionMode.DistributionItemMode();
        mode.setName(name);
        mode.setId(id);
        return mode;
    }

    /**
     * True when name equals the name of some entry in distributionModes; false for an empty name,
     * a missing list or an empty list.
     */
    private boolean isInDistributionList(String name) {
        try {
            if (!TextUtils.isEmpty(name) && distributionModes != null && distributionModes.size() > 0) {
                for (DistributionMode.DistributionItemMode item : distributionModes) {
                    String localValue = item.getName();
                    if (!TextUtils.isEmpty(localValue) && name.equals(localValue)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showDistributionDialog(int whichDialog) {
        // Both dialogs report back through selectListener; a new dialog is created on every tap.
        switch (whichDialog) {
            case R.id.order_delivery:
                deliveryDialog = new DatePickerDialog2(getContext(), R.style.Translucent_NoTitle, selectListener, null, 0);
                deliveryDialog.setBottomAnimation(R.style.dialog_up_anim);
                deliveryDialog.show();
                break;

            case R.id.order_dispatch:
                dispatchDialog = new MethodPickerDialog(getContext(), R.style.Translucent_NoTitle, selectListener, distributionModes, 0);
                dispatchDialog.setBottomAnimation(R.style.dialog_up_anim);
                dispatchDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the method, rechecks free goods, and saves the name and the current id as the default
     * for next time. Callers set selectedDistributionMode first, so the saved id matches the name.
     */
    private void selectSendMethod(String method) {
        // When the lock was already held, nothing changes and the lock is released.
        if (tryAcquireLock()) return;
        mSendMethod.setText(method);
        fetchFreeGoodsStatus();
        PrefsStore.putString(getContext(), "default_send_method", method);
        PrefsStore.putString(getContext(), "default_send_method_id", getDistributionModeId());
        if (dispatchDialog != null && dispatchDialog.isShowing()) {
            dispatchDialog.dismiss();
        }
        // Also saved under its own key, apart from the default name and id used by
        // applyDefaultSendMethod.
        PrefsStore.putString(getHostActivity(), sendMethodKey, method);
        // Done last, so needsAddress reflects the new method before the next submit.
        updateAddressVisibility(method);
    }

    /**
     * Validates the form, builds the request map, and then either posts it (reply 411) or saves it
     * locally. The checks run in order: null item, empty cart, agent choices when the manager
     * feature is on, then address and send method in order mode. Each failure shows a toast and
     * returns before the loading dialog appears.
     */
    private void submitOrder(final MSubnitItem requestBean, final boolean isAddNewOrder, final boolean isSaveLocalOrder) {//提交订单
        if (null == requestBean) return;
        if (MHomeActivity.offlineGoodsCart == null || MHomeActivity.offlineGoodsCart.size() == 0) {
            IntentUtils.showToast(getContext(), getString(R.string.gouwuche_eeo));
            return;
        }

        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();

        String isPassthrough = "0";
        Map<String, String> taskMethodTag = null;
        if (AppUtils.hasManagerIssFeature()) {
            // One of the two purchase options must be selected; shopMethodV turns is_passthrough
            // to "1".
            if (!shopMethodV.isSelected() && !shopMethodV2.isSelected()) {
                IntentUtils.showToast(getHostActivity(), "请选择是否代购");
                return;
            }
            if (shopMethodV.isSelected()) {
                isPassthrough = "1";
            }
            // The work task tag is set by onActivityResult for request 999.
            if (taskMethodV.getTag() == null) {
                IntentUtils.showToast(getHostActivity(), "请选择工作任务");
                return;
            }
            taskMethodTag = (Map<String, String>) taskMethodV.getTag();
        }

        map.put("skey", AppUtils.skey);
        map.put("cart", buildCartJson());

        map.put("client_id", clientId);
        map.put("client_name", clientName);
        map.put("staff_id", staffId);
        map.put("remark", requestBean.getRemark());

        //标记设备型号
        if ("kaicomK7".equals(DeviceUtils.getBrand() + DeviceUtils.getModel())) {
            map.put("source_device", "android_pda");
        } else {
            map.put("source_device", "android");
        }

        // Returns send the return address in place of consignee and invoice fields.
        if (!MOrderValetActivity.isOrderMode) {//退货
            map.put("returns_contact", returnAddress.getReturns_contact());
            map.put("returns_phone", returnAddress.getReturns_phone());
            map.put("returns_address", returnAddress.getReturns_address());
        } else {
            // The address is required only when needsAddress is true, so self pickup can be
            // submitted without one.
            if (needsAddress && StringUtils.isEmpty(requestBean.getConsignee_address())) {
                IntentUtils.showToast(getContext(), getString(R.string.shouhuodi_yai_check));
                return;
            }
            String sendMethod = mSendMethod.getText().toString();
            String tip = getResources().getString(R.string.qingxuanze_l1b);
            // An empty method or the placeholder text blocks submission.
            if (TextUtils.isEmpty(sendMethod) || sendMethod.equals(tip)) {
                IntentUtils.showToast(getContext(), getString(R.string.sendmethod_yai_check));
                return;
            }

            map.put("consignee", requestBean.getConsignee());//收件人
            map.put("consignee_contact", requestBean.getConsignee_contact());
            map.put("consignee_phone", requestBean.getConsignee_phone());
            map.put("consignee_address", requestBean.getConsignee_address());
            map.put("register_address", requestBean.getRegister_address());
            map.put("register_tel", requestBean.getRegister_tel());
            map.put("city_id", requestBean.getCity_id());

            // address_id is sent only for methods that need an address.
            if (needsAddress) {
                map.put("address_id", requestBean.getAddress_id());
            }

            map.put("invoice_type", requestBean.getInvoice_type());
            map.put("invoice_email", requestBean.getInvoice_email());

            map.put("delivery_date", requestBean.getDelivery_date());

            map.put("distrib_mode", requestBean.getShips_type());
            map.put("distribution_mode_id", requestBean.getDistribution_mode_id());
            map.put("invoice_title", requestBean.getInvoice_title());
            map.put("invoice_content", requestBean.getInvoice_content());
            map.put("bank", requestBean.getBank());
            map.put("bank_account", requestBean.getBank_account());
            map.put("account_name", requestBean.getAccount_name());
            map.put("taxpayer_number", requestBean.getTaxpayer_number());

            map.put("internal_comtion", requestBean.getInnerCommun());
            map.put("freight", requestBean.getSendFee());
            // is_submit_an_order is sent only when posting online; the copy saved locally leaves
            // it out.
            if (!isSaveLocalOrder) {
                map.put("is_submit_an_order", "T");
            }

            //工作任务相关
            if (AppUtils.hasManagerIssFeature()) {//是否启用了经理人功能
                map.put("is_passthrough", isPassthrough);//是否代购 1 0
                if (taskMethodTag != null) {
                    map.put("job_task_id", taskMethodTag.get("id"));
                }
                map.put("income_with_tax", ssEdt.getText().toString());
            }


        }
        // Rules for the local order number. A new order (uuid null) uses the save time when saving
        // locally and timeStamp when posting, prefixed "dh" for orders or "th" for returns unless
        // it already contains "h". An edited local order reuses localOrdersNumber under the same
        // prefix rule. timeStamp digits "12345" posted as an order become "dh12345".
        String uuidTmp = "";
        final String timeTemp = DateUtil.formatNow("yyyyMMddHHmmss");//本地订单时时间
        try {
            if (null == uuid) {
                //有本地订单号和 无本地订单号
                if (null == timeStamp) {
                    uuidTmp = "";
                } else {
                    if (!timeStamp.contains("h")) {
                        uuidTmp = MOrderValetActivity.isOrderMode ? "dh" : "th";
                        uuidTmp += isSaveLocalOrder ? timeTemp : timeStamp;//本地订单时时间
                    } else {
                        uuidTmp = isSaveLocalOrder ? timeTemp : timeStamp;
                    }

                }
            } else {
                //修改本地订单有本地订单号和 无本地订单号
                if (null != localOrdersNumber) {

                    if (!localOrdersNumber.contains("h")) { //已经有+H的编号 不需要再加
                        uuidTmp = MOrderValetActivity.isOrderMode ? "dh" : "th";
                        uuidTmp += localOrdersNumber;

                    } else {
                        uuidTmp = localOrdersNumber;
                    }
                }
            }
            // Values of two characters or fewer, including the empty string, are left out of the
            // request.
            if (uuidTmp.length() > 2) {
                map.put("local_orders_number", uuidTmp);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Changing an existing order is signalled by orders_id.
        if (null != orderId) {
            map.put("orders_id", orderId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        // The same map goes to synReturns or synOrders depending on mode.
        if (!MOrderValetActivity.isOrderMode) {
            params.put("a", "synReturns");//同步退货
        } else {
            params.put("a", "synOrders");//同步订单
        }
        params.put("val", JsonUtils.mapToGsonString(map));

        LoadingDialog.show(getContext(), getString(R.string.tijiaozhong_u7e));
        if (isSaveLocalOrder) {
            //本地订单
            final MOrderLocalBean orderLocalBean = new MOrderLocalBean();
            orderLocalBean.setLocal_orders_number(uuidTmp);
            orderLocalBean.setAccountId(MHomeActivity.systemInfo.getAccounts_id());
            orderLocalBean.setParams(JsonUtils.mapToGsonString(params));
            orderLocalBean.setReturn(!MOrderValetActivity.isOrderMode);

            // The first local save fixes uuid, so saving again updates the same record key.
            String orderUuid = uuid == null ? UUID.randomUUID().toString() : uuid;
            uuid = orderUuid;
            orderLocalBean.setUUID(orderUuid);
            orderLocalBean.setMarkUuid(markUuid);
            orderLocalBean.setClientName(client.getClient_name());
            orderLocalBean.setOrderGoodsCount(MHomeActivity.offlineGoodsCart.size() + "");
            orderLocalBean.setOrderPrice(mRealTotalPrice.getText().toString());
            orderLocalBean.setClientId(clientId);
            orderLocalBean.setStatus(getString(R.string.daitongbu_cko));//待同步
            orderLocalBean.setDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
            // The order name is the save time string, also passed to saveLocalOrder as the order
            // number shown on success.
            orderLocalBean.setOrderName(timeTemp);

            String cartJson = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(MHomeActivity.offlineGoodsCart);
            orderLocalBean.setCartOfflineGoodsMap(cartJson);

            saveLocalOrder(orderLocalBean, timeTemp);
        } else {//联网同步订单
            ZenviDexNet.doPostWithHandleError(this, url, 411, params);
        }
    }

    /**
     * The selection is replaced by the last order's address only when that address has an id;
     * either way the view and the free-goods status are refreshed.
     */
    private void loadLastAddress(GetLastOrderInfoBean.ServerRetAddress address) {
        if (!TextUtils.isEmpty(address.getAddress_id())) {
            selectedAddress = new CommonAddress();
            selectedAddress.setContact(address.getConsignee_contact());
            selectedAddress.setPhone(address.getConsignee_phone());
            // The city name is stored as address, so the view shows the city name followed by the
            // consignee address.
            selectedAddress.setAddress(address.getCity_name());
            selectedAddress.setAddress_detail(address.getConsignee_address());
            selectedAddress.setCity_id(address.getCity_id());
            selectedAddress.setConsignee(address.getConsignee());
            selectedAddress.setAddress_id(address.getAddress_id());
        }
        refreshAddressAndFee();
    }

    //切换收货地址时，刷新地址并重新获取免运费商品
    private void refreshAddressAndFee() {
        // 更新地址
        refreshAddressView();

        // Reached without tryAcquireLock when coming from loadLastAddress; onActivityResult takes
        // the lock before calling this.
        fetchFreeGoodsStatus();
    }

    /**
     * Turns invoiceParams into the invoice label, taxRate and the tax row. Null or type "F" resets
     * to no invoice and hides the tax row, so the totals ignore tax. For "P" and "Z" the rate is
     * point / 100 of the subtotal, so point "6" on a subtotal of 100 writes "+" followed by 6,
     * rounded by the system's rules.
     */
    public void applyInvoiceTax() {
        String tax = null;
        if (invoiceParams == null || "F".equals(invoiceParams.get("invoicetype"))) {     //不需要
            invoiceParams = new HashMap<>();
            invoiceParams.put("invoicetype", "F");
            mAddodGdsTax.setText(getString(R.string.buxuyao_m25));
            mRlTaxes.setVisibility(View.GONE);
            taxRate = 0;
        } else {
            if (invoiceParams.get("invoicetype").equals("F")) {          //不需要
                tax = getString(R.string.buxuyao_m25);
                taxRate = 0;
            } else if (invoiceParams.get("invoicetype").equals("P")) {   //普通发票
                tax = getString(R.string.putongfa_e3o) + invoiceParams.get("point") + "%)";
                taxRate = NumberUtils.parseDouble(invoiceParams.get("point")) / 100.0;
            } else if (invoiceParams.get("invoicetype").equals("Z")) {   //增值发票
                tax = getString(R.string.zengzhishui_mht) + invoiceParams.get("point") + "%)";
                taxRate = NumberUtils.parseDouble(invoiceParams.get("point")) / 100.0;
            }
            mAddodGdsTax.setText(tax);
            // The leading "+" written here is stripped again by updateTotalPrice and
            // getOrderTotal.
            mOrderTaxes.setText("+" + CommonUtil.roundPriceBySystem(StringUtils.readAmount(mOrderTotalPrice, true) * taxRate));
            mRlTaxes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a server invoice record to the same keys that the invoice choice screen returns. The
     * rate "point" comes from the system settings for that type, or is empty when the settings are
     * absent. Any type other than "F" or "P" is treated as "Z".
     */
    private HashMap<String, String> buildInvoiceParams(MOrderDetailResult.MInvoiceInfo info) {
        HashMap<String, String> params = new HashMap<>();
        if ("F".equals(info.getInvoice_type())) {
            params.put("invoicetype", "F");
        } else if ("P".equals(info.getInvoice_type())) {   //普通发票
            String point = MHomeActivity.systemInfo.getOrder_set() != null
                    ? MHomeActivity.systemInfo.getOrder_set().getPlain_invoice_point() : "";
            params.put("taxpayer_number", info.getTaxpayer_number());
            params.put("invoice_title", info.getInvoice_title());
            params.put("invoice_content", info.getInvoice_content());
            params.put("invoice_email", info.getInvoice_email());
            params.put("invoicetype", "P");
            params.put("point", point);
        } else {                //增值发票
            String point = MHomeActivity.systemInfo.getOrder_set() != null
                    ? MHomeActivity.systemInfo.getOrder_set().getAdded_tax_invoice_point() : "";
            params.put("invoice_content", info.getInvoice_content());
            params.put("invoice_title", info.getInvoice_title());
            params.put("bank", info.getBank());
            params.put("bank_account", info.getBank_account());
            params.put("taxpayer_number", info.getTaxpayer_number());
            params.put("invoicetype", "Z");
            params.put("point", point);
            params.put("register_tel", info.getRegister_tel());
            params.put("register_address", info.getRegister_address());
            params.put("invoice_email", info.getInvoice_email());
        }
        return params;
    }

    /**
     * Every value travels in the arguments bundle, which initData reads back.
     */
    public static MSubmitOrderFragment newInstance(String clientID, String client_name, String staff_id, String orderId, String uuid, String markUuid, String local_orders_number) {
        MSubmitOrderFragment fragment = new MSubmitOrderFragment();
        Bundle args = new Bundle();
        args.putString("clientID", clientID);
        args.putString("staff_id", staff_id);
        args.putString("uuid", uuid);
        args.putString("mark_uuid", markUuid);
        args.putString("orderId", orderId);
        args.putString("local_orders_number", local_orders_number);
        args.putString("client_name", client_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife binds the views before any call below uses them.
        View view = inflater.inflate(R.layout.fgm_m_submit_od, null);

        ButterKnife.bind(this, view);
        // Taken once per view creation; submitOrder derives the online order number from it.
        timeStamp = String.valueOf(System.currentTimeMillis());
        // Seed modes from settings let applyDefaultSendMethod check names before the loader
        // replies.
        distributionModes = loadDistributionModes();
        initData();
        loadLastInvoice();
        // The loader replies through onDistributionModesLoaded, which then loads the last order
        // info.
        new DistributionModeLoader(this, getHostActivity(), clientId).load();
        // Used only when a 411 reply reports cart errors.
        cartErrorHelper = new CartErrorHelper(getContext(), this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initData.
        getContext().unregisterReceiver(addressReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking runs under PAGE_NAME, ending here and starting again in onResume.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onRefresh(Object params) {
        // A refresh reloads the last order's address and send method.
        loadLastOrderInfo();
    }

    @Override
    public void onDistributionModesLoaded(ArrayList<DistributionMode.DistributionItemMode> list) {
        // The loaded list replaces the seed modes before the last order's mode is checked against
        // it.
        this.distributionModes = list;
        loadLastOrderInfo();
    }

    @Override
    public void onBack() {
        if (getHostActivity() != null) {
            getHostActivity().onBackPressed();
        }
    }

    @Override
    public void networkFailure(int reponseId, Object error) {
        // Only free-goods (2027) and freight (2016) failures release requestLock; other failures
        // change nothing here.
        switch (reponseId) {
            case 2027://获取免运费商品列表
                if (requestLock.isLocked())
                    requestLock.unlock();
                break;
            case 2016://获取运费
                if (requestLock.isLocked())
                    requestLock.unlock();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int reponseId, Object response) {
        switch (reponseId) {
            case 2041://获取上次地址

                try {
                    // An empty reply leaves the current address and method untouched.
                    if (StringUtils.isEmpty(response.toString()))
                        return;
                    GetLastOrderInfoBean getLastOrderInfoBean = JsonUtils.fromJson(
                            response.toString(), GetLastOrderInfoBean.class);
                    if (null == getLastOrderInfoBean || null == getLastOrderInfoBean.getData()) {
                        return;
                    }
                    GetLastOrderInfoBean.ServerRetAddress address = getLastOrderInfoBean.getData().getAddress();
                    if (null != address) {
                        loadLastAddress(address);
                    }

                    String distribMode = getLastOrderInfoBean.getData().getDistrib_mode();
                    String distributionModId = getLastOrderInfoBean.getData().getDistribution_mode_id();
                    // The last order's mode is applied only if it is still offered;
                    // selectSendMethod then goes through tryAcquireLock.
                    if (!TextUtils.isEmpty(distribMode) && isInDistributionList(distribMode)) {
                        selectedDistributionMode = createDistributionMode(distribMode, distributionModId);
                        selectSendMethod(distribMode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 411://普通结算
                try {
                    if (MOrderValetActivity.isOrderMode) {
                        // 下单
                        MSubmitReturnModel submitReturnModel = JsonUtils.fromJsonSafe(
                                response.toString(), MSubmitReturnModel.class);
                        // With no data, the server's "message" field is shown when it can be read,
                        // otherwise a generic failure text.
                        if (null == submitReturnModel || null == submitReturnModel.getData()) {
                            String errorMag = getString(R.string.tijiaoshibai_d9h);
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                errorMag = jsonObject.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (null != errorMag)
                                IntentUtils.showToast(getContext(), errorMag);
                            return;
                        }
                        MSubmitReturnModel.DataBean bean = submitReturnModel.getData();
                        String code = submitReturnModel.getCode();
                        // Code 4012 with custom_type app_manager_submit_order carries per-goods
                        // cart errors. They are shown by cartErrorHelper, the stock and minimum
                        // limits are written back into the cart, and success is not reported.
                        if (code.equals("4012")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("data");
                                String type = jsonObject.getString("custom_type");
                                if (type.equals("app_manager_submit_order")) {
                                    String listJson = jsonObject.getString("messages");
                                    ArrayList<MCheckCartErrorModel> list = (ArrayList) com.alibaba.fastjson.JSON.parseArray(listJson, MCheckCartErrorModel.class);
                                    cartErrorHelper.showErrors(list);
                                    handleCartErrors(bean);
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        // A false isEnough shows a toast, and the local copy is kept.
                        if (bean.isEnough()) {
                            String orderNum = String.valueOf(bean.getOrders_num());
                            String discountTotal = String.valueOf(bean.getDiscount_total());

                            // The local copy is deleted before success is reported, so a synced
                            // order does not stay pending.
                            deleteLocalOrder();
                            ((MCartActivity) getHostActivity()).fragmentListener.onValueSet(MCartActivity.ADD_ORDER_SUCCESS_TYPE, 0, new String[]{orderNum, discountTotal, client.getClient_name()});
                        } else {
                            IntentUtils.showToast(getHostActivity(), getString(R.string.yucunkuan_d3b));
                        }


                    } else {
                        // 退单
                        CustomExceptionReporter.INSTANCE.report();
                        JSONObject returnJson = null;
                        String num = null;
                        String discount_total = null;
                        try {
                            returnJson = new JSONObject(response.toString());
                            JSONObject resultArray = returnJson.getJSONObject("data");
                            num = resultArray.getString("returns_num");//退货成功返回的订单编号
                            discount_total = resultArray.getString("discount_total");//退货成功返回的订单金额
                            // Success needs both returns_num and discount_total; the local copy is
                            // deleted only when this was a local order, meaning uuid is set.
                            if (null != num && null != discount_total) {
                                if (uuid != null) {
                                    deleteLocalOrder();
                                }
                                ((MCartActivity) getHostActivity()).fragmentListener.onValueSet(MCartActivity.ADD_ORDER_SUCCESS_TYPE, 0, new String[]{num, discount_total, client.getClient_name()});
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 未提前返回时，继续按运费结果解析
            case 2016://获取运费－物流－
                try {

                    FreightBean freightBean = JsonUtils.fromJsonSafe(
                            response.toString(), FreightBean.class);
                    // A reply that cannot be read as a freight bean releases the lock and stops.
                    if (freightBean == null) {
                        if (requestLock.isLocked())
                            requestLock.unlock();
                        return;
                    }
                    FreightBean.Freight freight = freightBean.getData();
                    if (freight != null) {
                        Double freightPrice = freight.getFreight();

                        // When free is above 0 the server's notice is also shown. Either way the
                        // returned freight is written, which updates the total through the
                        // TextWatcher.
                        if (freight.getFree() > 0.0) {//免运费
                            showFreightNotice(freight);
                            setFreight(freightPrice);
                        } else {
                            setFreight(freightPrice);
                        }
                    }
                    if (requestLock.isLocked())
                        requestLock.unlock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2027://获取不含运费商品列表
                try {
                    NeedFareGoodsResult freeGoodsResult = JsonUtils.fromJsonSafe(response.toString(), NeedFareGoodsResult.class);
                    // The list is replaced before parsing, so an unusable reply leaves it empty
                    // and the next fetchFreeGoodsStatus asks again.
                    freeGoodsIds = new ArrayList<>();
                    if (freeGoodsResult == null || freeGoodsResult.getData() == null) {
                        return;
                    }
                    // Only the ids are kept; calcFreeGoodsPrice uses them to reduce the freight
                    // base.
                    List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> goodsList = freeGoodsResult.getData().getFreeGoods();
                    for (NeedFareGoodsResult.DataBean.ChargeGoodsBean bean : goodsList) {
                        freeGoodsIds.add(bean.getGoods_id());
                    }
                    if (requestLock.isLocked())
                        requestLock.unlock();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case 591:
                try {
                    if (StringUtils.isEmpty(response.toString()))
                        return;
                    MLastInvoiceResult lastInvoiceResult = JsonUtils.fromJson(response.toString(), MLastInvoiceResult.class);
                    if (lastInvoiceResult == null || lastInvoiceResult.getData() == null) {
                        return;
                    }
                    // With the last invoice known, tax, total and free goods are computed again in
                    // that order.
                    invoiceParams = buildInvoiceParams(lastInvoiceResult.getData());
                    applyInvoiceTax();
                    updateTotalPrice();
                    fetchFreeGoodsStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    //删除已提交的本地订单
    private void deleteLocalOrder() {
        // Finds local orders whose uuid column equals uuid and deletes the first match; the
        // outcome is only logged.
        String[] selectionColumn = {"uuid"};
        RxDataHelper.queryList(MOrderLocalBean.class, selectionColumn, uuid)
                .subscribe(new EmptyObserver<List<MOrderLocalBean>>() {


                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<MOrderLocalBean> items) {
                        if (items != null && items.size() > 0) {
                            MOrderLocalBean item = items.get(0);
                            RxDataHelper.deleteRecord(item)
                                    .subscribe(new EmptyObserver<Boolean>() {


                                        @Override
                                        public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                                            com.rs.dhb.utils.AppEnv.logI(getString(R.string.shanchuchenggong_g82));
                                        }

                                        @Override
                                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }
                });

    }

    /**
     * 处理错误信息
     */
    private void handleCartErrors(MSubmitReturnModel.DataBean result) {
        try {
            // Acts only when the server marks the submission unsuccessful and lists the affected
            // goods.
            if (!result.is_success()) {
                if (result.getList() != null && result.getList().size() > 0) {
                    applyReturnOptionLimits(result.getList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the server's minimum-order and availability values into the matching cart options on
     * a computation thread, matching on goods id and price id. isEnough becomes false once any
     * option matches, and the dialog is dismissed on either outcome.
     */
    private void applyReturnOptionLimits(List<MSubmitReturnModel.DataBean.ListBean> items) throws Exception {
        LoadingDialog.show(getContext(), "");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> ze) throws Exception {
                boolean isEnough = true;
                for (MSubmitReturnModel.DataBean.ListBean resultItem : items) {
                    for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean optionDataBean : resultItem.getOption_data()) {
                        // The cart is looked up by the server's goods id, so goods the cart does
                        // not hold under that key are skipped.
                        MCartOfflineGoodsModel goodsItem = MHomeActivity.offlineGoodsCart.get(optionDataBean.getGoods_id());
                        if (goodsItem != null) {
                            for (MCartOfflineOptionsModel option : goodsItem.optionsList) {
                                if (option != null && option.price_id.equals(optionDataBean.getPrice_id())) {
                                    option.min_ok = optionDataBean.getMin_ok();
                                    goodsItem.min_order = resultItem.getMin_order();
                                    option.available_ok = optionDataBean.getAvailable_ok();
                                    option.available_number = optionDataBean.getAvailable_number();
                                    isEnough = false;
                                }
                            }
                        }
                    }
                }
                ze.onNext(isEnough);
                ze.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Boolean isEnough) {
                LoadingDialog.dismiss();
                isEnough.booleanValue();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LoadingDialog.dismiss();
                IntentUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_ADDRESS) {// 选择或申请收货地址成功
            if (data == null || data.getParcelableExtra("addressmodel") == null)
                return;

            // If the lock was already held, it is released and this result is dropped; otherwise
            // the lock covers the free-goods request that refreshAddressAndFee starts.
            if (tryAcquireLock()) return;
            selectedAddress = data.getParcelableExtra("addressmodel");
            refreshAddressAndFee();
        }
        if (resultCode == REQUEST_INVOICE) {//发票
            if (data == null || data.getSerializableExtra("invoiceParam") == null)
                return;
            if (tryAcquireLock()) return;

            // The chosen invoice replaces the current one, then tax, total and free goods are
            // recomputed.
            invoiceParams = (HashMap<String, String>) data
                    .getSerializableExtra("invoiceParam");
            applyInvoiceTax();
            updateTotalPrice();

            fetchFreeGoodsStatus();
        }
        // Builds the task summary: job and task numbers, the task name, and the bill name when
        // present. The tag keeps the task id and tax flag for submitOrder and for preselecting the
        // picker next time.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {//经理人－－工作任务
            StringBuilder content = new StringBuilder();
            content.append(data.getStringExtra("job_no"));
            content.append("        ");
            content.append(data.getStringExtra("task_no"));
            content.append("\n");
            content.append(data.getStringExtra("job_task_name"));
            if (!StringUtils.isEmpty(data.getStringExtra("bill_name"))) {
                content.append("\n");
                content.append(data.getStringExtra("bill_name"));
            }
            taskMethodV.setText("");
            taskContent.setVisibility(View.VISIBLE);
            taskContent.setText(content.toString());
            Map<String, String> tag = new HashMap<>();
            tag.put("id", data.getStringExtra("job_task_id"));
            tag.put("tax", data.getStringExtra("has_income_with_tax"));
            taskMethodV.setTag(tag);
        }
        if (requestCode == 1001
                && resultCode == Activity.RESULT_OK) {//修改退货地址
            // The edited return address is shown at once, and submitOrder sends it.
            returnAddress = (MReturnOrderAddrModel) data.getSerializableExtra("COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM");
            fillReturnAddress();
        }
    }

    @OnClick({R.id.addBtn, R.id.addLocalBtn, R.id.ll_list, R.id.order_list, R.id.order_addr, R.id.order_delivery, R.id.order_dispatch, R.id.order_invoice, R.id.shop_method, R.id.shop_method2, R.id.task_method_layout})
    public void onViewClicked(View view) {
        // Both submit buttons pass the same form; only the isSaveLocalOrder flag differs.
        switch (view.getId()) {
            case R.id.shop_method://代购
                shopMethodV2.setSelected(false);
                shopMethodV.setSelected(true);
                break;
            case R.id.shop_method2://不代购
                shopMethodV.setSelected(false);
                shopMethodV2.setSelected(true);
                break;
            case R.id.task_method_layout://工作任务
                Intent intent = new Intent(getContext(), MWorkTaskChoiseActivity.class);
                if (taskMethodV.getTag() != null) {
                    Map<String, String> tag = (Map<String, String>) taskMethodV.getTag();
                    intent.putExtra("job_task_id", tag.get("id"));
                }
                intent.putExtra("client_id", clientId);
                AppUtils.startFragmentForResultWithAnim(intent, this, 999);
                break;
            case R.id.addBtn://普通下单/退单
                submitOrder(buildSubmitItem(), !MOrderValetActivity.isOrderMode, false);
                break;
            case R.id.addLocalBtn://本地保存订单
                submitOrder(buildSubmitItem(), !MOrderValetActivity.isOrderMode, true);
                break;
            case R.id.ll_list://返回
                simulateBackKey();
                break;
            case R.id.order_list://返回
                simulateBackKey();
                break;

            case R.id.order_addr://收货地址
                // Return mode opens the return address editor, answered with request 1001. Order
                // mode opens the address list with the current addresses, and onActivityResult
                // matches its answer by result code.
                if (!MOrderValetActivity.isOrderMode) {
                    //退货，修改退货地址
                    MReturnOrderAddrEditActivity.start(MSubmitOrderFragment.this, returnAddress);
                } else {
                    Intent intentAddr = new Intent(getHostActivity(), MOnLineAddrListActivity.class);
                    intentAddr.putExtra("type", rs.dhb.manager.order.activity.MReceiveAddrListFragment.AddrListMode.Choose);
                    intentAddr.putExtra("client_id", clientId);
                    intentAddr.putParcelableArrayListExtra("ADDRLIST", addressList);
                    startActivityForResult(intentAddr, 0);
                }

                break;
            case R.id.order_delivery://交货时间
                showDistributionDialog(R.id.order_delivery);
                break;
            case R.id.order_dispatch://发送方式
                showDistributionDialog(R.id.order_dispatch);
                break;
            case R.id.order_invoice://开票
                // The current invoice choice and client are passed in; the answer arrives under
                // result code REQUEST_INVOICE.
                Intent intentInvoice = new Intent(getHostActivity(), MInvoiceChoiceActivity.class);
                intentInvoice.putExtra("type", "");
                intentInvoice.putExtra("invoiceParam", invoiceParams);
                intentInvoice.putExtra("baseClient", client);
                intentInvoice.putExtra("client_id", clientId);
                startActivityForResult(intentInvoice, 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void permissionDenied(final JSONObject denyJson, int reqId, String originApi, String message) {
        // Permission denials from any request here show the shared denial tip.
        PermissionHelper2.showPermissionDeniedTip(this, denyJson, reqId, originApi, message);
    }

    /**
     * Receives the picker results by callback id.
     */
    private ResponseCallback selectListener = new ResponseCallback() {
        @Override
        public void callBack(int callbackId, final Object params) {
            switch (callbackId) {
                case DISMISS_DIALOG:
                    deliveryDialog.dismiss();
                    break;
                case RESULT_SEND_TIME:
                    String selectDate = (String) params;
                    // When compareDate returns -1 the date is rejected with a toast and the dialog
                    // stays open; other dates are accepted.
                    int compare = DateUtil.compareDate(selectDate, DateUtil.formatNow("yyyy-MM-dd"));

                    if (compare == -1) {    //小于当前日期
                        IntentUtils.showToast(getHostActivity(), getString(R.string.jiaohuori_i3o));
                    } else {                //大于等于当前日期
                        // "ok" and empty values are not written to the view, but they still close
                        // the dialog and are saved under sendTimeKey.
                        if (selectDate != null && !selectDate.equals("") && !selectDate.equals("ok")) {
                            mDeliveryTime.setText(selectDate);
                        }
                        deliveryDialog.dismiss();
                        PrefsStore.putString(getHostActivity(), sendTimeKey, selectDate);
                    }

                    break;
                case RESULT_DISTRIBUTION_MODE:
                    DistributionMode.DistributionItemMode mode = (DistributionMode.DistributionItemMode) params;
                    // The id is set before selectSendMethod runs, so the saved default id matches
                    // the chosen name.
                    selectedDistributionMode = mode;
                    selectSendMethod(selectedDistributionMode.getName());
            }
        }
    };

    // 已加锁时释放锁并返回 true（本次不再继续）；否则加锁并返回 false
    private boolean tryAcquireLock() {
        // Callers treat true as "skip this change"; a held lock means a free-goods or freight
        // request may still be out.
        if (requestLock.isLocked()) {
            requestLock.unlock();
            return true;
        }
        try {
            requestLock.tryLock(5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }
}
