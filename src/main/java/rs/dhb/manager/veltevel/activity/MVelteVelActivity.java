/*
 * onCreate takes the client name, client id and order id from the launching intent: the two ids
 * build the goods list fragment, and the name becomes the title. onResume reads the cart count
 * again from MHomeActivity.offlineGoodsCart each time, so the badge is current again after the
 * cart screen closes.
 */
package rs.dhb.manager.veltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.view.BadgeButton;

import rs.dhb.manager.home.activity.MHomeActivity;

/** Valet ordering host of MGoodsListFragment: the client's name as title and the offline cart's badge. */
public class MVelteVelActivity extends DHBActivity {
    public TextView clientNameV;
    public BadgeButton rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_velte_vel);
        clientNameV = findViewById(R.id.tv_title);
        rightBtn = findViewById(R.id.home_right);
        clientNameV.setText(getIntent().getStringExtra("client_name"));
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        rightBtn.setOnClickListener(v -> {
            Intent i = new Intent(this, MCartActivity.class);
            // The cart screen gets every extra of this intent, so it sees the same client and
            // order ids as the goods list.
            i.putExtras(getIntent());
            AppUtils.startActivityWithAnim(i, this);
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
                MGoodsListFragment.newInstance(getIntent().getStringExtra("client_id"), getIntent().getStringExtra("orders_id"))).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartCount(MHomeActivity.offlineGoodsCart.size());
    }

    /**
     * Needs onCreate to have run, because rightBtn is only found there.
     */
    public void updateCartCount(int count) {
        rightBtn.setNum(count);
    }
}
