/*
 * Copies the incoming filter map, shows it in the fields, and edits it in place as the user picks
 * a status, pay status, date or search scope. Each change calls show() to redraw the fields from
 * the map. The keyword is read into the map only on confirm. OK returns a copy of the map; back
 * returns no result, so the caller keeps its filter.
 */
package rs.dhb.manager.order.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.view.ClearEditText;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Order list filter: keyword (by order or by client), order status, pay status and date range.
 * Takes and hands back the filter as extra "screen_map" (keys read by MOrderFragment).
 */
public class MOrderScreenningActivity extends DHBActivity implements View.OnClickListener {
    /**
     * Names and values are parallel arrays: index i of one matches index i of the other, and index
     * 0 pairs with the empty value.
     */
    private static final String[] STATUS_NAMES = {"全部", "待审核", "备货中", "部分发货", "已发货", "已完成", "已取消"};
    private static final String[] STATUS_VALUES = {"", "pending", "stock_up", "part_stock", "shipped", "finished", "cancelled"};
    private static final String[] PAY_NAMES = {"全部", "未付款", "部分付款", "已付款"};
    private static final String[] PAY_VALUES = {"", "wait", "part", "paid"};

    Button clearBtn;
    Button okBtn;
    ClearEditText inputV;
    RelativeLayout orderLayout;
    RelativeLayout payLayout;
    RelativeLayout startLayout;
    RelativeLayout stopLayout;
    TextView orderAgent;
    TextView tvPayName;
    TextView payStauts;
    TextView startTime;
    TextView stopTime;
    ImageButton ibtnBack;
    RelativeLayout navgationBar;
    RelativeLayout timeLayout;
    DatePicker datePicker;
    TextView cancelPkBtn;
    TextView okPktn;
    TextView titleV;
    TextView order_text;
    TextView line4;
    TextView date_start;
    TextView date_end;
    View id_staff_father_ll;
    View id_search_range_ll;
    TextView id_search_range_order_tv;
    TextView id_search_range_cient_tv;
    TextView id_client_staff_tv;
    TextView id_order_staff_tv;
    View id_client_staff_rl;
    View id_order_staff_rl;

    /**
     * The filter lives only here; the fields are redrawn from it and never read back, except the
     * keyword.
     */
    private final Map<String, String> map = new HashMap<>();
    /**
     * The date field the open picker is for; set when the picker opens and read when it is
     * confirmed.
     */
    private TextView pickingFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_screen);
        new MOrderScreenningActivity_ViewBinding(this);
        Map<String, String> given = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
        if (given != null) map.putAll(given);
        // Union orders hide the staff and search scope rows.
        if (getIntent().getBooleanExtra("isUnion", false)) {
            id_staff_father_ll.setVisibility(View.GONE);
            id_search_range_ll.setVisibility(View.GONE);
        }
        // The staff rows are always hidden here and get no click listener.
        id_client_staff_rl.setVisibility(View.GONE);
        id_order_staff_rl.setVisibility(View.GONE);
        for (View v : new View[]{clearBtn, okBtn, orderLayout, payLayout, startLayout, stopLayout, ibtnBack,
                cancelPkBtn, okPktn, id_search_range_order_tv, id_search_range_cient_tv}) {
            v.setOnClickListener(this);
        }
        inputV.setText(map.get("search_content"));
        show();
    }

    /**
     * Maps a stored value to its label. A null counts as "", and an unknown value falls back to
     * the first label; for example "shipped" gives index 4 and an unlisted value gives index 0.
     */
    private static String nameOf(String[] names, String[] values, String value) {
        for (int i = 0; i < values.length; i++) if (values[i].equals(value == null ? "" : value)) return names[i];
        return names[0];
    }

    private void show() {
        orderAgent.setText(nameOf(STATUS_NAMES, STATUS_VALUES, map.get("order_type")));
        payStauts.setText(nameOf(PAY_NAMES, PAY_VALUES, map.get("pay_status")));
        startTime.setText(map.get("start_time"));
        stopTime.setText(map.get("stop_time"));
        // Any scope other than "client", including none, shows order scope as selected.
        boolean byClient = "client".equals(map.get("search_scope"));
        id_search_range_order_tv.setSelected(!byClient);
        id_search_range_cient_tv.setSelected(byClient);
    }

    private void choose(String[] names, String[] values, String key) {
        // The dialog's index picks from values, so both arrays must keep the same length and
        // order.
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            map.put(key, values[which]);
            show();
        }).show();
    }

    @Override
    public void onClick(View v) {
        if (v == ibtnBack) {
            finish();
        } else if (v == orderLayout) {
            choose(STATUS_NAMES, STATUS_VALUES, "order_type");
        } else if (v == payLayout) {
            choose(PAY_NAMES, PAY_VALUES, "pay_status");
        } else if (v == startLayout || v == stopLayout) {
            pickingFor = v == startLayout ? startTime : stopTime;
            timeLayout.setVisibility(View.VISIBLE);
        } else if (v == cancelPkBtn) {
            timeLayout.setVisibility(View.GONE);
        } else if (v == okPktn) {
            timeLayout.setVisibility(View.GONE);
            // Parts are joined with hyphens and no zero padding, so one-digit months and days stay
            // one digit.
            String date = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
            // Only start or stop is written; pickingFor is always set before the picker becomes
            // visible.
            map.put(pickingFor == startTime ? "start_time" : "stop_time", date);
            show();
        } else if (v == id_search_range_order_tv) {
            map.put("search_scope", "order");
            show();
        } else if (v == id_search_range_cient_tv) {
            map.put("search_scope", "client");
            show();
        } else if (v == clearBtn) {
            // Clearing empties the whole map, including keys this screen does not show, and the
            // keyword field is emptied because the map no longer holds it.
            map.clear();
            inputV.setText(map.get("search_content"));
            show();
        } else if (v == okBtn) {
            String keyword = inputV.getText() == null ? "" : inputV.getText().toString().trim();
            // A blank keyword removes the key instead of storing an empty string.
            if (TextUtils.isEmpty(keyword)) map.remove("search_content");
            else map.put("search_content", keyword);
            // A new HashMap is returned, so the caller gets a Serializable copy and not this
            // activity's map.
            setResult(RESULT_OK, new Intent().putExtra("screen_map", (Serializable) new HashMap<>(map)));
            finish();
        }
    }
}
