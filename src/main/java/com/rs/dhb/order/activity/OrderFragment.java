/*
 * Shows the user's orders as a paged pull-to-refresh list and lets them search, filter, pay, open
 * details or reorder from it. Every server call posts an envelope with "c", "a" and a JSON "val"
 * to C.BaseUrl, and networkSuccess routes the reply by its integer tag. The paging state lives in
 * currentPage, totalPages and footerShown, and orderDataList is shared with the adapter; any fresh
 * load clears them before calling requestOrderList, because showOrderItems only appends.
 * onCreateView must read the combined-payment flag before initView builds the header, then
 * registers the broadcast receiver and requests page 1. Broadcasts from the payment and order
 * screens patch the row at clickedPosition, or trigger a full reload.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderListViewAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.order.model.CombinePayStaticsResult;
import com.rs.dhb.order.model.OrderFilterBean;
import com.rs.dhb.order.model.OrderScreeningItem;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.redpack.RedPackPopup;
import com.rs.dhb.shoppingcar.activity.NewCartActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.OrderFilterDialog;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.TimeUtil;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.cart.CartManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * 订单Fragment
 */
public class OrderFragment extends DHBFragment implements RequestCallback {
    /**
     * Pull-to-refresh wrapper; its inner ListView receives the combined-payment header and the
     * end-of-list footer.
     */
    @BindView(R.id.order_list)
    PullToRefreshListView order_listV;
    /**
     * Footer with a back-to-top button, inflated once the last page is reached; footerShown keeps
     * it from being added twice.
     */
    View footerView;
    /**
     * Shown in place of the list whenever an order-list reply carries no items.
     */
    @BindView(R.id.order_list_load_f)
    LinearLayout failureLayout;
    @BindView(R.id.load_f_tips)
    TextView failureTips;
    @BindView(R.id.order_sch)
    RelativeLayout searchLayout;
    @BindView(R.id.order_sch_content)
    TextView searchContentV;
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHitV;
    @BindView(R.id.order_filter)
    TextView filterTV;
    public static final String TAG = "OrderFragment";
    /**
     * currentPage 0 means nothing has been loaded yet and the next request fetches page 1;
     * totalPages 0 means the count is still unknown.
     */
    private int currentPage,//当前页
            totalPages;//总页数
    /**
     * 分页每页的条数
     */
    private int pageSize = 10;
    private OrderListViewAdapter orderAdapter;
    /**
     * Keyword returned by the search screen, sent as "content"; null means no keyword.
     */
    private String searchContent;
    /**
     * Filter map from OrderFilterDialog; when non-empty it replaces the default one-year date
     * range entirely (see getDateRangeParams).
     */
    private Map<String, String> searchParams;
    /**
     * Row index of the last tapped order, so that pay and receipt broadcasts know which item to
     * update; it is checked against the list size before use.
     */
    private int clickedPosition;

    /**
     * Accumulates items across pages and is the same list instance the adapter displays, so
     * clearing it and notifying empties the screen.
     */
    private List<SimpleOrderItem.OrderData> orderDataList;
    /**
     * Last page reply; its list is swapped for the accumulated list in showOrderItems.
     */
    private SimpleOrderItem.OrderItem orderItem;

    /**
     * Handles the four actions registered in onCreateView: a payment, a receipt confirmation, and
     * two actions that force a reload from page 1.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A payment marks the clicked order as paid only if the amount paid equals its unpaid
            // amount; offline payments are ignored here.
            if (action.equals("com.dhb.orders.pay")) {
                if (orderDataList == null || orderDataList.size() <= 0) {
                    return;
                }
                float payMoney = 0, orderMoney;
                String money = intent.getStringExtra("pay_money");
                String payWay = intent.getStringExtra("pay_method");
                if (getString(R.string.xianxiazhifu_djb).equals(payWay)) {//线下支付不在此处更新支付状态
                    return;
                }
                if (money != null) {
                    payMoney = Float.valueOf(money);
                }
                if (orderDataList.size() > clickedPosition) {
                    SimpleOrderItem.OrderData simpleOrderItem = orderDataList.get(clickedPosition);
                    if (simpleOrderItem.getAccount_notpaid() == null) {
                        return;
                    }

                    orderMoney = Float.valueOf(simpleOrderItem.getAccount_notpaid());
                    // Exact float comparison, e.g. pay_money "120.5" against account_notpaid
                    // "120.5" sets is_pay to "false", while a partial payment of "100" leaves the
                    // row unchanged.
                    if (orderMoney == payMoney) {
                        simpleOrderItem.setIs_pay("false");
                        orderAdapter.notifyDataSetChanged();
                    }

                }
            } else if (action.equals("com.order.confirm.receive.good")) {
                if (orderDataList == null || orderDataList.size() <= 0) {
                    return;
                }
                // Despite its name, this carries the new order status string, which is copied onto
                // the clicked row.
                String payWay = intent.getStringExtra("status");
                if (orderDataList.size() <= clickedPosition) {
                    return;
                }
                SimpleOrderItem.OrderData confirmOrder = orderDataList.get(clickedPosition);
                confirmOrder.setStatus(payWay);
                orderAdapter.notifyDataSetChanged();
            } else if (action.equals("shoppingcar.to.oderok")) {
                currentPage = 0;
                totalPages = 0;
                if (orderDataList != null && orderDataList.size() > 0) {
                    orderDataList.clear();
                    orderAdapter.notifyDataSetChanged();
                }
                requestOrderList();
            } else if (action.equals("red_pack_local_broad_cast")) {
                currentPage = 0;
                totalPages = 0;
                if (orderDataList != null && orderDataList.size() > 0) {
                    orderDataList.clear();
                    orderAdapter.notifyDataSetChanged();
                }
                requestOrderList();
            }
        }
    };
    /**
     * 0 while no footer is attached, set to 1 when one is added, and reset to 0 when the footer is
     * removed.
     */
    private int footerShown = 0;
    private View rootView;
    @SuppressWarnings("unchecked")
    private AdapterListener itemClickListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View view, final Object cusObj) {
            //点击订单，跳转到订单详情
            if (cusObj instanceof String) {
                // Remembered so that a later broadcast from the details screen updates this row.
                clickedPosition = position;
                Intent orderDetail = new Intent(getContext(), OrderDetailActivity.class);
                orderDetail.putExtra("orderid", cusObj.toString());
                AppUtils.startActivityWithAnim(orderDetail, getHostActivity());
            } else if (cusObj instanceof SimpleOrderItem.OrderData) {//立即支付
                SimpleOrderItem.OrderData orderData = (SimpleOrderItem.OrderData) cusObj;
                clickedPosition = position;
                Intent intent = new Intent(getHostActivity(), PayMethodChoiceActivity.class);
                //需要告诉支付页面，进入支付的页面的来源
                intent.putExtra("from", "OrderFragment");
                intent.putExtra("type", "pay");
                intent.putExtra("orderid", orderData.getOrders_id());
                intent.putExtra("orderNum", orderData.getOrders_num());
                intent.putExtra("delivery_date", orderData.getDelivery_date());
                intent.putExtra("price", orderData.getAccount_notpaid());
                intent.putExtra("is_red", orderData.isRed());
                intent.putExtra("red_describle", orderData.getRedDescrible());
                intent.putExtra("orders_type", orderData.getOrders_type());
                // This fragment's onActivityResult acts only on request code 100, so the result
                // for 110 is not handled here; the paid state arrives instead through the
                // "com.dhb.orders.pay" broadcast.
                AppUtils.startFragmentForResultWithAnim(intent, OrderFragment.this, 110);
            } else if (cusObj instanceof Map) {
                DialogUtils.createSimpleDialog(getContext(), new DHBDialog.ButtonClickListener() {
                    @Override
                    public void onNegativeClick(DHBDialog dialog, View view, Object dialogObj) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(DHBDialog dialog, View view, Object dialogObj) {
                        // The adapter's map must carry the id under "order_id".
                        Map<String, String> orderData = (Map<String, String>) cusObj;
                        copyOrder(orderData.get("order_id"));
                        dialog.dismiss();
                    }
                }, getString(R.string.zaiciding_hpr)).show();
            }
        }


        @Override
        public void valueChange(int tag, Object cusObj) {

        }
    };

    /**
     * Posts an "ordersCopy" request under tag 555; when it succeeds, networkSuccess fetches the
     * cart (tag 405) and then opens the cart screen.
     */
    private void copyOrder(String orderId) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("orders_id", orderId);
        Map<String, String> appParams = new HashMap<>();
        appParams.put("c", "DingHuo");
        appParams.put("a", "ordersCopy");
        // "c" and "a" pick the server action and "val" holds the JSON-encoded parameters; every
        // request in this class uses the same envelope.
        appParams.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 555, appParams);
    }

    /**
     * Replaces the filter with the dialog's map, keeps the keyword, and reloads from page 1.
     */
    private ResponseCallback filterCallback = new ResponseCallback() {
        @Override
        public void callBack(int tag, Object cusObj) {
            searchParams = (Map<String, String>) cusObj;
            if (orderDataList != null && orderDataList.size() > 0) {
                orderDataList.clear();
                orderAdapter.notifyDataSetChanged();
            }
            currentPage = 0;
            totalPages = 0;
            requestOrderList();
        }
    };
    /**
     * 是否开通全额支付 默认F：不开通
     */
    private String combinePayEnabled = "F";
    /**
     * 合并支付底部保存未支付的订单数，未支付的总金额
     */
    View combinePayLayout;
    SkinTextView combinePayButton;
    TextView combinePayPriceView;
    TextView combinePayNumView;
    TextView combinePayNumLabelView;
    /**
     * 获取合并支付统计数据的bean实体对象
     */
    private CombinePayStaticsResult.DataBean.PaymentBean paymentBean;

    /**
     * Sends the same keyword and the same date range or filter as the list request so the totals
     * match the listed orders; it runs under tag 427 without showing a loading dialog.
     */
    private void requestCombinedStatistics() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("content", searchContent);
        params.putAll(getDateRangeParams());

        Map<String, String> appParams = new HashMap<>();
        appParams.put("c", "DingHuo");
        appParams.put("a", "getCombinedStatistics");
        appParams.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 427, appParams);
    }

    /**
     * Returns the filter map itself when it is non-empty; otherwise it builds a window from one
     * year ago to today.
     */
    private Map<String, String> getDateRangeParams() {
        if (searchParams != null && searchParams.size() > 0) {
            return searchParams;
        } else {
            Map<String, String> params = new HashMap<>();
            Calendar now = Calendar.getInstance();
            Calendar yearsAgo = TimeUtil.INSTANCE.addYears(now, -1);
            // Calendar.MONTH is zero-based, hence the +1, and values are not zero-padded, so month
            // index 2 with day 5 gives "3-5" rather than "03-05".
            String begin = yearsAgo.get(Calendar.YEAR) + "-" + (yearsAgo.get(Calendar.MONTH) + 1) + "-" + yearsAgo.get(Calendar.DATE);
            String end = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
            params.put("begin_date", begin);
            params.put("end_date", end);
            return params;
        }

    }

    /**
     * 展示集合数据
     *
     * @param orders
     */
    private void showOrderItems(SimpleOrderItem.OrderItem orders) {
        // Appends one page to the accumulated list and recomputes totalPages, then decides whether
        // the end-of-list footer should be added or removed.
        this.orderItem = orders;
        if (orderDataList == null) {
            orderDataList = new ArrayList<>();
        }
        // Appends rather than replaces, so every fresh load must clear orderDataList first.
        orderDataList.addAll(orders.getList());
        if (orderAdapter == null) {
            // The adapter is created once and bound to the shared list; later pages only need a
            // notify.
            orderAdapter = new OrderListViewAdapter(getHostActivity(), orderDataList, itemClickListener);
            order_listV.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
            orderAdapter.indexOrders();
        }

        orderItem.setList(orderDataList);
        // Ceiling division, e.g. count "25" with pageSize 10 gives 25 % 10 = 5, so 25 / 10 + 1 = 3
        // pages, while count "20" gives exactly 2; Integer.parseInt throws if count is not
        // numeric.
        totalPages = (Integer.parseInt(orders.getCount()) % pageSize == 0) ? (Integer.parseInt(orders.getCount()) / pageSize) : (Integer.parseInt(orders.getCount()) / pageSize + 1);

        if (orderDataList.size() == 0) {//服务器返回的分页集合无数据时
            if (footerShown == 0) {
                footerShown++;
                IntentUtils.showToast(getContext(), "没有更多数据了");
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                setupBackToTop(footerView);
                // The footer is added on the next layout pass, and only when the child count of
                // order_listV is below the item count; the listener then removes itself so it runs
                // once.
                order_listV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (order_listV.getChildCount() < orderDataList.size()) {
                            order_listV.getRefreshableView().addFooterView(footerView);
                        }
                        order_listV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                LoadingDialog.dismiss();
            }
        } else if (totalPages == 1 || currentPage == totalPages) {
            if (footerShown == 0) {
                footerShown++;
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                setupBackToTop(footerView);
                order_listV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (order_listV.getChildCount() < orderDataList.size()) {
                            order_listV.getRefreshableView().addFooterView(footerView);
                        }
                        order_listV.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    }
                });

            }
        } else if (footerView != null) {
            order_listV.getRefreshableView().removeFooterView(footerView);
            footerShown = 0;
            footerView = null;
        }
        // Closes the dialog opened by requestOrderList.
        LoadingDialog.dismiss();
        com.rs.dhb.utils.AppEnv.logD("listView is show now? ", order_listV.isShown() + "");
    }


    /**
     * Called after a successful order copy; fetches the cart under tag 405 so networkSuccess can
     * confirm it before opening the cart screen.
     */
    private void requestCartGoods() {
        LoadingDialog.show(getHostActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> appParams = new HashMap<>();
        appParams.put("c", "DingHuo");
        appParams.put("a", "CartDataGoods");
        appParams.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 405, appParams);
    }

    /**
     * Dispatches by view id; each of the four views gets its own instance, which holds no state.
     */
    private class OrderClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_sch:
                    // Request code 100 is the one onActivityResult reads the "search" extra for.
                    AppUtils.startFragmentForResultWithAnim(new Intent(getHostActivity(), OrderSearchActivity.class), OrderFragment.this, 100);
                    break;
                case R.id.order_filter:
                    // Screening options are cached in prefs under "order_screening": the first tap
                    // fetches them (tag 502) and later taps build the dialog from the cache
                    // without a network call.
                    if (StringUtils.isEmpty(PrefsStore.getString(getContext(), "order_screening"))) {
                        requestScreeningData();
                    } else {
                        OrderScreeningItem screeningItem = JsonUtils.fromJsonSafe(PrefsStore.getString(getContext(), "order_screening"), OrderScreeningItem.class);
                        // The current searchParams are passed in so the dialog can show the active
                        // filter; the choice comes back through filterCallback.
                        OrderFilterDialog dialog = new OrderFilterDialog(screeningItem.getData(), filterCallback, searchParams, getContext(), R.style.Translucent_NoTitle);
                        dialog.setWindowAnimation(R.style.dialog_anim);
                        dialog.show();
                    }
                    break;
                // Tapping the displayed keyword clears both the keyword and the filter, then
                // reloads from page 1.
                case R.id.order_sch_content:
                    searchContent = null;
                    searchContentV.setVisibility(View.GONE);
                    searchHitV.setVisibility(View.VISIBLE);
                    if (orderDataList != null && orderDataList.size() > 0) {
                        orderDataList.clear();
                        orderAdapter.notifyDataSetChanged();
                    }
                    if (searchParams != null) {
                        // Cleared in place, so getDateRangeParams sees an empty map and falls back
                        // to the one-year window.
                        searchParams.clear();
                    }
                    currentPage = 0;
                    totalPages = 0;
                    requestOrderList();
                    break;
                case R.id.order_combine_pay_btn: {
                    //未获取到统计数据时不处理
                    if (paymentBean == null) {
                        return;
                    }
                    //跳转到合并支付详情页
                    Intent intent = new Intent(getHostActivity(), OrderCombinePayActivity.class);
                    //拼接intent参数集合
                    OrderFilterBean filterBean = new OrderFilterBean();
                    filterBean.setScContent(searchContent);
                    filterBean.setOrderNum(paymentBean.getOblig_count());
                    filterBean.setOrderPrice(paymentBean.getAccount_notpaid());
                    // Passes the same date range or filter so the combined-pay screen works on the
                    // same set of orders.
                    filterBean.setP_map(getDateRangeParams());

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orders_filter", filterBean);
                    intent.putExtras(bundle);
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                }
                default:
                    break;
            }

        }
    }

    /**
     * Fetches the filter options under tag 502; the reply is cached and then opens the filter
     * dialog.
     */
    private void requestScreeningData() {
        LoadingDialog.show(getContext()," ");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        Map<String, String> appParams = new HashMap<>();
        appParams.put("c", "DingHuo");
        appParams.put("a", "ordersScreening");
        appParams.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 502, appParams);
    }

    /**
     * 清空订单列表并重置分页
     */
    private void resetOrderList() {
        if (orderDataList != null && orderDataList.size() > 0) {
            orderDataList.clear();
            orderAdapter.notifyDataSetChanged();
        }
        currentPage = 0;
        totalPages = 0;
    }

    /**
     * 为底部视图的回到顶部按钮设置点击事件
     *
     * @param footerView
     */
    private void setupBackToTop(View footerView) {
        if (footerView != null) {
            View topV = footerView.findViewById(R.id.back_top);

            topV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = order_listV.getRefreshableView();
                    if (listView != null) {
                        // Scrolls the inner ListView back to its first position, the header
                        // included.
                        listView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * Swaps the visible label between the active keyword and the placeholder hint.
     */
    private void updateSearchHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            searchContentV.setVisibility(View.VISIBLE);
            searchContentV.setText(text);
            searchHitV.setVisibility(View.GONE);
        } else {
            searchContentV.setVisibility(View.GONE);
            searchHitV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed search counts: the new keyword replaces the old one and the filter is
        // dropped, so the date range reverts to the one-year default.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            searchContent = data.getStringExtra("search");
            updateSearchHint(searchContent);
            if (orderDataList != null && orderDataList.size() > 0) {
                orderDataList.clear();
                orderAdapter.notifyDataSetChanged();
            }
            searchParams = null;
            currentPage = 0;
            totalPages = 0;
            requestOrderList();
        }
    }

    /**
     * 请求订单列表
     */
    private void requestOrderList() {
        LoadingDialog.show(getContext(), "");
        if (currentPage == 0) {
            currentPage = 1;
            /**
             * 如果第一次加载,且权限是'T',则进行合并支付信息请求
             */
            if ("T".equals(combinePayEnabled)) {
                requestCombinedStatistics();
            }
        } else if (totalPages != 0) {
            // For example, with totalPages 3 and currentPage 3 no request is sent; the footer is
            // attached at once if it was not already, and the dialog is closed.
            if (currentPage >= totalPages) {//已到最后一页则不再加载
                if (footerShown == 0) {
                    footerShown++;
                    IntentUtils.showToast(getContext(), "没有更多数据了");
                    footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                    setupBackToTop(footerView);
                    order_listV.getRefreshableView().addFooterView(footerView);
                }
                LoadingDialog.dismiss();
                return;
            }
            // For example, page 2 of 3 moves on to request page 3.
            currentPage++;
        }
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("page", currentPage + "");
        params.put("step", pageSize + "");
        params.put("content", searchContent);
        params.putAll(getDateRangeParams());
        Map<String, String> appParams = new HashMap<>();
        appParams.put("c", "DingHuo");
        appParams.put("a", "ordersList");
        appParams.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(this, url, 412, appParams);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * One unregister call covers all four actions, since the same receiver was registered for
     * each; an exception, such as when the receiver was never registered, is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getHostActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes any red-pack popup so it does not outlive the fragment's host.
        RedPackPopup.getInstance().dismissPopup();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume to time this page in Umeng analytics.
        MobclickAgent.onPageEnd("OrderFragment");//友盟数据统计
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("OrderFragment");//友盟数据统计
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_order, null);
        APPConfigResult.APPConfigData appConfigData = DhbApplication.appConfigData;
        // Must run before initView, which reads combinePayEnabled to decide whether to add the
        // header.
        if (appConfigData != null && appConfigData.getOrder_set() != null && DhbApplication.appConfigData.getOrder_set().getIs_combined_payment() != null) {
            combinePayEnabled = DhbApplication.appConfigData.getOrder_set().getIs_combined_payment();
        }
        // Binding comes before initView because initView uses the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        getHostActivity().registerReceiver(receiver, new IntentFilter("com.dhb.orders.pay"), android.content.Context.RECEIVER_NOT_EXPORTED);
        getHostActivity().registerReceiver(receiver, new IntentFilter("com.order.confirm.receive.good"), android.content.Context.RECEIVER_NOT_EXPORTED);
        getHostActivity().registerReceiver(receiver, new IntentFilter("shoppingcar.to.oderok"), android.content.Context.RECEIVER_NOT_EXPORTED);
        getHostActivity().registerReceiver(receiver, new IntentFilter("red_pack_local_broad_cast"), android.content.Context.RECEIVER_NOT_EXPORTED);

        // Resets paging so that the first request fetches page 1.
        currentPage = 0;
        totalPages = 0;
        if (orderDataList != null && orderDataList.size() > 0) {
            orderDataList.clear();
            orderAdapter.notifyDataSetChanged();
        }

        requestOrderList();
        return rootView;
    }

    private void initView() {

        // Search bar, filter button and keyword label all route to OrderClickHandler by view id.
        searchLayout.setOnClickListener(new OrderClickHandler());
        filterTV.setOnClickListener(new OrderClickHandler());
        searchContentV.setOnClickListener(new OrderClickHandler());
        // 告知PullToRefreshListView刷新listview数据的方法，通过拉动底部来刷新
        order_listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                requestOrderList();
            }

        });
        // 告知PullToRefreshListView下拉刷新的方法
        order_listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @SuppressWarnings("NewApi")
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull header shows when the list was last refreshed.
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clears the list and paging first, so the request that follows fetches page 1.
                resetOrderList();
                requestOrderList();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator is hidden after a fixed 500 ms, independent of
                        // when the reply arrives.
                        order_listV.onRefreshComplete();
                    }
                }, 500);

            }
        });
        /**
         * 添加合并支付的header
         */
        combinePayLayout = getHostActivity().getLayoutInflater().inflate(R.layout.combined_pay, order_listV.getRefreshableView(), false);
        combinePayButton = (SkinTextView) combinePayLayout.findViewById(R.id.order_combine_pay_btn);
        combinePayPriceView = (TextView) combinePayLayout.findViewById(R.id.order_combine_pay_price);
        combinePayNumView = (TextView) combinePayLayout.findViewById(R.id.order_combine_pay_num);
        combinePayNumLabelView = (TextView) combinePayLayout.findViewById(R.id.order_combine_pay_num_label);
        if ("T".equals(combinePayEnabled) && !"T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {//全额支付权限开关
            combinePayLayout.setVisibility(View.VISIBLE);
            combinePayButton.setOnClickListener(new OrderClickHandler());
            order_listV.getRefreshableView().addHeaderView(combinePayLayout);
        }
    }

    @Override
    public void networkSuccess(int tag, Object response) {
        switch (tag) {
            case 555:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The copy succeeded only if data.is_success is true; a malformed reply is
                    // logged with no message shown to the user.
                    boolean isSuccess = jsonObject.getJSONObject("data").getBoolean("is_success");
                    if (isSuccess) {
                        requestCartGoods();
                    } else {
                        IntentUtils.showToast(getContext(), getString(R.string.tijiaoshibai_d9h));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 405:
                CartGoodsResult cartGoodsResult = JsonUtils.fromJsonSafe(response.toString(), CartGoodsResult.class);
                // Clears the cart cache so the cart screen reloads, then opens it, but only when
                // the reply actually contains a cart.
                if (cartGoodsResult != null && cartGoodsResult.getData() != null && cartGoodsResult.getData().getCart() != null) {
                    CartManager.clearCache();
                    IntentUtils.showToast(getContext(), getString(R.string.tijiaochenggong_csk));
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), NewCartActivity.class), getHostActivity());
                }
                break;
            case 412:
                SimpleOrderItem orderItem = JsonUtils.fromJsonSafe(response.toString(), SimpleOrderItem.class);
                if (orderItem != null) {
                    // An empty page shows the empty state, with a "no matching orders" message
                    // when a keyword or filter is active and a "no orders yet" message otherwise.
                    if (orderItem.getData().getList().size() == 0) {
                        failureLayout.setVisibility(View.VISIBLE);
                        order_listV.setVisibility(View.GONE);
                        if ((searchParams != null && searchParams.size() > 0) || searchContent != null) {
                            failureTips.setText("无相关订单");
                        } else {
                            failureTips.setText("您还没有订单");
                        }
                    } else {
                        order_listV.setVisibility(View.VISIBLE);
                        failureLayout.setVisibility(View.GONE);
                        showOrderItems(orderItem.getData());
                    }
                } else {
                    LoadingDialog.dismiss();
                }

                break;
            case 502:
                // The raw reply is cached before parsing, so later taps on the filter button skip
                // the request.
                PrefsStore.putString(getContext(), "order_screening", response.toString());
                OrderScreeningItem screeningItem = JsonUtils.fromJsonSafe(response.toString(), OrderScreeningItem.class);
                OrderFilterDialog dialog = new OrderFilterDialog(screeningItem.getData(), filterCallback, searchParams, getContext(), R.style.Translucent_NoTitle);
                dialog.setWindowAnimation(R.style.dialog_anim);
                dialog.show();
                break;
            case 427:
                CombinePayStaticsResult staticsResult = JsonUtils.fromJsonSafe(response.toString(), CombinePayStaticsResult.class);
                paymentBean = staticsResult.getData().getPayment();
                // The server's is_clicked flag decides the header state: enabled with the unpaid
                // count and total, or disabled, grey, and showing zeros.
                if (paymentBean.isIs_clicked()) {
                    combinePayNumView.setText(paymentBean.getOblig_count());
                    combinePayPriceView.setText(CommonUtil.getSpanPrice("¥ " + paymentBean.getAccount_notpaid(), R.dimen.dimen_18_dip));
                    combinePayButton.setEnabled(true);
                    combinePayButton.bindSkinBackground("corner_rect_bg",R.drawable.button_gradient_round_bg_orange);
                } else {
                    combinePayNumView.setText("0");
                    combinePayPriceView.setText(CommonUtil.getSpanPrice("¥ 0.00", R.dimen.dimen_18_dip));

                    combinePayButton.setEnabled(false);
                    combinePayButton.setBackgroundColor(getResources().getColor(R.color.gray1));
                }

                break;
        }
    }


    @Override
    public void networkFailure(int tag, Object response) {

    }

    /**
     * Hands denied-permission replies to PermissionHelper2, which shows the tip for this fragment.
     */
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
