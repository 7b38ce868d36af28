/*
 * Loads one return order from the server and shows it as a list of label and value rows. initData
 * reads the id and sets the result. Once the list fragment is ready, onFragmentReady posts the
 * request with that fragment as its host. onDataLoaded then parses the reply, builds the rows and
 * puts a new adapter straight on the fragment's RecyclerView. Fields with no value are dropped, so
 * the number of rows depends on the data.
 */
package rs.dhb.manager.order.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.base.activity.listActivity.ListActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows a return order (id passed as "id"): its fields, the client and the operation log. */
public class MReturnOrderDetailActivity extends ListActivity {
    /**
     * Taken from the "id" extra in initData and sent as returns_id; it is null when the extra is
     * absent.
     */
    private String returnsId;

    @Override
    protected String getHeaderTitle() {
        return "退货单详情";
    }

    @Override
    protected void initData() {
        // Both flags are false; the only load here is the single request made in onFragmentReady.
        setRefreshEnabled(false, false);
        returnsId = getIntent().getStringExtra("id");
        // RESULT_OK is set as soon as the screen opens, so the caller gets it however the user
        // leaves, even when loading fails.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onFragmentReady(Fragment fragment) {
        LoadingDialog.show(this, getString(R.string.loading));
        // The inner map carries the session key and the return id. It is turned into one JSON
        // string and sent as the "val" parameter, next to the "c" and "a" pair.
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.mskey);
        val.put("returns_id", returnsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "returnsContent");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // 2029 is the request id and comes back as requestId in onDataLoaded, which does not read
        // it because this screen makes only one request.
        ZenviDexNet.doPostWithHandleError(fragment, C.BaseUrl, 2029, params);
    }

    @Override
    protected void onDataLoaded(int requestId, Object data) {
        // The dialog from onFragmentReady is closed before parsing, so it also goes away on the
        // empty branch.
        LoadingDialog.dismiss();
        // A reply that does not parse, or has no data object, falls into the no-data message
        // below.
        ReturnContentResult result = JsonUtils.fromJsonSafe(data.toString(), ReturnContentResult.class);
        ReturnContentResult.ReturnContent c = result == null ? null : result.getData();
        if (c == null) {
            listFragment.showNoDataMessage(getString(R.string.m_choose_empty));
            return;
        }
        // Each row is {label, value}, and the screen keeps the order of the add calls.
        List<String[]> rows = new ArrayList<>();
        add(rows, "退货单号", c.getReturns_num());
        add(rows, "状态", c.getStatus());
        add(rows, "下单时间", c.getCreate_date());
        // Client name and mobile appear only when client_info is present.
        if (c.getClient_info() != null) {
            add(rows, "客户", c.getClient_info().getClient_name());
            add(rows, "手机", c.getClient_info().getMobile());
        }
        add(rows, "退货金额", c.getReturns_total());
        add(rows, "优惠金额", c.getDiscount_total());
        add(rows, "商品种数", c.getReturns_details_count());
        add(rows, "退货原因", c.getReturns_reason());
        add(rows, "退货方式", c.getReturns_send_mode());
        add(rows, "发货日期", c.getReturns_send_date());
        add(rows, "物流公司", c.getReturns_send_company());
        add(rows, "物流单号", c.getReturns_send_no());
        add(rows, "收货人", c.getReturns_consignee());
        add(rows, "联系电话", c.getReturns_phone());
        add(rows, "收货地址", c.getReturns_address());
        add(rows, "附件数", c.getAttcount());
        if (c.getLog_returns() != null) {
            // Each log entry becomes one row whose label is its create date and operation name
            // joined by a space, with the remark as the value; an entry with an empty remark adds
            // no row.
            for (ReturnContentResult.ReturnsLog log : c.getLog_returns()) {
                add(rows, log.getCreate_date() + " " + log.getOperation_name(), log.getRemark());
            }
        }
        // A new adapter replaces any earlier one on each load; simple_list_item_2 puts the label
        // in text1 and the value in text2.
        listFragment.mRecyclerView.setAdapter(new BaseQuickAdapter<String[], BaseViewHolder>(android.R.layout.simple_list_item_2, rows) {
            @Override
            protected void convert(BaseViewHolder holder, String[] row) {
                holder.setText(android.R.id.text1, row[0]);
                holder.setText(android.R.id.text2, row[1]);
            }
        });
    }

    /**
     * Drops a field whose value is null or empty, so a missing field leaves no blank row; a value
     * made only of spaces is still kept.
     */
    private static void add(List<String[]> rows, String label, String value) {
        if (value != null && !value.isEmpty()) {
            rows.add(new String[]{label, value});
        }
    }
}
