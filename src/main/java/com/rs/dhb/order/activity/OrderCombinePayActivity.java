/*
 * Shows a paged list of unpaid orders that match a filter passed in the intent, lets the user pick
 * which ones to pay together, and hands the choice on to the payment method screen. initData fills
 * the footer summary with the filter's totals and asks UnpaidOrderPresenter for page 1. The
 * presenter answers through showOrderItem, onDataError or showPaymentStatistics. Selection has two
 * modes, held in selectAllChecked. In select-all mode the summary starts from the totals and the
 * rows sent are the unchecked ones. Otherwise the summary counts up from zero and the rows sent
 * are the checked ones. selectedCount and selectedPrice are running sums that updateSummary adds
 * deltas to.
 */
package com.rs.dhb.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.order.presenter.UnpaidOrderPresenter;
import com.rs.dhb.order.view.OrderPaymentView;
import com.rs.dhb.order.adapter.CombinePayListAdapter;
import com.rs.dhb.order.model.OrderFilterBean;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.SkinManager;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderCombinePayActivity extends BasePresenterActivity implements View.OnClickListener, OrderPaymentView {

    public static final String TAG = "OrderCombinePayActivity";
    @BindView(R.id.header_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.order_combine_pay_select_all)
    ImageButton selectAll;/*全选 */
    @BindView(R.id.order_combine_pay_select_num)
    TextView selectNumTv;
    @BindView(R.id.order_combine_pay_select_price)
    TextView selectPriceTv;
    @BindView(R.id.order_combine_pay_ll1)
    LinearLayout selectAllLayout;
    @BindView(R.id.order_combine_pay_ll2)
    LinearLayout toPayLayout;/*去支付 */
    @BindView(R.id.no_data_layout)
    LinearLayout nodata;/*没有订单 */
    @BindView(R.id.order_combine_pay_refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.order_combine_pay_recycler)
    RecyclerView recyclerView;
    @Inject
    public UnpaidOrderPresenter presenter;

    private List<SimpleOrderItem.OrderData> orderList;/*需要显示的订单列表 */
    /**
     * The 1-based page sent with every request. showOrderItem reads it to tell page 1, which
     * builds a fresh list and adapter, from later pages, which are appended.
     */
    private int pageIndex = 1;/*要请求的页码 */
    /*已经选择的订单数*/
    private int selectedCount = 0;
    /*已选择订单的总价*/
    private double selectedPrice = 0d;
    /*不管有没有选中的那些订单的总数*/
    private int totalCount = 0;
    /*不管有没有选中的那些订单的总金额*/
    private double totalPrice = 0d;
    /*判断是否全部选中*/
    private boolean selectAllChecked = true;

    /*筛选条件,等会要传递过来的一个想请求订单List的bean*/
    private OrderFilterBean filterBean;
    private CombinePayListAdapter adapter;
    /**
     * Set once a response reports is_end. After that, checking every row through onAllChecked
     * switches select-all back on even when the mode was off.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_combine_pay);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void setupComponent(PresenterComponent presenterComponent) {
        presenterComponent.injectOrderCombinePay(this);
    }

    @Override
    public void onDataLoaded(int i, Object o) {

    }

    @Override
    public void onDataError(int i, Object o) {
        // 428 only shows a toast. 429 also closes the LoadingDialog that the pay button opens
        // before requestPayStatistics. Any other code shows nothing and is logged only in debug
        // builds.
        if (i == 428) {
            IntentUtils.showToast(this,
                    getString(R.string.request_fail));
        } else if (i == 429) {
            LoadingDialog.dismiss();
            IntentUtils.showToast(this,
                    getString(R.string.request_fail));
        }
        /*打印请求出错的日志*/
        if (AppEnv.debug) {
            Log.e(TAG, "netWorkRequestFailed: " + o.toString());
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterBean = bundle.getParcelable("orders_filter");
            // The extras must hold the filter under "orders_filter"; without extras nothing is
            // shown or requested. The totals arrive as strings, so "1,234.50" becomes 1234.5 once
            // the commas are stripped, and a non-numeric value makes parseInt or parseDouble
            // throw.
            String totalCountStr = filterBean.getOrderNum();
            totalCount = Integer.parseInt(totalCountStr);
            String totalPriceStr = filterBean.getOrderPrice().replace(",", "");
            totalPrice = Double.parseDouble(totalPriceStr);
            // selectedCount and selectedPrice are still zero here, so adding the totals shows
            // every matching order as chosen, which matches the default select-all mode.
            updateSummary(totalCount, totalPrice);
            requestOrders();
        }
    }

    private void requestOrders() {
        /*请求数据*/
        presenter.requestUnpaidOrders(filterBean.getP_map(), filterBean.getScContent(), pageIndex);
    }

    private void initView() {
        backBtn.setOnClickListener(OrderCombinePayActivity.this);
        toPayLayout.setOnClickListener(OrderCombinePayActivity.this);
        selectAll.setSelected(selectAllChecked);
        selectAll.setOnClickListener(OrderCombinePayActivity.this);
        titleTv.setText(getString(R.string.order_combine_pay_title));
        refreshLayout.setBottomView(new LoadingView(OrderCombinePayActivity.this));
        // Pull-to-refresh is turned off, and load-more stays on until showOrderItem sees the last
        // page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                /*刷新订单*/
                reloadOrders();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                /*加载下一页数据*/
                loadNextPage();
            }
        });
        // The header is removed in a posted runnable, which runs after onCreate returns rather
        // than during view setup.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderView(null);
            }
        });
        recyclerView.setLayoutManager(new DHBLinearLayoutManager(OrderCombinePayActivity.this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Drops the loaded rows and the adapter so that the next page-1 response builds them anew.
     * orderList must already hold a page here, or clear() throws.
     */
    private void reloadOrders() {
        orderList.clear();
        orderList = null;
        adapter = null;
        pageIndex = 1;
        requestOrders();
    }

    private void loadNextPage() {
        // Advances the page before requesting, so showOrderItem sees pageIndex above 1 and
        // appends.
        pageIndex++;
        requestOrders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                this.finish();
                break;
            case R.id.order_combine_pay_select_all:
                // The new mode is the inverse of the button's drawn state, not of
                // selectAllChecked. Unchecking a row deselects the button without changing the
                // mode.
                boolean temp2 = !selectAll.isSelected();
                selectAllChecked = temp2;
                selectAllItems(selectAllChecked);
                /*通知adapter更新选择状态*/
                if (adapter != null) {
                    // With no adapter yet, no page has loaded and only the summary changes.
                    adapter.setAllChecked(selectAllChecked);
                }
                break;
            case R.id.order_combine_pay_ll2:
                /*去支付*/
                String allOk = (selectAllChecked ? "2" : "1");
                String num = getSelectedOrderNums();
                String data = "".equals(num) ? "" : allOk;
                LoadingDialog.show(OrderCombinePayActivity.this, "");
                // getSelectedOrderNums and getSelectedOrderIds read orderList and return an empty
                // string if no page has loaded, for example in the empty view.
                presenter.requestPayStatistics(filterBean.getScContent(), filterBean.getP_map(), data, num, getSelectedOrderIds());
                break;
        }
    }

    private void selectAllItems(boolean checked) {
        // Turning select-all on zeroes the sums and adds the filter totals back, for example 3
        // orders and 150.5. Turning it off subtracts the current sums, so both read 0 and the pay
        // button is disabled.
        selectAll.setSelected(checked);
        if (checked) {
            selectedCount = 0;
            selectedPrice = 0d;
            updateSummary(totalCount, totalPrice);
        } else {
            /*减去当前选中的订单和金额*/
            updateSummary(-selectedCount, -selectedPrice);
        }
    }

    /*修改总价*/
    public void updateSummary(int count, double price) {
        // Takes deltas, not new values. With 3 orders and 150.5 selected, unchecking a 50 order
        // calls (-1, -50) and leaves 2 and 100.5. The pay button is enabled only while the price
        // is above zero.
        selectedCount += count;
        selectedPrice = NumberUtils.addDoubles(selectedPrice, price);
        selectNumTv.setText(String.format(getString(R.string.order_count), "" + selectedCount));
        selectPriceTv.setText(CommonUtil.getSpanPrice("¥ " + selectedPrice, R.dimen.dimen_18_dip));
        if (selectedPrice <= 0d) {
            toPayLayout.setEnabled(false);
            toPayLayout.setBackgroundColor(getResources().getColor(R.color.gray1));
        } else {
            toPayLayout.setEnabled(true);
            /*button背景色处理 */
            Drawable drawable = SkinManager.getInstance().drawables.get("rect_bg");
            if (drawable == null) {
                drawable = getResources().getDrawable(R.drawable.button_gradient_bg_orange);
            }
            toPayLayout.setBackground(drawable);
        }
    }

    @Override
    public void showOrderItem(SimpleOrderItem.OrderItem orderItem) {
        /*新的订单列表，有可能为0*/
        List<SimpleOrderItem.OrderData> items = orderItem.getList();
        // New rows take the current mode as their checked state before they reach the list. In
        // select-all mode, rows from later pages therefore arrive checked, and the summary, which
        // already holds the totals, needs no change.
        setItemsChecked(items);/*选中新的item集合里面的item*/
        if (pageIndex == 1) {/*添加刷新*/
            // An empty first page hides the select-all and pay bars and shows the empty view. It
            // returns before finishLoadmore is called.
            if (items.size() == 0) {/*如果一个都没有的话*/
                showEmptyView();
                return;
            }
            orderList = orderItem.getList();
            adapter = new CombinePayListAdapter(orderList);
            adapter.setOnCheckListener(new CombinePayListAdapter.CheckListener() {
                @Override
                public void onAllChecked() {
                    // Called when every row is checked. It restores select-all, resetting the sums
                    // to the filter totals, when in select-all mode or once the last page has
                    // loaded.
                    if (selectAllChecked || isLastPage) {
                        selectAllItems(true);
                    }
                }

                @Override
                public void onItemChecked(boolean checked, int position) {
                    // account_notpaid is parsed as a plain double, so it must contain no commas.
                    // Unchecking a row also deselects the select-all button, while
                    // selectAllChecked keeps its value.
                    String priceStr = orderList.get(position).getAccount_notpaid();
                    double price = Double.parseDouble(priceStr);
                    if (checked) {
                        updateSummary(1, price);
                    } else {
                        updateSummary(-1, -price);
                        selectAll.setSelected(checked);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else if (items.size() != 0) {
            // If no list exists yet, a fresh list and adapter are created so the append has a
            // target.
            if (orderList == null) {
                orderList = new ArrayList<>();
                adapter = new CombinePayListAdapter(orderList);
            }
            int start = orderList.size();
            orderList.addAll(orderItem.getList());
            // All rows added by this page are notified as one range insert.
            adapter.notifyItemRangeInserted(start, orderList.size() - start);
        }
        /*刷新页面控件的状态*/
        refreshLayout.finishLoadmore();
        /*判断是不是最后一页*/
        if (orderItem.getIs_end()) {
            isLastPage = true;
            refreshLayout.setEnableLoadmore(false);
            // The no-more-data toast is skipped when the first page is also the last.
            if (pageIndex > 1) {
                IntentUtils.showToast(this,
                        getString(R.string.no_more_data));
            }
        }
    }

    private void showEmptyView() {
        selectAllLayout.setVisibility(View.GONE);
        toPayLayout.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    private void setItemsChecked(List<SimpleOrderItem.OrderData> fromAllChecked) {
        if (fromAllChecked == null || fromAllChecked.size() == 0) {
            return;
        }
        for (SimpleOrderItem.OrderData unit : fromAllChecked) {
            unit.setChecked(selectAllChecked);
        }
    }

    /*选中状态与全选状态不同的订单id：全选时为未选中的订单，否则为选中的订单*/
    private String getSelectedOrderIds() {
        StringBuilder sb = new StringBuilder();
        int i;
        // Only rows from pages already loaded are examined. For example, in select-all mode with
        // rows 11 checked, 12 unchecked and 13 unchecked, the result is "12,13".
        for (i = 0; orderList != null && i < orderList.size(); i++) {
            if (orderList.get(i).is_Checked() != selectAllChecked) {
                sb.append(orderList.get(i).getOrders_id());
                sb.append(",");
            }
        }
        // Removes only the trailing separator. A list with no differing rows yields "".
        if (sb.lastIndexOf(",") != -1) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /*选中状态与全选状态不同的订单编号：全选时为未选中的订单，否则为选中的订单*/
    private String getSelectedOrderNums() {
        StringBuilder sb = new StringBuilder();
        int i;
        // Uses the same rule as getSelectedOrderIds but collects orders_num values. The onClick
        // pay branch uses this result to decide whether data is sent empty.
        for (i = 0; orderList != null && i < orderList.size(); i++) {
            if (orderList.get(i).is_Checked() != selectAllChecked) {
                sb.append(orderList.get(i).getOrders_num());
                sb.append(",");
            }
        }
        if (sb.lastIndexOf(",") != -1) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }


    @Override
    public void showPaymentStatistics(String num, String sumTotal, String orderNumber, String orderId) {
        // Closes the dialog opened by the pay button, then passes the presenter's count, total,
        // order numbers and ids to PayMethodChoiceActivity. The from and type extras mark where
        // the request came from.
        LoadingDialog.dismiss();
        Intent intent = new Intent(this, PayMethodChoiceActivity.class);
        intent.putExtra("from", "OrderCombinePayActivity");
        intent.putExtra("type", "pay");
        intent.putExtra("unPayOrderCount", num);
        intent.putExtra("orderid", orderId);
        intent.putExtra("orderNum", orderNumber);
        intent.putExtra("price", sumTotal);
        AppUtils.startActivityWithAnim(intent, OrderCombinePayActivity.this);
    }
}
