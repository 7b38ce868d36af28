/*
 * Smoke-tests the manager's warehouse screens against seeded server state, one test per screen.
 * These cover the inbound list, the out-stock list and its detail, the shipping list, and the
 * print-template list reached from the "me" tab. Each test mutates `DevServer.state()` before
 * logging in, then opens the screen through its workbench tile with `openTile`. It then polls the
 * visible texts with `shows` until the seeded data appears or `TIMEOUT_MS` runs out. `find` is a
 * local depth-first text search, used where a substring match on a row is needed.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class WarehouseTest extends AppTestBase {

    /** Logs in as the manager on the test environment (its REST hosts are plain http and reach the stand-in server). */
    private Activity home() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        return home;
    }

    /** Taps the workbench tile with the given title and follows the activity it starts. */
    private Activity openTile(Activity home, String title, String activity) {
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists " + title + ": " + visibleTexts(home), waitFor(() -> find(rv, title) != null, TIMEOUT_MS));
        // The label sits inside the tile, so the climb goes up to the RecyclerView's direct child,
        // which carries the click.
        View tile = find(rv, title);
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity a = follow(activity);
        assertNotNull(activity + " started", a);
        return a;
    }

    /**
     * Defaults to an exact match on trimmed text.
     */
    private static View find(View v, String text) {
        return find(v, text, true);
    }

    /** The first TextView under v whose text is (or, not exact, contains) the given text. */
    private static View find(View v, String text, boolean exact) {
        // Only TextViews are compared, and their text is trimmed first, so surrounding whitespace
        // in a label still matches exactly.
        String t = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
        if (t != null && (exact ? text.equals(t) : t.contains(text))) return v;
        // Searches depth first, in child order, and returns the first hit. Null comes back only
        // when no TextView under `v` matches.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Polls until some visible text contains `text`, and returns false after `TIMEOUT_MS` instead
     * of failing, so callers can join several checks in one assertion.
     */
    private static boolean shows(Activity a, String text) {
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.contains(text)), TIMEOUT_MS);
    }

    @Test
    public void inboundListShowsServerOrders() {
        ShopState st = DevServer.state();
        ShopState.Inbound in = new ShopState.Inbound();
        // `nextId` gives the inbound an id from the state's own counter, and the inbound is stored
        // under that same id below.
        in.id = st.nextId();
        in.num = "RK202612100001";
        in.date = "2026-12-10 09:00:00";
        in.staff = "王经理";
        // A single line keyed "101" with 24.0 is enough for the list to have a row to show.
        in.lines.put("101", 24.0);
        st.inbounds.put(in.id, in);
        Activity list = openTile(home(), "入库单", "rs.dhb.manager.business.inboundOrder.activity.MInboundOrderActivity");
        assertTrue("inbound list shows the server's order: " + visibleTexts(list), shows(list, in.num));
    }

    @Test
    public void outStockListOpensDetailFromServer() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // Setting the status to approved is what puts this order into the out-stock list.
        o.status = "approved";
        st.commonItems.add("/m/stock/outlist");
        Activity list = openTile(home(), "出库单", "rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity");
        assertTrue("out-stock list shows the server's order: " + visibleTexts(list), shows(list, o.num));
        // `exact` is false because the row's text may hold the order number together with other
        // text.
        View row = find(list.getWindow().getDecorView(), o.num, false);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb from the number's view ends at the row that is a direct child of the
        // RecyclerView, so the click opens that order's detail.
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.outstock.activity.MOutStockDetailActivity");
        assertNotNull("out-stock detail started", detail);
        // The client's name is looked up from the order's `clientId`, so the detail must show the
        // name of the order's own client.
        assertTrue("detail shows the server's order and client: " + visibleTexts(detail),
                shows(detail, o.num) && shows(detail, st.clients.get(o.clientId).name));
    }

    @Test
    public void shippingListShowsServerShipments() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // Only the out-stock mark is set and no shipment is added, yet an "FH"+id ticket is
        // expected in the shipping list.
        st.outStocked.put(o.id, "2026-12-11 10:00:00");
        st.commonItems.add("/m/stock/shippingList");
        Activity list = openTile(home(), "发货单", "rs.dhb.manager.business.shipping.activity.MShippingTicketsActivity");
        assertTrue("shipping list shows the server's shipment: " + visibleTexts(list), shows(list, "FH" + o.id));
    }

    @Test
    public void printTemplateListShowsServerTemplates() {
        // A LinkedHashMap keeps the fields in insertion order in the template that is seeded into
        // `printTemplates`.
        java.util.Map<String, Object> t = new java.util.LinkedHashMap<>();
        t.put("id", DevServer.state().nextId());
        t.put("name", "门店订货单 80mm");
        t.put("printObject", "订货单");
        t.put("device", "bluetooth");
        t.put("printNum", 1);
        t.put("paperType", "80mm");
        t.put("datasources", "{}");
        DevServer.state().printTemplates.add(t);
        Activity home = home();
        // The print entry lives on the "me" tab, so that tab is opened first, and the test waits
        // for `print_layout` to be shown before clicking it.
        home.findViewById(R.id.home_me).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.print_layout) != null && home.findViewById(R.id.print_layout).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.print_layout).performClick();
        Activity setting = follow("rs.dhb.manager.business.print.activity.MPrintSettingActivity");
        assertNotNull("print setting started", setting);
        setting.findViewById(R.id.llPrintTemplate).performClick();
        Activity list = follow("rs.dhb.manager.business.print.activity.MPrintTemplateListActivity");
        assertNotNull("template list started", list);
        // Besides the seeded template, the list must show the 发货单 group, which this test does not
        // add itself.
        assertTrue("template list shows the server's print groups and templates: " + visibleTexts(list),
                shows(list, "发货单") && shows(list, "门店订货单 80mm"));
    }
}
