/*
 * Search entry screen that lists earlier search terms from the local SQLite table s_history and
 * returns a chosen term to the caller in the "search" extra. Typing a term and pressing the search
 * button or the keyboard's search action saves the term before returning it. Tapping a history row
 * returns that row's text without saving. Lifecycle hooks report page start and end to an
 * analytics agent and call the database helper's closeAll on destroy.
 */
package rs.dhb.manager.goods.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.db.ZenviDexDBHelper;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MSearchActivity extends DHBActivity {
    @BindView(R.id.search_goods_back)
    ImageButton backBtn;
    @BindView(R.id.search_goods_sch)
    ClearEditText et;
    @BindView(R.id.search_goods_right)
    TextView search;
    @BindView(R.id.search_lv)
    ListView history_lv;
    @BindView(R.id.search_no_info)
    TextView no_history;
    /**
     * Passed to both the page-start and page-end calls, so the two stay paired.
     */
    private final static String PAGE_NAME = "SearchActivity";

    /**
     * Rows come newest first by descending _id, and the term is read from column index 1 of each
     * row.
     */
    private List<String> getHistory() {
        List<String> list = new ArrayList<String>();
        ZenviDexDBHelper dh = ZenviDexDBHelper.getInstance(this);
        String sql = "select * from s_history order by _id desc";
        SQLiteDatabase db = dh.getWritableDb();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String content = cursor.getString(1);
                list.add(content);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * The table is first trimmed to the 10 newest rows, and then the term is saved only if no
     * remaining row equals it exactly. A new term can therefore bring the table to 11 rows, which
     * the next save trims back to 10 before inserting.
     */
    private void saveHistory() {
        // 判断输入内容不能为空
        if (et.getText() == null || et.getText().toString().equals("")) {
            return;
        }

        ZenviDexDBHelper dh = ZenviDexDBHelper.getInstance(this);
        ContentValues cv = new ContentValues();
        cv.put("s_content", et.getText().toString());
        // The timestamp is written as a fourteen-digit yyyyMMddHHmmss string.
        cv.put("s_time", DateUtil.formatNow("yyyyMMddHHmmss"));
        SQLiteDatabase db = dh.getWritableDb();
        String sql = "delete from s_history where _id not in (select _id from s_history order by _id desc limit 10)";
        db.execSQL(sql);
        // 判断已存在，不保存
        List<String> list = new ArrayList<String>();
        Cursor cursor = db.query("s_history", new String[]{"s_content"}, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        for (String s : list) {
            if (s.equals(et.getText().toString())) {
                return;
            }
        }
        // 保存新内容
        db.insert("s_history", null, cv);
    }
    /**
     * History is read once when the screen opens and is not reloaded after a save, because saving
     * always ends the screen.
     */
    private void init() {
        List<String> content = getHistory();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        history_lv = (ListView) findViewById(R.id.search_lv);
        // An empty history hides the list and shows the no-history label instead.
        if (content == null || content.size() == 0) {
            no_history.setVisibility(View.VISIBLE);
            history_lv.setVisibility(View.GONE);
        } else {
            no_history.setVisibility(View.GONE);
            history_lv.setVisibility(View.VISIBLE);
            history_lv.setAdapter(new HistoryAdapter(this, content));
        }
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast; no result is set and the screen stays open.
                if (et.getText() == null || et.getText().toString().equals("")) {
                    IntentUtils.showToast(MSearchActivity.this, "请输入有效数据");
                } else {
                    saveHistory();
                    Intent intent = new Intent();
                    intent.putExtra("search", et.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Returns the adapter item's text as is; nothing is written to history.
                intent.putExtra("search", parent.getItemAtPosition(position).toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The keyboard's search action is routed to the search button, so both paths share the
        // same validation and saving.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String s = b.getBundle("ewm").getString("erweima");
            IntentUtils.showToast(this, s);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_goods_search);
        ButterKnife.bind(this);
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
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
