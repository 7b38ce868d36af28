/*
 * Checks that the detail page's log button opens a log screen showing the entries stored on the
 * server. An order is seeded with two log rows, each holding a time, an action and an operator.
 * The order is then opened through the list and the detail page, and the text on its log page is
 * compared.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundLogTest extends AppTestBase {

    @Test
    public void inboundLogShowsServerLog() {
        ShopState st = DevServer.state();
        ShopState.Inbound in = new ShopState.Inbound();
        in.id = st.nextId(); in.num = "RK202612130001"; in.date = "2026-12-13 09:00:00"; in.staff = "王经理";
        in.lines.put("104", 30.0);
        // Each log entry is a three-element array holding the time, the action text and the
        // operator, in that order.
        in.log.add(new String[]{in.date, "创建入库单", "王经理"});
        in.log.add(new String[]{"2026-12-13 09:30:00", "修改入库单", "李库管"});
        st.inbounds.put(in.id, in);
        Activity list = InboundGoodsTest.inboundList(this);
        assertTrue("list shows the server's order", waitFor(() -> findText(list.getWindow().getDecorView(), in.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), in.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundDetailActivity");
        assertNotNull("inbound detail started", detail);
        // The detail has loaded once its goods list shows the name expected for goods 104, and
        // only then is the log button tapped.
        assertTrue("detail loaded", waitFor(() -> InboundGoodsTest.listed(detail.findViewById(R.id.recyclerview), "苏打饼干"), TIMEOUT_MS));
        detail.findViewById(R.id.tvLog).performClick();
        Activity log = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundLogActivity");
        assertNotNull("log started", log);
        // Operators are expected behind a label prefix, and the clock time of the second entry
        // must appear on its own.
        assertTrue("log lists the server's entries: " + visibleTexts(log), waitFor(() -> visibleTexts(log).containsAll(
                java.util.Arrays.asList("创建入库单", "操作人员: 王经理", "修改入库单", "操作人员: 李库管", "09:30:00")), TIMEOUT_MS));
    }
}
