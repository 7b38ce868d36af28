/*
 * Shows the cart goods that cannot be ordered in a CartAdapter of type UNABLE_CART, after passing
 * the list from the intent through CartDeleteReq.getAllUnableCartGoodsItems. The clear button
 * turns the adapter's current rows back into one delete request for CartManager. The screen
 * listens on the event bus from the end of onCreate until onDestroy. Both events mark the result
 * as RESULT_OK, but only a DELETE refresh closes the screen; an add event just redraws the rows.
 */
package com.rs.dhb.shoppingcar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.cart.CartAdapter;
import com.rs.dhb.goods.model.CartDeleteReq;
import com.rs.dhb.goods.model.CartRefreshEvent;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;

/**
 * Cart goods that cannot be ordered (extra "data", rows templated "unable_goods"): they can be
 * edited or all deleted; any cart change reports RESULT_OK so the cart reloads.
 */
public class UnableCartGoodsActivity extends DHBActivity {

    private CartAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unable_cart_goods);
        List<NewCartResult.DataBean.ListBean> data = (List<NewCartResult.DataBean.ListBean>) getIntent().getSerializableExtra("data");
        // Without the extra, the screen opens with an empty list, so getAllUnableCartGoodsItems is
        // never handed null.
        if (data == null) data = new ArrayList<>();
        adapter = new CartAdapter(CartAdapter.CartAdapterEnum.UNABLE_CART);
        RecyclerView rv = findViewById(R.id.unable_goods_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setData(CartDeleteReq.getAllUnableCartGoodsItems(data));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.unable_goods_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row the adapter holds in one request. The screen does not close
                // here; it closes in onCartRefreshEvent when a DELETE refresh arrives.
                CartManager.deleteCartGoods(UnableCartGoodsActivity.this, CartDeleteReq.getCartDeleteReq(adapter.getData()), true);
            }
        });
        // Registered after the adapter is set up, because onCartAddedEvent uses it. The matching
        // unregister is in onDestroy.
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartRefreshEvent(CartRefreshEvent event) {
        // The result is set before the type check, so the caller sees RESULT_OK whether or not
        // this screen closes.
        setResult(RESULT_OK);
        if (event.type == CartRefreshEvent.RefreshType.DELETE) finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartAddedEvent(EventAddCartNew event) {
        setResult(RESULT_OK);
        // Only redraws the rows already held; the list itself is not reloaded here.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a destroyed
        // screen.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
