/*
 * Loads the union companies once on create through Manager/getUnionCompanies with the manager key.
 * It fills a list whose row 0 is always the "all" entry. A tap writes the choice into the shared
 * MHomeActivity.systemInfo, returns it as the activity result and finishes. companies and the
 * adapter are rebuilt together, so list row n always stands for companies[n-1].
 */
package rs.dhb.manager.home.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.model.UnionCompaniesBean;

/**
 * Picks the partner company whose orders (fragmentPosition 0) or goods (1) the union screen shows;
 * the first row, "all", clears the choice.
 */
public class MChooseCompanyActivity extends DHBActivity implements RequestCallback {
    /**
     * Runs parallel to the adapter, shifted by one: adapter row 0 is "all" and row i+1 is
     * companies[i].
     */
    private final List<UnionCompaniesBean.companyInfo> companies = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_choose_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.m_choose_company);
        findViewById(R.id.et_search).setVisibility(android.view.View.GONE);
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        ListView lv = findViewById(R.id.lv_choose);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lv.setAdapter(adapter);
        // Row 0 passes null, which means all companies.
        lv.setOnItemClickListener((parent, view, position, id) -> choose(position == 0 ? null : companies.get(position - 1)));
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.mskey);
        Map<String, Object> pm = new HashMap<>();
        pm.put("c", "Manager");
        pm.put("a", "getUnionCompanies");
        pm.put("val", JsonUtils.mapToJsonObjectString(params));
        // The answer arrives in networkSuccess, which does not check the request code because this
        // is the only request the screen sends.
        ZenviDexNet.doPostWithHandleError(this, this, C.BaseUrl, 1201, pm);
    }

    private void choose(UnionCompaniesBean.companyInfo company) {
        // For "all" the id is empty and the name is the localized all label.
        String id = company == null ? "" : company.getCompany_id();
        String name = company == null ? getString(R.string.m_union_all) : company.getCompany_name();
        // Any fragmentPosition other than 1, including a missing extra, writes the order-side
        // fields.
        if (getIntent().getIntExtra("fragmentPosition", 0) == 1) {
            MHomeActivity.systemInfo.setCompany_union_goods_id(id);
            MHomeActivity.systemInfo.setCompany_union_goods_name(name);
        } else {
            MHomeActivity.systemInfo.setCompany_union_id(id);
            MHomeActivity.systemInfo.setCompany_union_name(name);
        }
        // The publish screen reads the chosen company from the result (company_id, company_name, whole_price_status).
        setResult(RESULT_OK, new android.content.Intent().putExtra("company_id", id).putExtra("company_name", name)
                .putExtra("whole_price_status", company == null ? null : company.getWhole_price_status()));
        finish();
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // When the parse yields null or no company_info, the "all" row is still added, so the user
        // can always clear the choice.
        UnionCompaniesBean bean = JsonUtils.fromJsonSafe(response.toString(), UnionCompaniesBean.class);
        // Both lists are cleared before refilling, so a repeated answer can't push rows out of
        // step with the offset.
        companies.clear();
        adapter.clear();
        adapter.add(getString(R.string.m_union_all));
        if (bean != null && bean.getCompany_info() != null) companies.addAll(bean.getCompany_info());
        for (UnionCompaniesBean.companyInfo c : companies) adapter.add(c.getCompany_name());
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
    }

    @Override
    public void permissionDenied(JSONObject requestParams, int requestCode, String api, String permissionName) {
        PermissionHelper2.showPermissionDeniedTip(this, requestParams, requestCode, api, permissionName);
    }
}
