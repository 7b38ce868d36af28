/*
 * Shows the goods of one order that can be returned, lets the user pick items and quantities, and
 * passes a confirmed return to the host activity. onCreateView binds the views and sends the
 * ordersReturnGoods request under tag 506; its reply in networkSuccess fills orderLists and calls
 * initView, which builds the adapter and the submit button handler. A valid submit stores
 * selectedItems and sends preReturnsGoodsSubmit under tag 504, whose reply either shows a
 * confirmation dialog or goes straight to submitReturnWithSign. That method hands the order
 * number, selected items and returned sign to the host through IndexedCallback and hides this
 * fragment's view. The adapter listener keeps the selected count and total price labels current as
 * choices change.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnGoodsAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ReturnSubmitItem;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * 退换货列表界面
 */
public class ReturnGoodsFragment extends DHBFragment implements RequestCallback {

    private final static String TAG = "ReturnGoodsFragment";

    /**
     * Read from the arguments in onCreate; orderId is sent to fetch the returnable goods, and
     * orderNum goes into every submitted item and to the host.
     */
    private String orderId;
    private String orderNum;

    /*---------------------   成员变量声明   ---------------------*/
    View rootView;
    /**
     * The host activity, cast in onCreateView; it receives the final return data in
     * submitReturnWithSign.
     */
    private IndexedCallback host;

    /*---------------------   内部变量声明   ---------------------*/

    private List<OrderDetailResult.OrderList> orderLists;


    /*---------------------   视图自动绑定   ---------------------*/
    @BindView(R.id.return_goods_ok)
    Button okBtn;
    @BindView(R.id.return_goods_item)
    ListView pullLV;
    @BindView(R.id.return_goods_count)
    TextView goodsCountV;
    @BindView(R.id.return_goods_price)
    TextView priceV;
    @BindView(R.id.return_goods_no_data)
    TextView noData;
    @BindView(R.id.return_goods_bar)
    RelativeLayout returnGoodsBar;


    /*---------------------   常量声明   ---------------------*/
    public static final int REQUEST_CODE_RETURN = 300;

    /*---------------------   Fragment 生命周期   ---------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match those written by newInstance; without arguments both fields stay
        // null.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderID");
            orderNum = getArguments().getString("orderNum");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_return_goods, null);
        ButterKnife.bind(this, rootView);
        //宿主 Activity 作为回调
        host = (IndexedCallback) getHostActivity();
        // This only starts the request; the list and button are set up later, when the tag 506
        // reply arrives in networkSuccess.
        loadReturnGoods();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as in onResume, so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("ReturnGoodsFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReturnGoodsFragment");

    }


    /*---------------------   函数入口   ---------------------*/

    public static ReturnGoodsFragment newInstance(String orderId, String orderNum) {

        // The order id and number travel through arguments under the keys that onCreate reads
        // back.
        Bundle args = new Bundle();
        args.putString("orderID", orderId);
        args.putString("orderNum", orderNum);
        ReturnGoodsFragment fragment = new ReturnGoodsFragment();
        fragment.setArguments(args);
        return fragment;

    }


    /*---------------------   内部函数处理   ---------------------*/

    private ReturnGoodsAdapter adapter;
    /**
     * Items that passed the checks in the submit handler; kept between submitReturn and
     * submitReturnWithSign, which both read it.
     */
    private List<OrderDetailResult.OrderList> selectedItems;

    private void initView() {
        // orderLists comes from the tag 506 reply and may be null or empty here; adapterListener
        // receives the selection map whenever it changes.
        adapter = new ReturnGoodsAdapter(orderLists, getContext(), adapterListener);
        pullLV.setAdapter(adapter);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<Integer, OrderDetailResult.OrderList> items = adapter.getSelectedItems();
                // Nothing selected: a toast is shown and no request is sent.
                if (items == null || items.size() == 0) {
                    IntentUtils.showToast(getContext(), getString(R.string.qingxuanze_hfc));
                    return;
                }
                //判断是否输入了数量  如果没有提示输入
                boolean isChaned = adapter.isCountChanged();

                if (!isChaned) {
                    IntentUtils.showToast(getContext(), getString(R.string.qingshuru_gw5));
                    return;
                }
                List<OrderDetailResult.OrderList> itemsL = new ArrayList<>();
                // One selected item with a missing, non-numeric or zero count aborts the whole
                // submit, so either every selected item is sent or none; for example, counts "2"
                // and "0" give a toast and no request. The numeric check comes before
                // Double.valueOf, so the parse only sees numeric text.
                for (Integer key : items.keySet()) {
                    //判断 数值是否为空、非数字或为0
                    if (items.get(key).getSelCount() == null ||
                            "".equals(items.get(key).getSelCount()) ||
                            !StringUtils.isNumeric(items.get(key).getSelCount()) ||
                            Double.valueOf(items.get(key).getSelCount()) == 0) {
                        IntentUtils.showToast(getContext(), getString(R.string.qingshuru_gw5));
                        return;
                    }
                    itemsL.add(items.get(key));
                }
                // Only set after every item has passed, so submitReturn never sees a partly
                // checked list.
                selectedItems = itemsL;
                submitReturn();
            }
        });
    }

    /**
     * 传入 true 时隐藏 RootView，false 时显示
     */
    public void setRootVisible(boolean hide) {
        if (hide) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);

        }
    }


    private void submitReturn() {

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        Map<String, String> actionVal = new HashMap<>();

        actionVal.put("skey", AppUtils.skey);
        //获取 List<OrderList>
        List<ReturnSubmitItem> items = new ArrayList<>();
        ReturnSubmitItem item;
        // One ReturnSubmitItem is built per selected line: the quantity entered becomes
        // returns_number, the line's orders_price becomes returns_price, and every item carries
        // the same orderNum.
        for (OrderDetailResult.OrderList list : selectedItems) {
            item = new ReturnSubmitItem();
            item.setGoods_id(list.getGoods_id());
            item.setOptions_id(list.getOptions_id());
            item.setOrders_list_id(list.getOrders_list_id());
            item.setOrders_num(orderNum);
            item.setReturns_number(list.getSelCount());
            item.setReturns_price(list.getOrders_price());
            // getGoods() must be non-null for each selected line, since it is dereferenced here.
            item.setConversion_number(list.getGoods().getConversion_number());

            items.add(item);

        }
        // The item list is sent as a JSON string inside actionVal, which is itself turned into the
        // JSON string under the val parameter.
        actionVal.put("returnslist", new Gson().toJson(items));
        actionVal.put("source_device", "android");

        params.put("c", "DingHuo");
        params.put("a", "preReturnsGoodsSubmit");
        params.put("val", JsonUtils.mapToJsonObjectString(actionVal));

        // Tag 504 routes the reply to the matching case in networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, url, 504, params);
    }

    private void submitReturnWithSign(String sign) {

        // 传给宿主的信息
        Object[] values = new Object[3];
        // The host reads the array by position: index 0 holds the order number, 1 the selected
        // items and 2 the sign from the server.
        values[0] = orderNum;
        values[1] = selectedItems;
        values[2] = sign;

        // 设置 标识
        host.onValueSet(REQUEST_CODE_RETURN, 0, values);
        // 隐藏视图
        setRootVisible(true);
    }

    /**
     * 数量改变监听
     */
    private AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int flag, View view, Object obj) {
            // 选中的数据  这是map 存的有校对的数据
            double price = 0;

            // A null obj leaves both labels unchanged.
            if (obj != null) {
                Map<Integer, OrderDetailResult.OrderList> items = (Map<Integer, OrderDetailResult.OrderList>) obj;
                // The count label shows the number of selected lines, not the sum of their
                // quantities.
                goodsCountV.setText(items.size() + "");

                for (Integer key : items.keySet()) {
                    // orders_price must be a numeric string, since it is parsed without a check.
                    double pprice = Double.parseDouble(items.get(key).getOrders_price());
                    String count = items.get(key).getSelCount();
                    // 数量为空或非数字时按 0 计算
                    double selCount = Double.valueOf(!StringUtils.isEmpty(count) && StringUtils.isNumeric(count)
                            ? count : "0");
                    // Example: a line priced "12.5" with count "2" adds 25, and a second line with
                    // an empty count adds 0, so the total is 25 while the count label shows 2.
                    price += pprice * selCount;
                }

                // Decimal places for the total come from the app's price_accuracy setting and
                // default to 0 when it is empty; a setting of "2" passes 2 to formatFixed.
                int accuracy = 0;
                if (!StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy())) {
                    accuracy = Integer.valueOf(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
                }
                priceV.setText(NumberUtils.formatFixed(price, accuracy));
            }


        }

        @Override
        public void valueChange(int currentPo, Object value) {

        }
    };

    private String formatHighlighted(String value) {
        // The number text found in value is wrapped in a font tag with a fixed color wherever it
        // occurs, and a line break is appended so consecutive messages stack in the dialog.
        String rs = NumberUtils.extractNumberList(value);
        String value1 = value.replace(rs, "<font color='#fe4600'>"
                + rs + "</font>") + "<br/>";

        return value1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void networkSuccess(int tag, Object resultObj) {
        switch (tag) {
            case 506:
                ShipsContent content = JsonUtils.fromJsonSafe(resultObj.toString(), ShipsContent.class);
                orderLists = content.getData().getOrderslist();
                // When lines are returned, the bar is shown and its touch listener returns true so
                // it consumes every touch on it; otherwise the no-data text is shown.
                if (orderLists != null && orderLists.size() != 0) {
                    returnGoodsBar.setVisibility(View.VISIBLE);
                    returnGoodsBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    noData.setVisibility(View.VISIBLE);
                }

                // Runs in both cases, so the adapter and submit button are set up even for an
                // empty list.
                initView();
                break;
            case 504:
                // The reply's data decides the next step: with field1 present the user must
                // confirm a dialog first, without field1 a returnsSign alone submits directly, and
                // without data nothing happens.
                if (JsonUtils.getJsonValue(resultObj.toString(), "data") != null) {
                    if (JsonUtils.getJsonValue(resultObj.toString(), "data", "field1") != null) {
                        StringBuffer sBuffer = new StringBuffer();
                        sBuffer.append(formatHighlighted(JsonUtils.getJsonValue(resultObj.toString(),
                                "data", "field1").toString()));
                        // field2, field3 and returnsSign are read with toString directly, so they
                        // are expected whenever field1 is present.
                        sBuffer.append(formatHighlighted(JsonUtils.getJsonValue(resultObj.toString(),
                                "data", "field2").toString()));
                        sBuffer.append(JsonUtils.getJsonValue(resultObj.toString(), "data", "field3").toString());

                        // 获取 sign
                        final String sign = JsonUtils.getJsonValue(resultObj.toString(), "data", "returnsSign").toString();

                        // 弹出 确认对话框
                        DialogUtils.createSpannedDialog(getContext(), new DHBDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(DHBDialog dialog, View view, Object value) {
                                // Only the positive button passes the sign on; the negative button
                                // just closes the dialog and the return never reaches the host.
                                submitReturnWithSign(sign);

                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dialog, View view, Object value) {
                                dialog.dismiss();
                            }
                        }, Html.fromHtml(sBuffer.toString())).show();

                    } else {
                        // data 中无提示信息 则 直接 退货
                        if (JsonUtils.getJsonValue(resultObj.toString(), "data", "returnsSign") != null) {

                            // 获取 sign
                            final String sign = JsonUtils.getJsonValue(resultObj.toString(), "data", "returnsSign").toString();
                            submitReturnWithSign(sign);

                        }
                    }


                }

                break;

            default:
                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object result) {
    }

    /**
     * 获取可退货的商品列表
     */
    private void loadReturnGoods() {

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        Map<String, String> actionVal = new HashMap<>();

        actionVal.put("skey", AppUtils.skey);

        // The orderId from the arguments selects which order's returnable goods are listed.
        actionVal.put("orders_id", orderId);

        params.put("c", "DingHuo");

        params.put("a", "ordersReturnGoods");

        params.put("val", JsonUtils.mapToJsonObjectString(actionVal));

        // Tag 506 sends the reply to the list-building case of networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, url, 506, params);

    }

    /*---------------------   PermissionGranted START   ---------------------*/
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Permission refusals are passed to PermissionHelper2 with all arguments unchanged.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
    /*---------------------   PermissionGranted END   ---------------------*/
}
