/*
 * Builds the valet-ordering screen around one MNewVelteVelFragment, which is created once and then
 * steered. The first intent and every later one through onNewIntent either select a scanned goods
 * item or apply a search or category. The fragment reports totals back through updateTotals. The
 * scanner and the cart open with the order extras copied from this screen's intent, so they work
 * on the same client and order.
 */
package rs.dhb.manager.veltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.ipc.R;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

/**
 * Valet ordering: the goods list of one client (MNewVelteVelFragment) with the offline cart's count
 * and amount below it. Extras: client_id, client_name, staff_id, staff_name, orders_id, uuid,
 * IsEditOrder, local_orders_number (editing an order), goto_cart (open the cart at once),
 * search_content, category (String[] picked in MCategoryActivity), goods (the scanner's goods, whose related goods are listed).
 */
public class MNewVelteVelActivity extends DHBActivity {
    /**
     * Static, so every instance shares one list and the list lives as long as the process.
     */
    public static List<GoodsItem> goodsItemList = new ArrayList<>();

    private MNewVelteVelFragment fragment;
    private TextView countV;
    private TextView amountV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_new_velte_vel);
        countV = findViewById(R.id.m_nvv_count);
        amountV = findViewById(R.id.m_nvv_amount);
        String name = getIntent().getStringExtra("client_name");
        ((TextView) findViewById(R.id.m_nvv_title)).setText(TextUtils.isEmpty(name) ? getString(R.string.m_nvv_title) : name);
        findViewById(R.id.m_nvv_back).setOnClickListener(v -> finish());
        findViewById(R.id.m_nvv_cart).setOnClickListener(v -> openCart());
        fragment = MNewVelteVelFragment.newInstance(getIntent().getStringExtra("client_id"), (MPLGoodsListResult.MPLGoodsList) getIntent().getSerializableExtra("goods"));
        // commitNow attaches the fragment synchronously, so applySearch on the next line can call
        // into it.
        getSupportFragmentManager().beginTransaction().replace(R.id.m_nvv_content, fragment).commitNow();
        applySearch(getIntent());
        // The cart opens only after the list and any search have been set up.
        if (getIntent().getBooleanExtra("goto_cart", false)) openCart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A goods extra wins: the fragment selects that item, and any search or category in the
        // same intent is skipped.
        if (intent.getSerializableExtra("goods") != null) fragment.selectGoods((MPLGoodsListResult.MPLGoodsList) intent.getSerializableExtra("goods"));
        else applySearch(intent);
    }

    private void applySearch(Intent intent) {
        String text = intent.getStringExtra("search_content");
        String[] category = intent.getStringArrayExtra("category");
        // Search text wins over categories; with neither, the list is left as it is.
        if (!TextUtils.isEmpty(text)) fragment.searchGoods(text);
        else if (category != null) fragment.onCategorySelected(category);
    }

    /** Shows the cart's goods count and amount, as the goods list reports them. */
    public void updateTotals(String count, String amount) {
        countV.setText(count);
        // The amount is placed into the m_nvv_amount format string rather than shown raw.
        amountV.setText(getString(R.string.m_nvv_amount, amount));
    }

    public void openScanner() {
        // PDA devices get MPDAScanActivity and others get MScanActivity; both receive the order
        // extras.
        Intent i = withOrderExtras(new Intent(this, com.rs.dhb.utils.AppEnv.isPda() ? MPDAScanActivity.class : MScanActivity.class));
        AppUtils.startActivityWithAnim(i, this);
    }

    private void openCart() {
        AppUtils.startActivityWithAnim(withOrderExtras(new Intent(this, MCartActivity.class)), this);
    }

    private Intent withOrderExtras(Intent i) {
        Intent src = getIntent();
        // Missing extras are copied as null, so the receiving screen sees the same absence as this
        // one.
        for (String k : new String[]{"client_id", "client_name", "staff_id", "staff_name", "orders_id", "uuid", "local_orders_number"}) {
            i.putExtra(k, src.getStringExtra(k));
        }
        // IsEditOrder is a boolean and defaults to false when it is absent.
        i.putExtra("IsEditOrder", src.getBooleanExtra("IsEditOrder", false));
        return i;
    }
}
