/*
 * Shows client names from ClientListPresenter in a plain list and returns the tapped client's id
 * and name under MOrderValetActivity.RESULT_CLIENT. The presenter pages the query and answers
 * through onDataLoaded, onDataError, showEmpty and setLastPage. The loading and lastPage flags
 * stop the scroll listener from sending a second request while one is running or after the end.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.goods.presenter.ClientListPresenter;
import data.dhb.db.BaseClient;

/** Picks the client of a valet order from the synced client table, 30 a page, filtered by the search key. */
public class MCustomChooseActivity extends BasePresenterActivity {
    @Inject
    ClientListPresenter presenter;
    /**
     * Holds the adapter's rows in the same order, so a click position indexes straight into it.
     */
    private final List<BaseClient> clients = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;
    /**
     * Set by the presenter through setLastPage; once true, scrolling loads nothing more until the
     * search text changes.
     */
    private boolean lastPage;
    private boolean loading;
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_choose_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.m_choose_client);
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        emptyTv = findViewById(R.id.tv_empty);
        ListView lv = findViewById(R.id.lv_choose);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            BaseClient client = clients.get(position);
            Intent data = new Intent();
            data.putExtra("clientId", client.getClient_id());
            data.putExtra("clientName", client.getClient_name());
            setResult(MOrderValetActivity.RESULT_CLIENT, data);
            finish();
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last visible row reaches the end, for example first 20 + visible
                // 10 >= total 30. A total of 0 is excluded, so an empty list does not start a load
                // on layout.
                if (total > 0 && first + visible >= total && !lastPage && !loading) load();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts again from the first page: the presenter's paging and the rows
                // here are dropped before loading with the new key.
                key = s.toString().trim();
                lastPage = false;
                presenter.reset();
                clients.clear();
                adapter.clear();
                load();
            }
        });
        load();
    }

    private void load() {
        // Raised here and lowered again by onDataLoaded, onDataError or showEmpty(true), whichever
        // the presenter calls.
        loading = true;
        showEmpty(false);
        presenter.loadClients(key);
    }

    @Override
    public void setupComponent(PresenterComponent component) {
        // The presenter is built here with this activity as its view.
        presenter = new ClientListPresenter(this);
    }

    public void showEmpty(boolean empty) {
        // An empty result also counts as the end of a load, so scrolling can request again later.
        if (empty) loading = false;
        emptyTv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataLoaded(int type, Object data) {
        loading = false;
        clients.clear();
        clients.addAll((List<BaseClient>) data);
        adapter.clear();
        for (BaseClient c : clients) adapter.add(c.getClient_name());
    }

    @Override
    public void onDataError(int type, Object data) {
        loading = false;
        // The error payload is shown as text; a null payload shows "null".
        IntentUtils.showToast(this, String.valueOf(data));
    }
}
