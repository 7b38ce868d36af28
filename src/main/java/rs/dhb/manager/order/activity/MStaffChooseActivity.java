/*
 * Lists staff from StaffListPresenter2, filters them with a search box and returns the tapped one
 * to the caller. onCreate wires up the views and asks the presenter to load staff for the client,
 * and the presenter answers through onDataLoaded or onDataError. The list "all" holds the full
 * load, and "shown" holds the filtered subset in the same order as the adapter's names. The chosen
 * id and name go back under MOrderValetActivity.RESULT_STAFF.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

import app.goods.presenter.StaffListPresenter2;
import rs.dhb.manager.order.model.ChooseStaffResultModel.Staff;

/** Picks the salesman of a valet order among the staff of the client passed as "client_id". */
public class MStaffChooseActivity extends BasePresenterActivity {
    /**
     * setupComponent assigns this field directly; it must be set before onCreate reaches
     * loadStaff.
     */
    @Inject
    StaffListPresenter2 presenter;
    /**
     * Holds the full list from the last load; each onDataLoaded replaces it rather than appending
     * to it.
     */
    private final List<Staff> all = new ArrayList<>();
    /**
     * Kept in step with the adapter entry by entry, since a clicked position is looked up here.
     */
    private final List<Staff> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_choose_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.m_choose_staff);
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        emptyTv = findViewById(R.id.tv_empty);
        ListView lv = findViewById(R.id.lv_choose);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // position comes from the adapter, which filter fills at the same moment as shown, so
            // the index points to the same staff.
            Staff staff = shown.get(position);
            Intent data = new Intent();
            data.putExtra("staff_id", staff.getStaff_id());
            data.putExtra("staff_name", staff.getStaff_name());
            setResult(MOrderValetActivity.RESULT_STAFF, data);
            finish();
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
                // The text is trimmed, so a key of only spaces counts as empty and shows everyone.
                filter(s.toString().trim());
            }
        });
        presenter.loadStaff(getIntent().getStringExtra("client_id"));
    }

    /**
     * Rebuilds shown and the adapter from all. An empty key matches everyone; any other key needs
     * a case-sensitive substring match on staff_name, and null names are skipped. Example: the key
     * "张" keeps "张三" and "小张" and drops "李四".
     */
    private void filter(String key) {
        shown.clear();
        adapter.clear();
        for (Staff s : all) {
            if (key.isEmpty() || (s.getStaff_name() != null && s.getStaff_name().contains(key))) {
                shown.add(s);
                adapter.add(s.getStaff_name());
            }
        }
        emptyTv.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupComponent(PresenterComponent component) {
        // The component argument is not used; the presenter is built with this activity as its
        // view.
        presenter = new StaffListPresenter2(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataLoaded(int type, Object data) {
        all.clear();
        // The cast expects the presenter to pass a List of Staff; a null payload leaves all empty.
        if (data != null) all.addAll((List<Staff>) data);
        // Applies the current search text again, so a key typed before the data arrived still
        // filters the new list.
        filter(((EditText) findViewById(R.id.et_search)).getText().toString().trim());
    }

    @Override
    public void onDataError(int type, Object data) {
        // The error payload is turned into text with String.valueOf and shown as a toast; the list
        // stays as it was.
        IntentUtils.showToast(this, String.valueOf(data));
    }
}
