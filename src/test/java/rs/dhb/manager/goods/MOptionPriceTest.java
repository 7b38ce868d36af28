/*
 * Sets option prices on goods 102 and checks what the server stores. optionPrices goes from detail
 * to edit form, turns options on and taps the price row, which opens MOptionsPriceAddActivity. A
 * spec slot there opens MOptionsSetActivity, and the options tapped there come back as rows after
 * returnResult. The first test prices the second option and saves, expecting both options with
 * exactly one priced. The second test fills the second spec slot and deletes a row, expecting the
 * other to stay.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.goods.MAddGoodsTest.returnResult;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOptionPriceTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    /** Goods detail → modify → options on → the option price page of the goods. */
    private Activity optionPrices(ShopState.Goods g) {
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        // The condition never holds, so this only lets a second pass on the detail page before
        // editing.
        waitFor(() -> false, 1000);
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        assertTrue("edit form loads the goods", waitFor(() -> g.name.equals(((TextView) edit.findViewById(R.id.edt_name)).getText().toString()), TIMEOUT_MS));
        // The options switch must be on before the price row is tapped, so that the option price
        // page opens and not the single price page.
        edit.findViewById(R.id.options_switch).performClick();
        edit.findViewById(R.id.price_layout).performClick();
        Activity prices = follow(PKG + "MOptionsPriceAddActivity");
        assertNotNull("option prices opened", prices);
        // Lets half a second pass so the option price page has settled before the caller taps it.
        waitFor(() -> false, 500);
        return prices;
    }

    @Test
    public void optionsWithTheirPriceSavedToServer() {
        ShopState.Goods g = DevServer.state().goods.get("102");
        Activity prices = optionPrices(g);
        prices.findViewById(R.id.options_layout1).performClick();
        Activity specs = follow(PKG + "MOptionsSetActivity");
        assertNotNull("spec choice opened", specs);
        // Waits until the spec name shows and its first option can be tapped. The second option on
        // the same list is tapped without polling.
        assertTrue("server's specs listed: " + visibleTexts(specs), waitFor(() -> findText(specs.getWindow().getDecorView(), "口味") != null
                && tapText(specs, "原味"), TIMEOUT_MS));
        assertTrue(tapText(specs, "低糖"));
        waitFor(() -> false, 300);
        // Closing with the back button is expected to finish the page at once, and returnResult
        // then carries the chosen options to the price page.
        specs.findViewById(R.id.ibtn_back).performClick();
        assertTrue("spec choice closes", specs.isFinishing());
        returnResult(prices, specs);
        assertEquals("口味", ((TextView) prices.findViewById(R.id.options1)).getText().toString());
        RecyclerView rows = prices.findViewById(R.id.options_lv);
        // Two rows are expected, one per option tapped, in tap order.
        assertTrue("chosen options listed: " + visibleTexts(prices), waitFor(() -> rows.getChildCount() == 2, TIMEOUT_MS));
        // Row 1 is the second option tapped. Its price page must propose the goods' 9.00 and name
        // that option.
        rows.getChildAt(1).findViewById(R.id.set_btn).performClick();
        Activity price = follow(PKG + "MOptionPriceSetActivity");
        assertNotNull("option price opened", price);
        TextView whole = price.findViewById(R.id.edt_order_price);
        assertTrue("goods price proposed", waitFor(() -> "9.00".equals(whole.getText().toString()), TIMEOUT_MS));
        assertEquals("低糖", ((TextView) price.findViewById(R.id.options_text)).getText().toString());
        whole.setText("9.6");
        price.findViewById(R.id.btn_ok).performClick();
        // This page is polled until it finishes after ok, and the toast is reported if it does
        // not.
        assertTrue("option price saved: " + lastToast(), waitFor(price::isFinishing, TIMEOUT_MS));
        returnResult(prices, price);
        waitFor(() -> false, 300);
        prices.findViewById(R.id.ok_btn).performClick();
        // Saving is detected once the server's goods holds both options.
        assertTrue("server goods sells the options: " + lastToast(), waitFor(() -> g.options.size() == 2, TIMEOUT_MS));
        // The options keep the order they were tapped in.
        assertEquals("[原味, 低糖]", g.options.stream().map(o -> o.name).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals(9.6, g.options.get(1).price, 0.001);
        // Exactly one option is expected with priceSet on, the second, which was priced at 9.6
        // above.
        assertEquals("one price set", 1, g.options.stream().filter(o -> o.priceSet).count());
    }

    /** Options chosen for the second spec only; deleting one row leaves the other. */
    @Test
    public void secondSpecRowDeleted() {
        ShopState.Goods g = DevServer.state().goods.get("102");
        Activity prices = optionPrices(g);
        // Uses the second spec slot, where the other test used the first.
        prices.findViewById(R.id.options_layout2).performClick();
        Activity specs = follow(PKG + "MOptionsSetActivity");
        assertTrue("server's specs listed: " + visibleTexts(specs), waitFor(() -> tapText(specs, "原味"), TIMEOUT_MS));
        assertTrue(tapText(specs, "低糖"));
        waitFor(() -> false, 300);
        specs.findViewById(R.id.ibtn_back).performClick();
        returnResult(prices, specs);
        RecyclerView rows = prices.findViewById(R.id.options_lv);
        assertTrue("chosen options listed: " + visibleTexts(prices), waitFor(() -> rows.getChildCount() == 2, TIMEOUT_MS));
        // Deleting row 0 must leave one row, the option tapped second.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue("the other option stays listed: " + visibleTexts(prices), waitFor(() -> rows.getChildCount() == 1, TIMEOUT_MS));
    }
}
