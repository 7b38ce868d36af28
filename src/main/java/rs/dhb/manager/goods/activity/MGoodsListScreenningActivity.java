/*
 * Lets the manager pick goods list filters and returns the choices as a key-to-value map. onCreate
 * seeds the map from the caller's previous choice, wires the back, reset and confirm buttons, then
 * posts one request for the filter options. networkSuccess turns the answer into one radio group
 * per filter, and each click writes its value into the shared map. The confirm button returns that
 * map whatever the server answered.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.CommonKeyValueItem;
import rs.dhb.manager.goods.model.MScreeningResult;

/** Goods list filter: tag (gds_tag), brand (gds_pp), warehouse (gds_ck), on/off sale (gds_zt), kind (gds_type); returns "screen_map". */
public class MGoodsListScreenningActivity extends DHBActivity implements RequestCallback {
    /**
     * The positions here are used in networkSuccess, so reordering this array changes which group
     * writes which key.
     */
    private static final String[] KEYS = {"gds_tag", "gds_pp", "gds_ck", "gds_zt", "gds_type"};
    /**
     * Holds the current choice per key, and a missing key means no filter on it. Button clicks
     * only put values, so only the reset button ever removes a key.
     */
    private final Map<String, String> screen = new HashMap<>();
    private LinearLayout groups;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_m_goods_screening);
        // A missing extra leaves the map empty, so every group starts unchecked.
        Map<String, String> old = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
        if (old != null) screen.putAll(old);
        ((TextView) findViewById(R.id.home_title)).setText(R.string.m_goods_screen);
        groups = findViewById(R.id.screen_groups);
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        findViewById(R.id.dialog2_btn_cancel).setOnClickListener(v -> {
            screen.clear();
            // Only RadioGroup children are reset, because the title TextViews share the container;
            // check(-1) clears a group's selection.
            for (int i = 0; i < groups.getChildCount(); i++)
                if (groups.getChildAt(i) instanceof RadioGroup) ((RadioGroup) groups.getChildAt(i)).check(-1);
        });
        findViewById(R.id.dialog2_btn_ok).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("screen_map", (Serializable) screen);
            setResult(RESULT_OK, data);
            finish();
        });
        // The request carries C.COntrollerGM under c, C.ActionSCG under a, and under val a JSON
        // string holding only skey. 100 is passed as the request type.
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.COntrollerGM);
        params.put("a", C.ActionSCG);
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPost(this, C.BaseUrl, 100, params);
    }

    private void group(int title, String key, List<CommonKeyValueItem> items) {
        // An empty list adds neither a title nor a group, so a filter with no choices from the
        // server does not appear at all.
        if (items.isEmpty()) return;
        TextView t = new TextView(this);
        t.setText(title);
        groups.addView(t);
        RadioGroup g = new RadioGroup(this);
        for (CommonKeyValueItem it : items) {
            RadioButton b = new RadioButton(this);
            b.setText(it.name);
            // Each button needs its own id so the RadioGroup can keep only one of them checked.
            b.setId(android.view.View.generateViewId());
            g.addView(b);
            // Restores the earlier choice: a button is checked when its value equals the map entry
            // for key, and a null value never matches.
            if (it.value != null && it.value.equals(screen.get(key))) b.setChecked(true);
            b.setOnClickListener(v -> screen.put(key, it.value));
        }
        groups.addView(g);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        MScreeningResult r = JsonUtils.fromJsonSafe(resultObj.toString(), MScreeningResult.class);
        if (r == null || r.getData() == null) return;
        MScreeningResult.MScreeningData d = r.getData();
        List<CommonKeyValueItem> tags = new ArrayList<>(), brands = new ArrayList<>(), stocks = new ArrayList<>();
        if (d.getTags() != null) for (MScreeningResult.MScreeningTags x : d.getTags()) tags.add(new CommonKeyValueItem(x.getTags_name(), x.getTags_id()));
        if (d.getBrand() != null && d.getBrand().getList() != null)
            for (MScreeningResult.MScreeningBrandList x : d.getBrand().getList()) brands.add(new CommonKeyValueItem(x.getBrand_name(), x.getBrand_id()));
        if (d.getStock() != null && d.getStock().getList() != null)
            for (MScreeningResult.MScreeningStockList x : d.getStock().getList()) stocks.add(new CommonKeyValueItem(x.getStock_name(), x.getStock_id()));
        // Clearing first keeps the groups from doubling if the answer arrives more than once.
        groups.removeAllViews();
        group(R.string.m_goods_screen_tag, KEYS[0], tags);
        group(R.string.m_goods_screen_brand, KEYS[1], brands);
        group(R.string.m_goods_screen_stock, KEYS[2], stocks);
        group(R.string.m_goods_screen_status, KEYS[3], d.getGoodsStatus());
        group(R.string.m_goods_screen_type, KEYS[4], d.getGoodsType());
    }

    /**
     * Both failure callbacks do nothing, so no groups are built, and confirm still returns the
     * seeded map.
     */
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }
}
