/*
 * Loads the client's delivery modes through DistributionModeLoader, which reports back through the
 * DistributionModeView callbacks, and shows them as a single-choice list. A tap stores the tapped
 * mode in chosen and posts it to the server. networkSuccess reads chosen back to build the result,
 * so chosen must be set before the request goes out.
 */
package rs.dhb.manager.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.shoppingcar.model.DistributionMode;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.goods.presenter.DistributionModeLoader;
import app.manager.order.valet.view.DistributionModeView;

/**
 * Changes the delivery method of an order: lists the client's delivery modes with the current one
 * checked; a tap saves the choice to the order and closes with RESULT_OK ("method", "method_id").
 */
public class MChooseDeliveryMethodsActivity extends DHBActivity implements DistributionModeView, RequestCallback {

    /**
     * Used both as the activity request code in start() and as the network request code that
     * networkSuccess tests.
     */
    private static final int CODE_UPDATE = 1095;

    private ListView listView;
    private String ordersId;
    private String currentMethod;
    /**
     * Kept in the same order as the adapter's names, so a click position maps straight to a mode.
     */
    private final ArrayList<DistributionMode.DistributionItemMode> modes = new ArrayList<>();
    private DistributionMode.DistributionItemMode chosen;

    /**
     * The caller gets RESULT_OK under request code 1095 only after the change is saved; leaving
     * with back gives RESULT_CANCELED.
     */
    public static void start(Activity activity, String ordersId, String currentMethod, String clientId) {
        Intent intent = new Intent(activity, MChooseDeliveryMethodsActivity.class);
        intent.putExtra("orders_id", ordersId);
        intent.putExtra("method", currentMethod);
        intent.putExtra("client_id", clientId);
        activity.startActivityForResult(intent, CODE_UPDATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ordersId = getIntent().getStringExtra("orders_id");
        currentMethod = getIntent().getStringExtra("method");
        listView = new ListView(this);
        // Single-choice mode lets showDistributionModes tick the current method with
        // setItemChecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the request so networkSuccess knows which mode was saved; a second
                // tap before the reply replaces it.
                chosen = modes.get(position);
                saveMethod(chosen);
            }
        });
        new DistributionModeLoader(this, this, getIntent().getStringExtra("client_id")).load();
    }

    @Override
    public void showDistributionModes(ArrayList<DistributionMode.DistributionItemMode> list) {
        // Clearing first keeps positions aligned if the loader reports more than once; a null list
        // gives an empty list.
        modes.clear();
        if (list != null) modes.addAll(list);
        ArrayList<String> names = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < modes.size(); i++) {
            names.add(modes.get(i).getName());
            // Matched by name, not id, because only the method name is passed in. For example,
            // current "Express" against names [Pickup, Express] checks row 1. With no match
            // nothing is ticked.
            if (modes.get(i).getName() != null && modes.get(i).getName().equals(currentMethod)) checked = i;
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) listView.setItemChecked(checked, true);
    }

    @Override
    public void onDistributionModeFailed(String message) {
        IntentUtils.showToast(this, message);
    }

    private void saveMethod(DistributionMode.DistributionItemMode mode) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("orders_id", ordersId);
        val.put("distribution_mode_id", mode.getId());
        val.put("send_method", mode.getName());
        Map<String, String> param = new HashMap<>();
        param.put("c", "OrderManager");
        param.put("a", "updateOrderDistribution");
        // The order fields go as one JSON string under "val", next to the "c" and "a" entries.
        param.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError((Activity) this, this, C.BaseUrl, CODE_UPDATE, param);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Any successful reply to the update returns the chosen mode; the reply body is not read.
        if (requestCode == CODE_UPDATE && chosen != null) {
            setResult(RESULT_OK, new Intent().putExtra("method", chosen.getName()).putExtra("method_id", chosen.getId()));
            finish();
        }
    }

    /**
     * On failure the activity stays open, so another mode can still be tapped.
     */
    @Override
    public void networkFailure(int requestCode, Object result) {
    }

    @Override
    public void permissionDenied(JSONObject requestParams, int requestCode, String api, String permissionName) {
        PermissionHelper2.showPermissionDeniedTip(this, requestParams, requestCode, api, permissionName);
    }
}
