/*
 * Shows the user's finance records as a list, with an optional filter dialog. onCreateView posts
 * the list request (code 0X25A, 602); networkSuccess refills the list and refreshAdapter switches
 * between the list and a no-data layout. The host calls filter(), which fetches filter options
 * once (0X25E, 606) and caches them. The dialog's result replaces filterParams and reloads the
 * list. Item taps go to the host through the listener given to setListener.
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
import com.rs.dhb.base.adapter.BudgetListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.BudgetFilterResult;
import com.rs.dhb.me.bean.BudgetListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.BudgetFilterDialog;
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

/**
 * 我的订金列表
 */
public class BudgetListFragment extends DHBFragment implements RequestCallback {
    private static final String TAG6 = "BudgetListFragment";

    @BindView(R.id.fmg_budget_list)
    ListView listV;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;
    /**
     * Created on the first refreshAdapter call and reused after that.
     */
    private BaseAdapter adapter;
    /**
     * Null until the first successful list response; later responses refill this same object.
     */
    private List<BudgetListResult.BudgetList> budgetList;
    private IndexedCallback listener;
    /**
     * Code the host receives for item taps, along with the adapter's action id and item.
     */
    public final static int ITEM_ACTION_CODE = 8;
    /**
     * Filter choices from the dialog. They are merged into each list request and handed back to
     * the dialog so it can show the current selection.
     */
    private Map<String, String> filterParams;
    /**
     * Raw filter-options response; once set, filter() reopens the dialog from it without another
     * request.
     */
    private String filterJson;

    /**
     * The first call creates the adapter over budgetList and attaches it; later calls only notify
     * it. A null or empty list replaces the list view with the no-data layout and its text.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new BudgetListAdapter(getContext().getApplicationContext(), budgetList, adapterListener);
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (budgetList == null || budgetList.size() == 0) {
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.zanwuxiang_rnr));
        } else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
        }
    }

    private AdapterListener adapterListener = new AdapterListener() {

        @Override
        public void valueChange(int indexCode, Object value) {
        }

        @Override
        public void adapterViewClicked(int actionId,
                                       View v, Object obj) {
            // Passes the tap to the host; setListener must have been called before any item is
            // tapped.
            listener.onValueSet(ITEM_ACTION_CODE, actionId, obj);
        }
    };

    /**
     * Caches the raw JSON first so later filter() calls reuse it, then builds the dialog from the
     * parsed options and the current filterParams.
     */
    private void showFilterDialog(String data) {
        filterJson = data;
        BudgetFilterResult filterResult = JsonUtils.fromJsonSafe(data, BudgetFilterResult.class);
        BudgetFilterDialog dialog = new BudgetFilterDialog(filterResult.getData(), filterListener, filterParams, getContext(), R.style.Translucent_NoTitle);
        dialog.applyWindowStyle(R.style.dialog_anim);
        dialog.show();
    }

    /**
     * Filter entries go into the same inner map after skey, so they travel inside the "val" JSON;
     * a filter key named skey would replace the session value.
     */
    private void loadList() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);

        if (filterParams != null && filterParams.size() > 0) {
            params.putAll(filterParams);
        }
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "myFinanceDeposit");
        map.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url, 0X25A, map);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_budget_list, null);
        ButterKnife.bind(this, view);
        // Loads once when the view is created, after binding, so refreshAdapter can use the views.
        loadList();
        return view;
    }

    @Override
    public void networkSuccess(int action, Object resultObj) {
        switch (action) {
            case 0X25A:
                BudgetListResult result = JsonUtils.fromJsonSafe(resultObj.toString(), BudgetListResult.class);
                // After the first response, the existing list is refilled in place; only the first
                // response assigns a new list. Both branches apply setShow to the returned list.
                if (budgetList != null) {
                    budgetList.clear();
                    budgetList.addAll(BudgetListResult.setShow(result.getData().getList()));
                } else {
                    budgetList = BudgetListResult.setShow(result.getData().getList());
                }
                refreshAdapter();
                break;
            // The filter-options request from filter(); its loading dialog is dismissed before the
            // filter dialog opens.
            case 0X25E:
                LoadingDialog.dismiss();
                showFilterDialog(resultObj.toString());
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG6);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG6);
    }

    @Override
    public void networkFailure(int actionType, Object result) {
    }


    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    public void setListener(IndexedCallback listener) {
        this.listener = listener;
    }

    /**
     * The dialog's map replaces filterParams. The list is cleared and reloaded only after a first
     * load has succeeded; otherwise the new filter applies to the next loadList.
     */
    private ResponseCallback filterListener = new ResponseCallback() {

        @Override
        public void callBack(int type, Object map) {
            filterParams = (Map<String, String>) map;
            if (budgetList != null) {
                budgetList.clear();
                adapter.notifyDataSetChanged();
                loadList();
            }
        }
    };

    /**
     * Called by the host. The first call fetches filter options and opens the dialog when the
     * reply arrives; later calls open it straight from the cached JSON.
     */
    public void filter() {
        if (StringUtils.isEmpty(filterJson)) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppUtils.skey);

            Map<String, String> map = new HashMap<>();
            map.put("c", "DingHuo");
            map.put("a", "myFinanceScreening");
            map.put("val", JsonUtils.mapToJsonObjectString(params));
            ZenviDexNet.doPostWithHandleError(this, url, 0X25E, map);
        } else {
            showFilterDialog(filterJson);
        }

    }


}
