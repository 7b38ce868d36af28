/*
 * Sets a customer-type price for goods 102 through four stacked pages and checks that the server
 * stores it without touching the whole price. The chain runs edit form, single price page, level
 * price list, then per-type setting. Each inner page is closed with its ok button and its result
 * is passed outward with returnResult, innermost first. Only then is the edit form saved.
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

public class MLevelPriceTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    @Test
    public void customerTypePriceSavedToServer() {
        ShopState.Goods g = DevServer.state().goods.get("102");
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        // The condition never holds, so this only lets a second pass before editing.
        waitFor(() -> false, 1000);
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        assertTrue("edit form loads the goods", waitFor(() -> g.name.equals(((TextView) edit.findViewById(R.id.edt_name)).getText().toString()), TIMEOUT_MS));
        edit.findViewById(R.id.price_layout).performClick();
        Activity price = follow(PKG + "MSinglePriceAddActivity");
        assertNotNull("price setting opened", price);
        TextView whole = price.findViewById(R.id.edt_order_price);
        // "9.00" is goods 102's whole price formatted on the page, and seeing it means the server
        // data is in.
        assertTrue("server price shown: " + visibleTexts(price), waitFor(() -> "9.00".equals(whole.getText().toString()), TIMEOUT_MS));
        // The switch turns customer-type pricing on, and the status row then opens
        // MLevelPriceActivity.
        price.findViewById(R.id.level_price_switch).performClick();
        price.findViewById(R.id.level_price_status).performClick();
        Activity levels = follow(PKG + "MLevelPriceActivity");
        assertNotNull("customer-type prices opened", levels);
        assertTrue("server's customer types listed: " + visibleTexts(levels), waitFor(() -> tapText(levels, "VIP客户"), TIMEOUT_MS));
        Activity setting = follow(PKG + "MLevelPriceSettingActivity");
        assertNotNull("type price setting opened", setting);
        ((TextView) setting.findViewById(R.id.edt_order_price)).setText("8.2");
        ((TextView) setting.findViewById(R.id.edt_min_order)).setText("2");
        setting.findViewById(R.id.btn_ok).performClick();
        // The setting result must reach the level list before that list's ok is pressed, and the
        // same holds one level up for the price page.
        returnResult(levels, setting);
        levels.findViewById(R.id.ok_btn).performClick();
        returnResult(price, levels);
        price.findViewById(R.id.btn_ok).performClick();
        returnResult(edit, price);
        edit.findViewById(R.id.save_btn).performClick();
        // typePrices maps a type id to an array with the price in slot 0 and the minimum order in
        // slot 1. The test expects key "2" for the type it tapped by name, holding the 8.2 and 2
        // typed in.
        assertTrue("server holds the VIP price: " + g.typePrices + " " + lastToast(), waitFor(() -> g.typePrices.containsKey("2"), TIMEOUT_MS));
        assertEquals(8.2, g.typePrices.get("2")[0], 0.001);
        assertEquals(2, g.typePrices.get("2")[1], 0.001);
        // The whole price must stay at the seeded 9.0, shown as "9.00" earlier.
        assertEquals("whole price kept", 9.0, g.price, 0.001);
    }
}
