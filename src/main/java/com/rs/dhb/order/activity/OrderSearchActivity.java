/*
 * Lets the user enter an order search term or pick a past one, and hands it back to the calling
 * screen. onCreate binds the views, then init loads the saved terms from the ods_history table,
 * newest first, and shows either the list or the empty notice. Searching by button or keyboard
 * stores the typed term and returns it; tapping a past term returns it without storing it. Each
 * way ends with RESULT_OK, the term in the extra "search", and finish.
 */
package com.rs.dhb.order.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.HistoryAdapter;
import com.zenvidex.dhbplugin.db.ZenviDexDBHelper;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends DHBActivity {
    private static final String TAG = "OrderSearchActivity";
    @BindView(R.id.search_order_back)
    ImageButton backBtn;
    @BindView(R.id.order_search_lv)
    ListView history_lv;
    @BindView(R.id.order_search_no_info)
    TextView no_history;
    @BindView(R.id.search_order_right)
    TextView search;
    @BindView(R.id.search_order_sch)
    ClearEditText et;

    /**
     * Filled once in init from the database and not refreshed after a save, since the screen
     * closes right after saving.
     */
    private List<String> history;

    private void init() {
        history = loadHistory();

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // loadHistory never returns null, so in practice only an empty table selects the notice.
        if (history == null || history.size() == 0) {
            no_history.setVisibility(View.VISIBLE);
            history_lv.setVisibility(View.GONE);
        } else {
            no_history.setVisibility(View.GONE);
            history_lv.setVisibility(View.VISIBLE);
            HistoryAdapter adapter = new HistoryAdapter(this, history);
            history_lv.setAdapter(adapter);
        }

        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The term is stored before returning. An empty term is not stored but is still
                // returned as an empty string.
                saveSearchHistory();

                Intent intent = new Intent();
                intent.putExtra("search", et.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("search", parent.getItemAtPosition(position).toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et.setTextColor(Color.parseColor("#333333"));
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Routes the keyboard's search key through the button's listener so both paths
                    // save and return alike; returning true consumes the action.
                    search.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    private List<String> loadHistory() {

        List<String> history = new ArrayList<>();

        ZenviDexDBHelper helper = ZenviDexDBHelper.getInstance(this);
        SQLiteDatabase db = helper.getWritableDb();
        // Rows come highest _id first, which is the order the list shows.
        Cursor cursor = db.rawQuery("select * from ods_history order by _id desc",
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Takes the second column of each row as the term text.
                String content = cursor.getString(1);
                history.add(content);
            }
        }
        cursor.close();

        return history;
    }

    private void saveSearchHistory() {

        // Blank input returns before any database work.
        if (et.getText() == null || et.getText().toString().equals(""))
            return;

        ZenviDexDBHelper helper = ZenviDexDBHelper.getInstance(this);
        ContentValues val = new ContentValues();
        val.put("s_content", et.getText().toString());
        val.put("s_time", DateUtil.formatNow("yyyyMMddHHmmss"));

        SQLiteDatabase db = helper.getWritableDb();

        // 只保留前10个最新搜索记录
        String SQL = "delete from ods_history where _id not in (select _id from "
                + "ods_history order by _id desc limit 10)";

        // Deletes every row outside the ten with the highest _id; this runs before the duplicate
        // check and the insert below.
        db.execSQL(SQL);

        List<String> temp = new ArrayList<>();

        Cursor c = db.query("ods_history", new String[]{"s_content"}, null, null, null,
                null, null, null);
        while (c.moveToNext()) {
            temp.add(c.getString(0));
        }
        c.close();

        // If the term already exists in a remaining row, the method returns without inserting, so
        // a repeated search keeps its old _id and its position in the list.
        for (String str : temp) {
            if (str.equals(et.getText().toString()))
                return;
        }

        db.insert("ods_history", null, val);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        // init uses the bound views, so it must run after ButterKnife.bind.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZenviDexDBHelper.closeAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session timing started in onResume, keyed by TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
