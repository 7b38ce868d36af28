/*
 * Lets a manager choose how to pay for one or more orders, or for a top-up when no order number is
 * given, and hands the choice to an IndexedCallback set by the host. onCreateView binds the views,
 * reads the creation arguments and fills the amount field, the order-number list and the mode
 * texts. Each onResume posts a payment-method list request (id 800); networkSuccess parses the
 * reply and showPayMethods attaches icons, may drop the Deposit entry and fills the list. A tap on
 * a method, or confirmPayment, runs submitPayment, which checks the entered amount against price
 * minus the pending-receipt amount before calling back.
 */
package rs.dhb.manager.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kit.base.adapter.list.CommonViewHolder;
import kit.base.adapter.list.CommonListAdapter;

import org.json.JSONObject;

import rs.dhb.manager.Utils.OrderRouter;
import rs.dhb.manager.adapter.PayMethodAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.JumpMPayMethodChoiseActivityByClientEvent;

@SuppressLint({"NewApi","ValidFragment"})
public class MPayMethodChoiseFragment extends DHBFragment implements RequestCallback {
	
	private static final String pageTag = "PayMethodChoiceFragment";
    // Passed as the first argument of payCallback.onValueSet so the receiver can tell this result
    // apart.
    public static final int PAY_REQUEST_CODE = 600;

    @BindView(R.id.tv_ready_money)TextView payForTypeV; //待付款区域
    @BindView(R.id.pay_choise_desc)TextView payDescV;
    @BindView(R.id.pay_order_id_l)LinearLayout payOrderLayout; //待付款订单layout
    @BindView(R.id.pay_order_id) RealHeightListView orderIdV; //待付款订单
    @BindView(R.id.edt_client) ClearEditText moneyV; //支付金额
    @BindView(R.id.pay_order_sd_pay)TextView needPayV; //需应付
    @BindView(R.id.pend_receipt_price_name)TextView pend_receipt_price_tv; //待收货金额
    @BindView(R.id.pend_receipt_price_ll)View pend_receipt_price_ll; //待收货金额区域
    @BindView(R.id.addorder_pay_method) ListView payMehodLV; //支付方式

    @BindView(R.id.id_addorder_pay_method_empty_view_tv)TextView idAddorderPayMethodEmptyViewTv;
    @BindView(R.id.id_mock_ll)View id_mock_ll;
    @BindView(R.id.id_continue_open_order_tv)TextView id_continue_open_order_tv;//继续代客下单
    @BindView(R.id.id_jump_order_tv)TextView id_jump_order_tv;//到我的销售

    private String price; //金额
    private String orderNum; //订单号
    private IndexedCallback payCallback;
    // When this is not empty, showPayMethods removes the Deposit method from the list.
    private String payType; //区别充值
    // Index into payMethods. It starts at 0, so confirmPayment before any tap submits the first
    // method.
    private int selectedIndex;//选择的哪个支付方式
    private String orderId; //订单id
    // Filled only by showPayMethods from the server response and shown in payMehodLV, so list
    // positions index straight into it.
    private List<PayMethodsResult.PayMethods> payMethods;


    private String pendReceiptPrice; // 待收货金额
    ArrayList<OrderPaymentResult.OrderPaymentData.OrdersList> ordersLists;
    //是否是模版
    private boolean isMock = false;

    public MPayMethodChoiseFragment() {
	}

	// Every value travels in the arguments Bundle under a key that initData reads back; the order
	// list goes in as a Serializable.
	public static MPayMethodChoiseFragment newInstance(String price, String pendReceiptPrice, String ordernum, String type, String orderId, ArrayList<OrderPaymentResult.OrderPaymentData.OrdersList> ordersLists) {
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("orderNum", ordernum);
        args.putString("type", type);
        args.putString("orderId", orderId);
        args.putString("pend_receipt_price", pendReceiptPrice);
        args.putSerializable("ordersLists", ordersLists);
        MPayMethodChoiseFragment fragment = new MPayMethodChoiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PayMethodsResult.PayMethods createBaitiaoMethod() {
        PayMethodsResult.PayMethods payMethods = new PayMethodsResult.PayMethods();
        payMethods.setPaytype(getString(R.string.baitiaozhi_y5c));
        payMethods.setPaytype_value("Baitiao");
        payMethods.setIs_recom("F");
        payMethods.setIs_manager("F");
        payMethods.setIs_client("F");
        payMethods.setMoney("0");
        payMethods.setImgIcon(R.drawable.baitiao);
        return payMethods;
    }


    // Any paytype_value not matched below keeps the default yczf icon.
    private void showPayMethods(PayMethodsResult.PayMethodsData payMethodsDataResult) {
        payMethods = payMethodsDataResult.getPaytype();
        PayMethodsResult.PayMethods needRemove = null;
        for (PayMethodsResult.PayMethods payMethodBean : payMethods) {
            final String paytype_value = payMethodBean.getPaytype_value();
            int resId = R.drawable.yczf;
            // Each entry needs a non-null paytype_value, since a switch on a null String throws
            // NullPointerException.
            switch (paytype_value) {
                case "Offline":
                    resId = R.drawable.zzzf;
                    break;
                case "Alipay":
                case "zhongjin_alipay":
                    // 支付宝
                    resId = R.drawable.alipay;
                    break;
                case "Micro":
                case "zhongjin_micro":
                    resId = R.drawable.wechatpay;
                    break;
                case "Mse":
                    resId = R.drawable.pay_icon_wqf;
                    break;

                case "Quick":
                    // The quickpay icon is used only when both is_client and is_manager differ
                    // from "F". For example, client "T" with manager "F" gives quickpay1. Both
                    // flags must be non-null for these equals calls.
                    resId = !payMethodBean.getIs_client().equals("F") && !payMethodBean.getIs_manager().equals("F") ? R.drawable.quickpay : R.drawable.quickpay1;
                    break;
                case "Deposit":
                    // With payType set, the Deposit entry is remembered and skipped here. It is
                    // removed after the loop, because removing from the list inside this for-each
                    // would throw ConcurrentModificationException.
                    if (!StringUtils.isEmpty(payType)) {
                        needRemove = payMethodBean;
                        continue;
                    }
                    break;
                case "Micro_Share_Pay":
                    // 分享支付
                    resId = R.drawable.ic_m_share_pay;
                    break;
                default:
                    break;
            }
            payMethodBean.setImgIcon(resId);
        }

        if (needRemove != null) {
            payMethods.remove(needRemove);
        }

        // A new adapter is built on every successful response, replacing whatever the list showed
        // before.
        PayMethodAdapter adapter = new PayMethodAdapter(getContext(), payMethods);
        payMehodLV.setAdapter(adapter);
    }

    // Posts c=OrderManager, a=paytypeList and a JSON val holding the session skey and orders_id.
    // 800 is the request id that networkSuccess and networkFailure switch on.
    private void requestPayMethods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> m1 = new HashMap<String, String>();
        m1.put("skey", AppUtils.skey);
        m1.put("orders_id", orderId);
        Map<String, String> values = new HashMap<String, String>();
        values.put("c", "OrderManager");
        values.put("a", "paytypeList");
        values.put("val", JsonUtils.mapToJsonObjectString(m1));

        ZenviDexNet.doPostWithHandleError(this, url, 800, values, false);
    }

    // Rejects an empty or zero amount, and, when price is known, any amount above price minus
    // pendReceiptPrice. For example, price "100" with pending "30" allows at most 70, so 80 is
    // refused. Text that is not a number makes Double.valueOf throw; the catch prints it and
    // nothing is sent.
    private void submitPayment() {
        try {
            String inputPrice = moneyV.getText().toString();
            if (StringUtils.isEmpty(inputPrice) || Double.valueOf(inputPrice) == 0) {
                IntentUtils.showToast(getContext(), getString(R.string.qingshuru_j30));
                return;
            }
            // Without a price, as in a top-up, there is no upper limit. Once initView has run,
            // pendReceiptPrice is at least "0.00" here.
            if (!StringUtils.isEmpty(price) && Double.valueOf(inputPrice) > (Double.parseDouble(price) - Double.parseDouble(pendReceiptPrice))) {
                IntentUtils.showToast(getContext(), getString(R.string.dayuding_iaz));
                return;
            }
            PayMethodsResult.PayMethods payMethod = payMethods.get(selectedIndex);
            // The amount goes onto the chosen method as the raw text, not as the parsed number.
            payMethod.setShouldPay(moneyV.getText().toString());

            // Nothing is sent if the host never called setPayCallback.
            if (payCallback != null) payCallback.onValueSet(PAY_REQUEST_CODE, selectedIndex, payMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindClickListeners() {

        //继续代客下单
        id_continue_open_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueOpenOrder();
            }
        });

        //到我的销售
        id_jump_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Routes through OrderRouter with the host activity.
                 OrderRouter.jumpToPayMethodChoice(getHostActivity());
            }
        });
    }


    // Reads IS_MOCK from the host's Intent, defaulting to false, and passes it to the host. If the
    // host is not an MPayMethodChooseActivity, the cast throws, the catch prints it, and the
    // panel's visibility is left as it was.
    private void initMockMode() {
        try {
            isMock = getHostActivity().getIntent().getBooleanExtra("IS_MOCK",false);
            ((MPayMethodChooseActivity)getHostActivity()).setMockMode(isMock);
            if (isMock) {
                id_mock_ll.setVisibility(View.VISIBLE);
            }else {
                id_mock_ll.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    // errInfo is not used. Only the empty-state text is made visible, and the list is left
    // unchanged.
    private void showEmptyView(Object errInfo) {
        idAddorderPayMethodEmptyViewTv.setVisibility(View.VISIBLE);
    }


    // Must run before initView, which reads price, pendReceiptPrice, orderNum and ordersLists as
    // set here. With no arguments, every field keeps its null default.
    private void initData() {
            if (this.getArguments() != null) {
                price = this.getArguments().getString("price");
                payType = this.getArguments().getString("type");
                orderNum = this.getArguments().getString("orderNum");  //订单号
                orderId = this.getArguments().getString("orderId");  //订单id
                pendReceiptPrice = this.getArguments().getString("pend_receipt_price"); //待收货金额
                try {
                ordersLists =  (ArrayList<OrderPaymentResult.OrderPaymentData.OrdersList>) this.getArguments().getSerializable("ordersLists");
                }catch (Exception e){e.printStackTrace();}
        }

    }

	private void initView() {


        //不允许手动输入价格
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null) {
            // When the system settings turn partial payment off ("F"), the amount cannot be edited
            // and stays at the computed value.
            if ("F".equals(MHomeActivity.systemInfo.getOrder_set().getPartial_payment())) {
                moneyV.setEnabled(false);
                moneyV.disableIconOnTyping();
            }
        }
        //小数位2位
		moneyV.setInputFilter(2);

        if (StringUtils.isEmpty(pendReceiptPrice)) {
            // Defaulting to "0.00" keeps the parseDouble calls here and in submitPayment from
            // failing on null, and leaves the subtraction unchanged.
            pendReceiptPrice = "0.00";
        }

		// 应付金额
		try {
            // Any parse failure skips this whole block, leaving the amount, pending amount and
            // total fields unset.
            if (!StringUtils.isEmpty(price)) {

                // The default amount is price minus the pending-receipt amount, e.g. 120.5 − 20 =
                // 100.5, then formatted by CommonUtil.roundBySystemNoZeroEnd.
                String first_view_price = String.valueOf(Double.parseDouble(price) - Double.parseDouble(pendReceiptPrice));
                first_view_price = CommonUtil.roundBySystemNoZeroEnd(first_view_price, -1);

                pend_receipt_price_tv.setText(pendReceiptPrice);
				//金额不大于零时显示为零
				moneyV.setText(Double.parseDouble(first_view_price) > 0 ? first_view_price : CommonUtil.roundPriceBySystem(0.0));
				moneyV.setSelection(String.valueOf(first_view_price).length());
				needPayV.setText(price);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 没有订单号时为充值
		if (StringUtils.isEmpty(orderNum)) {
			payForTypeV.setText(getString(R.string.yucunkuan_d9v)); //待充值款
			payOrderLayout.setVisibility(View.GONE); // 充值时隐藏订单号
            payDescV.setText(getString(R.string.bencichongzhi_i84));

		} else {
            payForTypeV.setText(getString(R.string.dingdanfukuan_c5b)); //待付订单款
			payOrderLayout.setVisibility(View.VISIBLE);
			//显示待收货金额
            pend_receipt_price_ll.setVisibility(View.VISIBLE);


            // Each row shows one order's number from ordersLists.
            CommonListAdapter<OrderPaymentResult.OrderPaymentData.OrdersList> numAdapter = new CommonListAdapter<OrderPaymentResult.OrderPaymentData.OrdersList>(getHostActivity(), R.layout.item_orders_lists, ordersLists) {
                @Override
                protected void bindItem(CommonViewHolder holder, OrderPaymentResult.OrderPaymentData.OrdersList item, int position) {
                    holder.setText(R.id.id_pay_order_id_tv, item.getOrders_num());
                }
            };
            orderIdV.setAdapter(numAdapter);

            payDescV.setText(getString(R.string.bencifukuan_pgs));


		}
		// A tap both selects the method and submits at once; there is no separate selection step.
		payMehodLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedIndex = position;
				submitPayment();
			}
		});
    }

    // Public entry for the host. It submits using the current selectedIndex.
    public void confirmPayment() {
        submitPayment();
    }

    // finish only schedules the host's close, so the host reference is still used afterwards to
    // send the broadcast with event type 3.
    protected void continueOpenOrder() {
        getHostActivity().finish();
        JumpMPayMethodChoiseActivityByClientEvent jumpEvent = new JumpMPayMethodChoiseActivityByClientEvent();
        jumpEvent.setType(3);
        OrderRouter.sendJumpBroadcast(getHostActivity(), jumpEvent);
    }

    public void setPayCallback(IndexedCallback callback) {
        payCallback = callback;
    }

    @Override
	public void networkFailure(int method, Object errInfo) {
        // Only the payment-method request (800) has a failure view.
        switch (method) {
            case 800:
                showEmptyView(errInfo);
                break;
            default: break;
        }

	}

	@Override
	public void networkSuccess(int method, Object object) {
        switch (method) {
            case 800: {
                // A null parse result leaves the list as it was.
                PayMethodsResult result = JsonUtils.fromJsonSafe(object.toString(), PayMethodsResult.class);
                if (result != null) showPayMethods(result.getData());
            }
            break;
        }
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent ignores the root's layout parameters from XML.
        View rootView = inflater.inflate(R.layout.fgm_m_choise_pay_method, null);
        ButterKnife.bind(this, rootView);
        // Order matters here: views must be bound before initView touches them, and initData must
        // fill the fields that initView reads.
        initData();
        initView();
        bindClickListeners();

        return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageTag);
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageTag);
		// The method list is requested again on every resume, so it is refreshed each time the
		// user comes back to this screen.
		requestPayMethods();

        // Mock mode is read again from the host's Intent each time the fragment resumes.
        initMockMode();
	}

	@Override
	public void permissionDenied(JSONObject params, int callbackId, String action, String msg) {
		// Denied permissions reported by the network layer are passed to PermissionHelper2 to show
		// its tip.
		PermissionHelper2.showPermissionDeniedTip(this, params, callbackId, action, msg);
	}

}
