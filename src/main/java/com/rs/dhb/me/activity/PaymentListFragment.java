/*
 * Shows the user's payment records in a list and lets a filter dialog narrow them. loadPaymentList
 * posts the list request under action code 610, and requestFilter fetches the filter options under
 * 611. Both replies come back through networkSuccess: 610 refills paymentList and refreshes the
 * adapter, and 611 opens PaymentFilterDialog. When the user picks a filter, filterCallback stores
 * the chosen parameters and reloads. Row clicks go through adapterListener to the presenter, which
 * setPresenter must supply before the first click.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PaymentListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.PaymentFilterResult;
import com.rs.dhb.me.bean.PaymentListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.PaymentFilterDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentListFragment extends DHBFragment implements RequestCallback {

    private static final String TAG = "BudgetListFragment";
    @BindView(R.id.fmg_budget_list)
    ListView listV;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;

    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;
    /**
     * Passed as the first argument of presenter.onValueSet on each row click.
     */
    public static final int ACTION_PAYMENT_LIST = 9;

    private BaseAdapter adapter;
    /**
     * The adapter is built with this exact list instance, so later loads clear and refill it in
     * place; assigning a new list after the adapter exists would leave the adapter showing the old
     * one.
     */
    private List<PaymentListResult.PaymentList> paymentList;
    /**
     * Filled only by filterCallback and stays null until the dialog first returns; it is also
     * handed back to the dialog so the dialog receives the current selection.
     */
    private Map<String, String> filterParams;
    /**
     * Raw JSON of the filter options, stored by showFilterDialog; while it is empty, requestFilter
     * goes to the network.
     */
    private String filterJson;
    /**
     * Must be set through setPresenter before any row click, because adapterListener dereferences
     * it with no null check.
     */
    private IndexedCallback presenter;

    private AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View view, Object object) {
            presenter.onValueSet(ACTION_PAYMENT_LIST, position, object);
        }

        @Override
        public void valueChange(int position, Object object) {

        }
    };

    private ResponseCallback filterCallback = new ResponseCallback() {
        @Override
        public void callBack(int action, Object obj) {
            // Unchecked cast: the dialog is expected to pass a Map<String, String> of request
            // parameters.
            filterParams = (Map<String, String>) obj;
            // Before the first 610 response paymentList is null, so a filter chosen then is only
            // stored and takes effect on the next loadPaymentList call.
            if (paymentList != null) {
                paymentList.clear();
                adapter.notifyDataSetChanged();
                loadPaymentList();
            }
        }
    };

    private void updateListView() {

        // The adapter is created lazily on the first successful load and bound to the list view
        // once; later calls only notify it.
        if (adapter == null) {
            adapter = new PaymentListAdapter(getContext().getApplicationContext(), paymentList, adapterListener);
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // A null or empty list hides the ListView and shows the no-data layout with its tip text.
        if (paymentList == null || paymentList.size() == 0) {
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.zanwuxiang_rnr));
        } else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the response before parsing it, so later filter requests reuse it instead of calling
     * the server again.
     */
    private void showFilterDialog(String result) {
        filterJson = result;
        PaymentFilterResult filterResult = JsonUtils.fromJsonSafe(result, PaymentFilterResult.class);
        PaymentFilterDialog budgetFilterDialog = new PaymentFilterDialog(filterResult.getData(),
                filterCallback, filterParams, getContext(), R.style.Translucent_NoTitle);
        budgetFilterDialog.setWindowAnimation(R.style.dialog_anim);
        budgetFilterDialog.show();

    }

    private void loadPaymentList() {

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramKV = new HashMap<>();
        paramKV.put("skey", AppUtils.skey);
        // Filter keys are merged after skey, so a filter key with the same name replaces it; for
        // example, filterParams {"status":"1"} gives paramKV {"skey":…, "status":"1"}.
        if (filterParams != null && filterParams.size() > 0) {
            paramKV.putAll(filterParams);
        }

        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "myFinancePayinfo");
        // The inner parameters travel as one JSON object string under "val", next to the
        // controller and action names.
        param.put("val", JsonUtils.mapToJsonObjectString(paramKV));
        // 610 is the action code that networkSuccess switches on to handle this reply.
        ZenviDexNet.doPostWithHandleError(this, url, 610, param);
    }

    public void requestFilter() {

        // Filter options are requested once and reused afterwards
        if (StringUtils.isEmpty(filterJson)) {
            // filterJson is only set when a 611 reply arrives, so a failed request leaves it empty
            // and the next call tries again.
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> paramKV = new HashMap<>();
            paramKV.put("skey", AppUtils.skey);
            Map<String, String> param = new HashMap<>();
            param.put("c", "DingHuo");
            param.put("a", "myPayinfoScreening");
            param.put("val", JsonUtils.mapToJsonObjectString(paramKV));
            ZenviDexNet.doPostWithHandleError(this, url, 611, param);
        } else {
            showFilterDialog(filterJson);
        }
    }

    /**
     * Called by the host; the presenter receives every row click with ACTION_PAYMENT_LIST.
     */
    public void setPresenter(IndexedCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void networkSuccess(int action, Object reqObj) {

        switch (action) {

            case 610:
                // Once the list exists it is refilled in place from PaymentListResult.setShow of
                // the returned list, which keeps the adapter's reference valid.
                PaymentListResult paymentResult = JsonUtils.fromJsonSafe(reqObj.toString(), PaymentListResult.class);
                if (paymentList != null) {
                    paymentList.clear();
                    paymentList.addAll(PaymentListResult.setShow(paymentResult.getData().getList()));
                } else {
                    paymentList = PaymentListResult.setShow(paymentResult.getData().getList());
                }
                updateListView();
                break;

            case 611:

                // The loading dialog is closed before the filter dialog opens, so the two do not
                // stack.
                LoadingDialog.dismiss();
                showFilterDialog(reqObj.toString());
                break;

        }
    }

    @Override
    public void networkFailure(int action, Object reqObj) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list request starts every time the view is created, so returning to this fragment
        // reloads the payments.
        View rootView = inflater.inflate(R.layout.fgm_payment_list, null);
        ButterKnife.bind(this, rootView);
        loadPaymentList();
        return rootView;
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same TAG for page analytics.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
