package com.rs.dhb.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OnlinePayTest extends AppTestBase {

    @Test
    public void alipayEndsUnpaid() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        double balance = st.deposits.get("1001");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        final View[] num = new View[1];
        assertTrue("order list shows the order", waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        View row = num[0];
        while (row.findViewById(R.id.order_lv_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.order_lv_pay).performClick();

        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        ListView methods = pay.findViewById(R.id.addorder_pay_method);
        final View[] ali = new View[1];
        assertTrue("pay choice lists Alipay: " + visibleTexts(pay), waitFor(() -> (ali[0] = findText(methods, "支付宝")) != null, TIMEOUT_MS));
        View item = ali[0];
        while (item.getParent() != methods) item = (View) item.getParent();
        int pos = methods.getPositionForView(item);
        methods.performItemClick(item, pos, methods.getItemIdAtPosition(pos));
        pay.findViewById(R.id.pay_confirm).performClick();

        Activity finish = follow("com.rs.dhb.pay.activity.PayFinishActivity");
        assertNotNull("pay result shown", finish);
        assertTrue("shows Alipay not paid: " + visibleTexts(finish), visibleTexts(finish).contains("付款失败") && visibleTexts(finish).contains("支付宝"));
        assertTrue("order stays unpaid", "unpaid".equals(o.payStatus));
        assertFalse(st.paid.containsKey(o.id));
        assertTrue(st.payments.isEmpty());
        assertTrue("deposit untouched", st.deposits.get("1001") == balance);
    }
}
