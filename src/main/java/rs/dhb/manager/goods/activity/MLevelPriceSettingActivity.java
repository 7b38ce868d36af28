/*
 * Edits one customer type's price for a goods item and returns it to the caller. The type id,
 * name, earlier price and unit setup arrive as extras. The unit setup decides which price rows
 * show, and the earlier price fills the fields. Confirm builds a new price object from the fields
 * and returns it together with the same type id.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.IntentUtils;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MUnitSetResult;

/** Price of one customer type: price per unit and minimum order; an empty minimum order clears the type's price. */
public class MLevelPriceSettingActivity extends DHBActivity {
    private EditText baseV, middleV, bigV, minV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_m_level_price_setting);
        final String typeId = getIntent().getStringExtra("type_id");
        final String typeName = getIntent().getStringExtra("type_name");
        MGoodsDetailResult.OptionsPrice old = (MGoodsDetailResult.OptionsPrice) getIntent().getSerializableExtra("type_price");
        MUnitSetResult.DataBean unit = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        ((TextView) findViewById(R.id.home_title)).setText(typeName);
        baseV = findViewById(R.id.edt_order_price);
        middleV = findViewById(R.id.edt_middle_order_price);
        bigV = findViewById(R.id.edt_big_order_price);
        minV = findViewById(R.id.edt_min_order);
        // The middle and container rows show only when the unit setup is multi-unit ("T") and
        // defines that unit. When hidden, their fields are still read on confirm.
        boolean multiUnit = unit != null && "T".equals(unit.getIs_multi_unit());
        findViewById(R.id.price_layout2).setVisibility(multiUnit && unit.getMiddle_units() != null && !unit.getMiddle_units().isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.price_layout3).setVisibility(multiUnit && unit.getContainer_units() != null && !unit.getContainer_units().isEmpty() ? View.VISIBLE : View.GONE);
        if (old != null) {
            baseV.setText(old.getBase_units());
            middleV.setText(old.getMiddle_units());
            bigV.setText(old.getContainer_units());
            minV.setText(old.getMin_order());
        }
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String base = baseV.getText().toString().trim(), min = minV.getText().toString().trim();
            // The base price is checked only when a minimum order is entered. It must be digits
            // with an optional fractional part, so "12" and "12.5" pass while "12.", ".5" and "-1"
            // fail. With an empty minimum, the base price is returned as typed, even when it is
            // empty.
            if (!min.isEmpty() && !base.matches("\\d+(\\.\\d+)?")) {
                IntentUtils.showToast(this, getString(R.string.m_add_goods_price_error));
                return;
            }
            MGoodsDetailResult.OptionsPrice p = new MGoodsDetailResult.OptionsPrice();
            p.setClient_type(typeId);
            p.setName(typeName);
            p.setBase_units(base);
            // value mirrors the base price, and the order units are fixed to base units whichever
            // rows were shown.
            p.setValue(base);
            p.setMiddle_units(middleV.getText().toString().trim());
            p.setContainer_units(bigV.getText().toString().trim());
            p.setMin_order(min);
            p.setOrder_units("base_units");
            Intent data = new Intent();
            data.putExtra("type_id", typeId);
            data.putExtra("level_price", p);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
