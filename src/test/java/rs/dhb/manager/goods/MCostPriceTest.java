/*
 * Checks the cost price of an existing single-spec goods. With the server's costPrice flag on and
 * a stored cost of "6.50" for goods 102, the price page must show that value. A new value typed
 * there must reach the server once the edit form is saved. The flow goes from detail to edit form
 * to price page, then uses returnResult back to the form before saving. The last check shows that
 * the whole price stays at 9.0.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.goods.MAddGoodsTest.returnResult;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** With show_cost_price on, a single-spec goods' price page shows its cost price from the server and saves a new one. */
public class MCostPriceTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    @Test
    public void costPriceShownAndSaved() {
        ShopState st = DevServer.state();
        // The flag and the seeded cost are set before the detail is opened, so the first requests
        // already carry them.
        st.costPrice = true;
        ShopState.Goods g = st.goods.get("102");
        st.costPrices.put(g.id, "6.50");
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        assertTrue("edit offered", waitFor(() -> detail.findViewById(R.id.goodsdetail_mdf).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        assertTrue("edit form loads the goods", waitFor(() -> g.name.equals(((TextView) edit.findViewById(R.id.edt_name)).getText().toString()), TIMEOUT_MS));
        edit.findViewById(R.id.price_layout).performClick();
        Activity price = follow(PKG + "MSinglePriceAddActivity");
        assertNotNull("price setting opened", price);
        TextView cost = price.findViewById(R.id.edt_get_price);
        assertTrue("server's cost price shown: " + visibleTexts(price), waitFor(() -> cost.isShown() && "6.50".equals(cost.getText().toString()), TIMEOUT_MS));
        cost.setText("6.8");
        price.findViewById(R.id.btn_ok).performClick();
        returnResult(edit, price);
        edit.findViewById(R.id.save_btn).performClick();
        // The test expects the typed 6.8 back in two-decimal form, "6.80", under the goods' id.
        assertTrue("server holds the new cost price: " + lastToast(), waitFor(() -> "6.80".equals(st.costPrices.get(g.id)), TIMEOUT_MS));
        assertEquals("whole price kept", 9.0, g.price, 0.001);
    }
}
