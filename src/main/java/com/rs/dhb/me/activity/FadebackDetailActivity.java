/*
 * Loads the thread's messages into a list and posts replies to it. Both go through post, which
 * adds the session key and wraps the fields as DingHuo JSON. A successful reply clears the input
 * box and reloads the whole thread, so the list always comes from the server rather than from
 * local appends. Each server message becomes one text row made of an optional replier name, the
 * content and the date.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One feedback thread ("post_title_id"): its messages and replies, and a box to add a reply. */
public class FadebackDetailActivity extends DHBActivity implements RequestCallback {
    /**
     * Request codes let networkSuccess tell reply acknowledgements apart from thread loads.
     */
    private static final int REQ_DETAIL = 1101;
    private static final int REQ_REPLY = 1102;

    private String postTitleId;
    private EditText inputV;
    /**
     * Shared with the adapter, which reads this same list; networkSuccess edits it in place and
     * then notifies the adapter.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_detail);
        postTitleId = getIntent().getStringExtra("post_title_id");
        ((TextView) findViewById(R.id.fdb_detail_title)).setText(getIntent().getStringExtra("title"));
        inputV = findViewById(R.id.fdb_detail_input);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.fdb_detail_list)).setAdapter(adapter);
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.fdb_detail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputV.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    IntentUtils.showToast(FadebackDetailActivity.this, getString(R.string.qingshuru_thn));
                    return;
                }
                Map<String, String> val = new HashMap<>();
                val.put("post_title_id", postTitleId);
                val.put("content", content);
                post("msgPostSubmit", val, REQ_REPLY);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> val = new HashMap<>();
        val.put("post_title_id", postTitleId);
        post("msgPostDetail", val, REQ_DETAIL);
    }

    /**
     * Puts skey into the caller's map itself, so callers pass only their own fields.
     */
    private void post(String action, Map<String, String> val, int code) {
        val.put("skey", AppUtils.skey);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", action);
        p.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPost(this, this, C.BaseUrl, code, p);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // Reply acknowledged: the input is emptied and the thread is reloaded so the new message
        // appears from the server's list.
        if (requestType == REQ_REPLY) {
            inputV.setText("");
            loadDetail();
            return;
        }
        // Rows are cleared before parsing; any reply not tagged REQ_REPLY is treated as a thread
        // load.
        rows.clear();
        try {
            // A reply without a data object throws into the catch and leaves the list empty; a
            // missing list just adds no rows.
            JSONArray list = new JSONObject(resultObj.toString()).getJSONObject("data").optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                // A server reply with reply_name "Support" and content "ok" becomes "Support：ok",
                // followed by the date on a new line; a user's own message has no name prefix.
                String who = "T".equals(o.optString("is_reply")) ? o.optString("reply_name") + "：" : "";
                rows.add(who + o.optString("content") + "\n" + o.optString("create_date"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse error, so whatever rows were added before the error are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }
}
