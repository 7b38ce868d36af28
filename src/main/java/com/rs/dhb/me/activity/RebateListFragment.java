/*
 * Shows a rebate list with two tabs, one per rebate model (1 and 2), a summary of total and
 * monthly figures, and a filter dialog. loadList is the centre of the flow. It drops the filters
 * when the model changes, then posts the list request (602) followed by the count request (603).
 * networkSuccess routes each reply by code: list replies refill rebateList and refresh the
 * adapter, and count replies update the per-model summary cache. openFilter fetches the filter
 * options once (606), caches that JSON and opens the dialog. The dialog's choices come back
 * through filterCallback, which empties the list and reloads it with the new filters.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.RebateListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.me.bean.BudgetFilterResult;
import com.rs.dhb.me.bean.RebatetListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.RebateFilterDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

public class RebateListFragment extends DHBFragment implements RequestCallback {

    //ListView
    @BindView(R.id.fmg_budget_list)
    ListView listV;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;
    @BindView(R.id.tab1)
    TextView tab1Btn;
    @BindView(R.id.tab2)
    TextView tab2Btn;
    @BindView(R.id.help_btn)
    ImageView helpBtn;
    @BindView(R.id.text1)
    TextView text1V;
    @BindView(R.id.text2)
    TextView text2V;
    @BindView(R.id.text3)
    TextView text3V;
    @BindView(R.id.text4)
    TextView text4V;
    @BindView(R.id.lx_layout)
    ConstraintLayout lxLayout;
    /**
     * Model currently loaded: 1 for the first tab, 2 for the second. It starts at 1 to match the
     * first loadList(1), and it also keys the summary cache.
     */
    private int rebateModel = 1;
    /**
     * Filter choices returned by the dialog and merged into each list request. It is null until
     * the dialog first returns and is cleared in place when the model changes.
     */
    private Map<String, String> filterParams;
    private BaseAdapter adapter;
    /**
     * The adapter holds this same list object, so once it exists, replies refill it in place
     * rather than replace it.
     */
    private List<RebatetListResult.RebateList> rebateList;
    //跳转回调
    private IndexedCallback actionHandler;
    /**
     * Action code sent with each item tap; the adapter's ViewId and value are passed on unchanged.
     */
    public static final int ACTION_ITEM_CLICK = 40;
    private static final String TAG = "RebateListFragment";
    /**
     * Forwards adapter clicks to actionHandler, so setActionHandler has to be called before the
     * list is tapped.
     */
    private AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int ViewId, View v, Object value) {
            actionHandler.onValueSet(ACTION_ITEM_CLICK, ViewId, value);
        }

        @Override
        public void valueChange(int id, Object value) {

        }
    };
    /**
     * Runs when the dialog returns its filters. It stores them, empties the visible list and
     * reloads the current model. If no list has loaded yet, the filters are only stored, and the
     * next loadList uses them.
     */
    private ResponseCallback filterCallback = new ResponseCallback() {

        @Override
        public void callBack(int ident, Object result) {
            filterParams = (Map<String, String>) result;
            if (rebateList != null) {
                rebateList.clear();
                adapter.notifyDataSetChanged();
                loadList(rebateModel);
            }
        }
    };
    /**
     * Cache keyed "<model>_all" and "<model>_month", for example "2_month". A reply with an empty
     * value keeps the last figure cached for that model instead of blanking it.
     */
    private Map<String, String> summaryValues = new HashMap<>();
    /**
     * Raw JSON of the filter options. Once it is set, openFilter reuses it without another
     * request.
     */
    private String filterJson;

    public static RebateListFragment newInstance() {
        return new RebateListFragment();
    }

    /**
     * Asks for the total and monthly figures of the current model under code 603.
     */
    private void requestRebateCount() {
        String action = "DingHuo", func = "finance_ClientRebateCount", url = C.BaseUrl;
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("skey", AppUtils.skey);
        contentMap.put("rebate_model", String.valueOf(rebateModel));
        Map<String, String> p = new HashMap<>();
        p.put("c", action);
        p.put("a", func);
        p.put("val", JsonUtils.mapToJsonObjectString(contentMap));
        ZenviDexNet.doPostWithHandleError(this, url, 603, p);
    }

    /**
     * The first call creates the adapter over rebateList; later calls only notify it. A null or
     * empty list hides the list and shows the no-data layout with its tip.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new RebateListAdapter(getContext().getApplicationContext(), rebateList, adapterListener);
            listV.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
        if (rebateList == null || rebateList.size() == 0) {
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.zanwuxiang_rnr));
        } else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the JSON and reads the list of income/expense type options. Under model 2, only the
     * first three are kept, so five options become three. The current filterParams and
     * filterCallback are passed to the dialog.
     */
    private void showFilterDialog(String result) {
        filterJson = result;
        List<BudgetFilterResult.BudgetFilterType> filterTypeList = ((BudgetFilterResult) JsonUtils.fromJsonSafe(result, BudgetFilterResult.class)).getData().getRebate_incexp_id();
        if (rebateModel == 2 && filterTypeList.size() > 3) {
            filterTypeList = filterTypeList.subList(0, 3);
        }
        RebateFilterDialog d = new RebateFilterDialog(filterTypeList, filterCallback, filterParams, getContext(), R.style.Translucent_NoTitle);
        d.applyWindowStyle(R.style.dialog_anim);
        d.show();
    }

    /**
     * A new model clears the old filters first. For example, on model 1 with filters set,
     * loadList(2) clears them and switches to 2, while a later loadList(2) keeps any filters
     * chosen since.
     */
    private void loadList(int type) {
        if (type != rebateModel) {
            if (filterParams != null)
                filterParams.clear();
            this.rebateModel = type;
        }
        LoadingDialog.show(getContext(), "加载中...");
        String action = "DingHuo", func = "getFinanceRebateList", url = C.BaseUrl;
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("skey", AppUtils.skey);
        // Filters are merged before rebate_model is put, so a filter entry with that key is
        // overwritten by the model.
        if (filterParams != null && filterParams.size() > 0)
            contentMap.putAll(filterParams);
        contentMap.put("rebate_model", String.valueOf(type));
        Map<String, String> p = new HashMap<>();
        p.put("c", action);
        p.put("a", func);
        p.put("val", JsonUtils.mapToJsonObjectString(contentMap));
        ZenviDexNet.doPostWithHandleError(this, url, 602, p);
        // Each load also requests the counts, so the summary is refreshed together with the list.
        requestRebateCount();
    }

    /**
     * Non-empty arguments update the cache for the current model. The texts then show the cached
     * values, or "--" where none exists. Called with nulls, it only redisplays the cache.
     */
    private void updateSummary(String all, String month) {
        String tagAll = rebateModel + "_all";
        String tagMonth = rebateModel + "_month";
        if (!StringUtils.isEmpty(all))
            summaryValues.put(tagAll, all);
        if (!StringUtils.isEmpty(month))
            summaryValues.put(tagMonth, month);
        if (StringUtils.isEmpty(summaryValues.get(tagAll))) {
            text3V.setText("--");
        } else
            text3V.setText(summaryValues.get(tagAll));
        if (StringUtils.isEmpty(summaryValues.get(tagMonth))) {
            text4V.setText("--");
        } else
            text4V.setText(summaryValues.get(tagMonth));

    }

    /**
     * Index 0 marks the first tab and 1 the second, setting the summary labels and colours. The
     * closing updateSummary reads rebateModel as it stands at that moment; the click handlers
     * change it only in the loadList call that follows.
     */
    private void switchTab(int index) {
        String text1 = "累计返利", text2 = "本月返利";
        if (index == 1) {
            text1 = "累计拉新返利";
            text2 = "本月拉新返利";
        }
        text1V.setText(text1);
        text2V.setText(text2);
        if (index == 0) {
            tab1Btn.setTextColor(Color.BLACK);
            tab1Btn.setBackgroundColor(Color.WHITE);
            tab2Btn.setTextColor(Color.parseColor("#8A8A8A"));
            lxLayout.setBackgroundColor(Color.parseColor("#EFEFEF"));
        } else {
            tab2Btn.setTextColor(Color.BLACK);
            lxLayout.setBackgroundColor(Color.WHITE);
            tab1Btn.setTextColor(Color.parseColor("#8A8A8A"));
            tab1Btn.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }
        updateSummary(null, null);
    }

    /**
     * Opens an OK dialog with the help text; both buttons only dismiss it.
     */
    private void showHelpDialog() {
        DHBDialog helpDialog = DialogUtils.createOkDialog(getHostActivity(),
                "拉新返利说明", "当拉新客户订单收款确认且收货确认后，即可获得拉新返利奖励。", new DHBDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(DHBDialog dialog, View dv, Object value) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DHBDialog dialog, View dv, Object value) {
                        dialog.dismiss();
                    }
                });
        helpDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the tab and help listeners are attached to them.
        View rootV = inflater.inflate(R.layout.fgm_rebate_list, null);
        ButterKnife.bind(this, rootV);
        tab1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
                loadList(1);
            }
        });
        tab2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
                loadList(2);
            }
        });
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog();
            }
        });
        // The tab and summary layout is made visible only when the config flag is on; otherwise it
        // keeps its visibility from the layout.
        if (ConfigHelper.getNewClientRebate()) {
            lxLayout.setVisibility(View.VISIBLE);
        }
        // The first load uses model 1 without calling switchTab, so the labels and colours are
        // those set in the layout.
        loadList(1);
        return rootV;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * Entry point for the host. The first call shows the loading dialog and fetches the options
     * under code 606; later calls open the dialog from the cached JSON.
     */
    public void openFilter() {
        if (StringUtils.isEmpty(filterJson)) {
            LoadingDialog.show(getContext(), "加载中...");
            String action = "DingHuo", func = "rebateScreening", url = C.BaseUrl;
            Map<String, String> contentMap = new HashMap<>();
            contentMap.put("skey", AppUtils.skey);
            Map<String, String> p = new HashMap<>();
            p.put("c", action);
            p.put("a", func);
            p.put("val", JsonUtils.mapToJsonObjectString(contentMap));
            ZenviDexNet.doPostWithHandleError(this, url, 606, p);
        } else {
            showFilterDialog(filterJson);
        }
    }

    public void setActionHandler(IndexedCallback handler) {
        actionHandler = handler;
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 602) {
            RebatetListResult rebatetListResult = JsonUtils.fromJsonSafe(result.toString(), RebatetListResult.class);
            // Refilling the existing list keeps the adapter pointing at the same object.
            if (rebateList != null) {
                rebateList.clear();
                rebateList.addAll(RebatetListResult.setShow(rebatetListResult.getData().getList()));
            } else
                rebateList = RebatetListResult.setShow(rebatetListResult.getData().getList());
            refreshList();
        } else if (requestCode == 603) {
            // Reads data.all and data.month from the count reply. A missing value becomes null,
            // which leaves that model's cached figure in place.
            if (result != null) {
                Object all = JsonUtils.getJsonValue(result.toString(), "data", "all");
                Object month = JsonUtils.getJsonValue(result.toString(), "data", "month");
                updateSummary(all != null ? all.toString() : null, month != null ? month.toString() : null);
            }
        } else if (requestCode == 606) {
            // Closes the loading dialog that openFilter opened before the filter dialog is shown.
            LoadingDialog.dismiss();
            showFilterDialog(result.toString());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }

}
