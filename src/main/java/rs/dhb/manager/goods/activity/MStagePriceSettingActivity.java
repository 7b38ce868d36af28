/*
 * Edits up to five quantity tiers of a price and returns them as a list. Stored tiers from the
 * intent fill the fields in order, and the clear button empties them. Confirm validates each
 * filled row before building the list and stops with a message at the first bad row.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import rs.dhb.manager.goods.model.MSinglePriceResult;

/** Tier prices: the first tier from 1, each further tier from a larger quantity at its own price. */
public class MStagePriceSettingActivity extends DHBActivity {
    EditText orderPriceEdit1, numberEdit2, orderPriceEdit2, numberEdit3, orderPriceEdit3, numberEdit4, orderPriceEdit4,
            numberEdit5, orderPriceEdit5;
    Button okBtn;
    ImageButton backBtn;
    TextView clearnBtn, unit0V, unit1V, unit2V, unit3V, unit4V;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_m_stage_price_setting);
        ButterKnife.bind(this);
        // Row 0 has no start field because its start is always 1. The null slot keeps both arrays
        // indexed by row.
        final EditText[] nums = {null, numberEdit2, numberEdit3, numberEdit4, numberEdit5};
        final EditText[] prices = {orderPriceEdit1, orderPriceEdit2, orderPriceEdit3, orderPriceEdit4, orderPriceEdit5};
        String unit = getIntent().getStringExtra("base_unit");
        for (TextView u : new TextView[]{unit0V, unit1V, unit2V, unit3V, unit4V}) u.setText(unit);
        List<MSinglePriceResult.MSingleNumberPrice> old = (List<MSinglePriceResult.MSingleNumberPrice>) getIntent().getSerializableExtra("number_price");
        // Only the first five stored tiers are shown, so any further tiers are left out of the
        // form and of the returned list.
        for (int i = 0; old != null && i < old.size() && i < 5; i++) {
            if (nums[i] != null) nums[i].setText(old.get(i).getStart());
            prices[i].setText(old.get(i).getPrice());
        }
        backBtn.setOnClickListener(v -> finish());
        clearnBtn.setOnClickListener(v -> {
            for (int i = 0; i < 5; i++) {
                if (nums[i] != null) nums[i].setText("");
                prices[i].setText("");
            }
        });
        okBtn.setOnClickListener(v -> {
            List<MSinglePriceResult.MSingleNumberPrice> list = new ArrayList<>();
            // last holds the start of the last accepted row, seeded with row 0's fixed start of 1.
            double last = 1;
            for (int i = 0; i < 5; i++) {
                String n = i == 0 ? "1" : nums[i].getText().toString().trim(), p = prices[i].getText().toString().trim();
                // A row after the first is skipped when both of its fields are empty; a row with
                // only one empty field fails the pattern check below.
                if (i > 0 && n.isEmpty() && p.isEmpty()) continue;
                // Each start must exceed the last kept one: starts 1, 10, 50 pass, while 1, 10, 8
                // and 1, 10, 10 fail on the third row. Values must be unsigned decimals such as 5
                // or 2.5.
                if (!p.matches("\\d+(\\.\\d+)?") || !n.matches("\\d+(\\.\\d+)?") || (i > 0 && Double.parseDouble(n) <= last)) {
                    IntentUtils.showToast(this, getString(R.string.m_stage_price_error));
                    return;
                }
                last = Double.parseDouble(n);
                MSinglePriceResult.MSingleNumberPrice item = new MSinglePriceResult.MSingleNumberPrice();
                // Levels count the kept rows, so filling rows 1, 2 and 4 gives levels 1, 2 and 3.
                // Start and number both get the entered start.
                item.setLevel(String.valueOf(list.size() + 1));
                item.setStart(n);
                item.setNumber(n);
                item.setPrice(p);
                list.add(item);
            }
            Intent data = new Intent();
            data.putExtra("stage_price_list", (Serializable) list);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
