/*
 * Marks the seeded order approved with an extra log step, opens its detail and then its status
 * page. The page must list the submission step with the order date, the added step with its time,
 * and the 确认收货 step.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderStatusTest extends AppTestBase {

    @Test
    public void statusPageShowsServerLog() {
        ShopState.Order o = DevServer.state().orders.get("7001");
        o.status = "approved";
        o.log.add(new String[]{"2026-12-02 08:15:00", "审核订单"});
        Activity detail = openOrderDetail(o);
        View root = detail.findViewById(R.id.order_detail_l);
        assertTrue("detail loaded", waitFor(() -> visibleTexts(detail).contains(o.num), TIMEOUT_MS));
        root.findViewById(R.id.order_detail_od_status_layout).performClick();
        assertTrue("status page shows the server's steps and times: " + visibleTexts(detail), waitFor(() -> {
            List<String> t = visibleTexts(detail);
            // Whole-text matches, so each step name and each time must be a text of its own.
            return t.contains("提交订单") && t.contains(o.date) && t.contains("审核订单") && t.contains("2026-12-02 08:15:00") && t.contains("确认收货");
        }, TIMEOUT_MS));
    }
}
