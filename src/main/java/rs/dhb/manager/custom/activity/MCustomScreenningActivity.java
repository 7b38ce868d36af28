/*
 * Lets the user edit a set of customer-list filters held in one string map, and hands the map back
 * to the caller under "screen_map" when OK is pressed. onCreate seeds the map from the incoming
 * intent, wires the rows and posts a request for the filter options. networkSuccess stores the
 * parsed options in data; until that happens the type, status and area rows ignore taps. Type,
 * status and area choices all come back through the single chosen callback, which writes the map
 * key and the row label together so the map and the screen stay in step.
 */
package rs.dhb.manager.custom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.ClearEditText;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.view.AreaSelectPopup;
import rs.dhb.manager.view.CustomFilterDialog;

/** Customer list filter: keyword, customer type, area and account status; returns "screen_map". */
public class MCustomScreenningActivity extends DHBActivity implements RequestCallback {
    Button clearBtn, okBtn;
    ClearEditText inputV;
    RelativeLayout typeLayout, areaLayout, statusLayout, navgationBar;
    TextView agentV, areaV, statusV, tvTitle;
    ImageButton ibtnBack;

    /**
     * Filter state returned to the caller, keyed by search_content, custom_type, account_status
     * and along_area. Being final, the instance that Clear empties is the same one that OK later
     * puts into the result.
     */
    private final Map<String, String> screen = new HashMap<>();
    private MCustomScreenningResult.MScreenningData data;
    private AreaSelectPopup areaPopup;

    /**
     * Shared by both dialogs and the area popup. The int tag given when each is opened (1 type, 0
     * status, 2 area) decides which key is written. Type and status deliver an MNameValue: its
     * value goes into the map and its name is shown. The area popup delivers a String array with
     * the id at index 0 and the display text at index 1. Any other tag and payload pair is
     * ignored.
     */
    private final ResponseCallback chosen = (type, obj) -> {
        if (type == 1 && obj instanceof MCustomScreenningResult.MNameValue) {
            screen.put("custom_type", ((MCustomScreenningResult.MNameValue) obj).getValue());
            agentV.setText(((MCustomScreenningResult.MNameValue) obj).getName());
        } else if (type == 0 && obj instanceof MCustomScreenningResult.MNameValue) {
            screen.put("account_status", ((MCustomScreenningResult.MNameValue) obj).getValue());
            statusV.setText(((MCustomScreenningResult.MNameValue) obj).getName());
        } else if (type == 2 && obj instanceof String[]) {
            String[] area = (String[]) obj;
            screen.put("along_area", area[0]);
            areaV.setText(area[1]);
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_m_custom_screening);
        ButterKnife.bind(this);
        // The previous filter, if any, is copied in so that choices carry over. Only the keyword
        // box is refilled from it; the other labels start empty.
        Map<String, String> old = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
        if (old != null) screen.putAll(old);
        tvTitle.setText(R.string.m_goods_screen);
        inputV.setText(screen.get("search_content"));
        ibtnBack.setOnClickListener(v -> finish());
        // Empties the map and the labels but does not return; the caller sees the cleared filter
        // only after OK.
        clearBtn.setOnClickListener(v -> {
            screen.clear();
            inputV.setText("");
            agentV.setText("");
            areaV.setText("");
            statusV.setText("");
        });
        okBtn.setOnClickListener(v -> {
            // The keyword is read only here, not on each keystroke. It is stored trimmed, and an
            // empty box still stores an empty string.
            screen.put("search_content", inputV.getText().toString().trim());
            setResult(RESULT_OK, new Intent().putExtra("screen_map", (Serializable) screen));
            finish();
        });
        typeLayout.setOnClickListener(v -> {
            if (data != null && data.getType() != null)
                new CustomFilterDialog(data.getType(), chosen, 1, agentV.getText().toString(), true,
                        getString(R.string.m_custom_screen_type), this, R.style.Translucent_NoTitle).show();
        });
        statusLayout.setOnClickListener(v -> {
            if (data != null && data.getStatus() != null)
                new CustomFilterDialog(data.getStatus(), chosen, 0, statusV.getText().toString(), true,
                        getString(R.string.m_custom_screen_status), this, R.style.Translucent_NoTitle).show();
        });
        // The popup is built once, on the first tap after data arrives, using the along_area value
        // current at that moment; later taps only toggle it, anchored to the navigation bar.
        areaLayout.setOnClickListener(v -> {
            if (data == null) return;
            if (areaPopup == null) areaPopup = new AreaSelectPopup(this, data, screen.get("along_area"), chosen, 2);
            areaPopup.toggle(navgationBar);
        });
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", C.ActionClientScreening);
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // Sent with request tag 100. The reply goes to networkSuccess, which does not check the
        // tag.
        ZenviDexNet.doPost(this, C.BaseUrl, 100, params);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // A reply that fails to parse leaves data unchanged.
        MCustomScreenningResult r = JsonUtils.fromJsonSafe(resultObj.toString(), MCustomScreenningResult.class);
        if (r != null) data = r.getData();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    }

    /**
     * Denied or failed requests leave data as it was, so while it is null the type, status and
     * area taps keep doing nothing.
     */
    @Override
    public void networkFailure(int requestType, Object result) {
    }
}
