/*
 * Walks the add-goods flow from the manager's goods tab and checks that the dev server stores the
 * new goods with its category, unit, price and keywords. The file also holds three helpers that
 * other goods tests reuse. inDialog polls the showing dialogs for a view with a given text,
 * tapInDialog climbs from that view to the first clickable ancestor, and returnResult hands a
 * finished activity's result to its caller. Each sub-page (unit, price) is opened with follow,
 * filled in and closed, and its result is passed back before the form is saved.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MAddGoodsTest extends AppTestBase {

    /** The view of a showing dialog that shows the given text (null if none comes). */
    static View inDialog(String text) {
        // A one-slot array lets the lambda store the hit, since a lambda can only capture
        // effectively final locals.
        View[] hit = new View[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (hit[0] = findText(d.getWindow().getDecorView(), text)) != null) return true;
            return false;
        }, TIMEOUT_MS);
        // If no dialog shows the text before TIMEOUT_MS, hit[0] stays null, so callers get null
        // rather than an exception.
        return hit[0];
    }

    /** Taps the row of a showing dialog that holds the given text, as a finger would. */
    static boolean tapInDialog(String text) {
        // Climbs through View parents until one has a click listener, and stops at the window
        // root, whose parent is not a View. It returns false when the text never appeared or when
        // nothing on the way is clickable.
        for (View v = inDialog(text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.hasOnClickListeners()) return v.performClick();
        return false;
    }

    /** Hands the finished activity's result back and lays the caller's window out again, as the system does on return. */
    static void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        View root = to.getWindow().getDecorView();
        // Measuring with EXACTLY at the current width and height, then laying out at the same
        // size, refreshes views changed by the result handler without resizing the window. This
        // lets later isShown and child-count checks see the new state.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    @Test
    public void addGoodsWithUnitAndPriceReachesServer() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_goods).performClick();
        assertTrue("goods menu shown", waitFor(() -> home.findViewById(R.id.home_rightX).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.home_rightX).performClick();
        // The goods menu is a popup window, so its list is reached through the application's
        // latest popup; item 0 is the entry that leads to MAddGoodsActivity.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        options.performItemClick(null, 0, 0);
        Activity add = follow("rs.dhb.manager.goods.activity.MAddGoodsActivity");
        assertNotNull("add goods opened", add);
        TextView num = add.findViewById(R.id.edt_num);
        // The number field only starts with "SP" once the server's proposal arrives, so this also
        // waits for the form to finish loading.
        assertTrue("goods number proposed by the server", waitFor(() -> num.getText().toString().startsWith("SP"), TIMEOUT_MS));
        ((TextView) add.findViewById(R.id.edt_name)).setText("葡萄汁 1L");
        ((TextView) add.findViewById(R.id.edt_keyWords)).setText("葡萄 果汁");

        add.findViewById(R.id.category_layout).performClick();
        View row = inDialog("饮料");
        assertNotNull("server categories listed", row);
        while (row.findViewById(R.id.show_in) == null) row = (View) row.getParent();
        row.findViewById(R.id.show_in).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();

        add.findViewById(R.id.unit_layout).performClick();
        Activity unit = follow("rs.dhb.manager.goods.activity.MAddUnitActivity");
        assertNotNull("unit setting opened", unit);
        // The condition never holds, so this only lets 500 ms pass before the unit row is tapped.
        waitFor(() -> false, 500);
        unit.findViewById(R.id.unit_layout).performClick();
        assertTrue("server unit picked", tapInDialog("箱"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertEquals("unit picked", "箱", ((TextView) unit.findViewById(R.id.unit)).getText().toString());
        waitFor(() -> false, 300);
        unit.findViewById(R.id.ok_btn).performClick();
        // Checked at once rather than polled, and the last toast is included to explain a failure.
        assertTrue("unit setting closes: " + lastToast(), unit.isFinishing());
        returnResult(add, unit);

        add.findViewById(R.id.price_layout).performClick();
        Activity price = follow("rs.dhb.manager.goods.activity.MSinglePriceAddActivity");
        assertNotNull("price setting opened", price);
        // Reads the page's private priceData field by reflection, and uses its being set as the
        // sign that server data has arrived.
        assertTrue("price setting loaded from the server", waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(price, "priceData") != null, TIMEOUT_MS));
        ((TextView) price.findViewById(R.id.edt_order_price)).setText("36");
        price.findViewById(R.id.btn_ok).performClick();
        returnResult(add, price);

        add.findViewById(R.id.save_btn).performClick();
        // One-slot holder, filled inside the polled lambda so the goods found can be checked
        // afterwards.
        ShopState.Goods[] made = new ShopState.Goods[1];
        assertTrue("server holds the new goods: " + lastToast(), waitFor(() -> {
            for (ShopState.Goods g : DevServer.state().goods.values()) if ("葡萄汁 1L".equals(g.name)) made[0] = g;
            return made[0] != null;
        }, TIMEOUT_MS));
        // The expected values are the category picked by name, the unit "箱", the 36 typed on the
        // price page and the keywords typed into the form.
        assertEquals("10", made[0].categoryId);
        assertEquals("箱", made[0].units);
        assertEquals(36.0, made[0].price, 0.001);
        assertEquals("the goods keeps its search words", "葡萄 果汁", made[0].keywords);
        assertTrue("the saved goods closes the form: " + lastToast(), waitFor(() -> add.isFinishing() && "商品已保存".equals(lastToast()), TIMEOUT_MS));
    }
}
