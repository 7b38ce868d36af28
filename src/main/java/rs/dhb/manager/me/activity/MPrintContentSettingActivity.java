/*
 * Loads the print layout settings from the server, shows them as head, body and bottom sections,
 * lets the user toggle each field, and posts the edited lists back. load runs once from onCreate.
 * networkSuccess either rebuilds rows from the reply or, after a save, shows a toast and closes.
 * Toggles change the SettingContentBean objects held inside print directly, so save sends those
 * same lists without copying anything back from rows. Both requests go through form, which adds
 * the session key and the print screen the setting belongs to.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MPrintSettingAdapter;
import rs.dhb.manager.me.model.MPrintSettingContent;
import rs.dhb.manager.me.model.MSettingResult;
import rs.dhb.manager.order.model.PrintComefromType;

/**
 * 打印内容设置: which fields of the head, body and bottom of a printed order (or return) are printed.
 */
public class MPrintContentSettingActivity extends DHBActivity implements RequestCallback {
    private static final int REQ_SHOW = 1001;
    private static final int REQ_SAVE = 1002;
    private final List<MPrintSettingContent> rows = new ArrayList<>();
    private MPrintSettingAdapter adapter;
    private MSettingResult.DataBean.PrintBean print;
    private String printOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_content_setting);
        PrintComefromType type = (PrintComefromType) getIntent().getSerializableExtra("come_from");
        // Without a come_from extra the order-detail type is used, so every request is still
        // tagged with a print_order.
        printOrder = type == null ? PrintComefromType.Come_From_MOrder_Detail.getDec() : type.getDec();
        ((TextView) findViewById(R.id.tv_title)).setText("打印内容设置");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TextView save = findViewById(R.id.tv_right);
        save.setText(getString(R.string.baocun_pb4));
        save.setOnClickListener(v -> save());
        RecyclerView list = findViewById(R.id.rv_print_content);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MPrintSettingAdapter(R.layout.item_print_setting_content, R.layout.item_print_setting_head, rows);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MSettingResult.DataBean.PrintBean.SettingContentBean t = rows.get(position).t;
            // Header rows carry no t, and fields whose is_readonly is "T" stay fixed. Otherwise
            // is_selected flips between "T" and "F"; for example, "F" becomes "T" and only that
            // row is redrawn.
            if (t == null || "T".equals(t.getIs_readonly())) return;
            t.setIs_selected("T".equals(t.getIs_selected()) ? "F" : "T");
            adapter.notifyItemChanged(position);
        });
        list.setAdapter(adapter);
        load();
    }

    /**
     * Writes skey and print_order into the caller's params map itself. It then JSON-encodes the
     * whole map as the single val entry, alongside the controller and the action a.
     */
    private Map<String, String> form(String action, Map<String, Object> params) {
        params.put("skey", AppUtils.skey);
        params.put("print_order", printOrder);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(C.Controller, C.ControllerOM);
        paramsMap.put("a", action);
        paramsMap.put("val", JsonUtils.toJsonText(params));
        return paramsMap;
    }

    private void load() {
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQ_SHOW, form(C.ActionSPT, new HashMap<>()));
    }

    private void save() {
        // Nothing has been loaded yet, or the load returned no print data, so there is nothing to
        // send.
        if (print == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("head", print.getHead());
        params.put("body", print.getBody());
        params.put("bottom", print.getBottom());
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQ_SAVE, form(C.ActionSPIF, params));
    }

    private void addSection(String title, List<MSettingResult.DataBean.PrintBean.SettingContentBean> items) {
        // A missing or empty section adds no header either, so a title row never appears without
        // fields under it.
        if (items == null || items.isEmpty()) return;
        rows.add(new MPrintSettingContent(true, title));
        for (MSettingResult.DataBean.PrintBean.SettingContentBean item : items) rows.add(new MPrintSettingContent(item));
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        if (requestType == REQ_SHOW) {
            MSettingResult result = JsonUtils.fromJson(resultObj.toString(), MSettingResult.class);
            // A missing result or data leaves print null. That empties the list and makes save do
            // nothing.
            print = result == null || result.getData() == null ? null : result.getData().getPrint();
            rows.clear();
            if (print != null) {
                addSection("表头", print.getHead());
                addSection("表体", print.getBody());
                addSection("表尾", print.getBottom());
            }
            adapter.setNewData(rows);
        } else if (requestType == REQ_SAVE) {
            IntentUtils.showToastMessage(getString(R.string.baocunchenggong_r9r));
            finish();
        }
    }
}
