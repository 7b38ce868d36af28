/*
 * Edits goods 101 from its detail screen, through the goods form and the price screen, into the
 * tier-price screen. It sets three quantity tiers, saves, and then checks the server's stagePrices
 * map. Each child screen's result is handed back by hand with returnResult, child to parent,
 * before the parent is used again. A first try with a falling third tier must be refused and keep
 * the tier screen open.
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

public class MStagePriceTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    @Test
    public void quantityTierPricesSavedToServer() {
        ShopState.Goods g = DevServer.state().goods.get("101");
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        // The predicate never holds, so this is a fixed one-second wait before the edit button is
        // clicked.
        waitFor(() -> false, 1000);
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        assertTrue("edit form loads the goods", waitFor(() -> g.name.equals(((TextView) edit.findViewById(R.id.edt_name)).getText().toString()), TIMEOUT_MS));
        edit.findViewById(R.id.price_layout).performClick();
        Activity price = follow(PKG + "MSinglePriceAddActivity");
        assertNotNull("price setting opened", price);
        // The price screen starts from the server's price, shown with two decimals.
        assertTrue("server price shown", waitFor(() -> "8.50".equals(((TextView) price.findViewById(R.id.edt_order_price)).getText().toString()), TIMEOUT_MS));
        // The switch is turned on before the status row is clicked; that click then opens the tier
        // screen.
        price.findViewById(R.id.stage_price_switch).performClick();
        price.findViewById(R.id.stage_price_status).performClick();
        Activity stage = follow(PKG + "MStagePriceSettingActivity");
        assertNotNull("tier prices opened", stage);
        // The tier screen's unit label shows the goods' base unit from the server.
        assertEquals("瓶", ((TextView) stage.findViewById(R.id.price_base_unit2)).getText().toString());
        ((TextView) stage.findViewById(R.id.edt_order_price)).setText("8.5");
        ((TextView) stage.findViewById(R.id.stage_edt2)).setText("10");
        ((TextView) stage.findViewById(R.id.edt_order_price2)).setText("8");
        ((TextView) stage.findViewById(R.id.stage_edt3)).setText("5");
        ((TextView) stage.findViewById(R.id.edt_order_price3)).setText("7.5");
        // The tiers start at quantities 1, 10 and then 5. The third start is below the second, so
        // saving must be refused with a toast and the screen must stay open.
        stage.findViewById(R.id.ok_btn).performClick();
        assertTrue("tiers must rise: " + lastToast(), !stage.isFinishing() && !lastToast().isEmpty());
        ((TextView) stage.findViewById(R.id.stage_edt3)).setText("50");
        // With the third start raised to 50 the tiers rise 1, 10, 50, and the screen closes.
        stage.findViewById(R.id.ok_btn).performClick();
        assertTrue("tier prices close", stage.isFinishing());
        // Hands the tier result to the price screen, whose status row must then read as set.
        returnResult(price, stage);
        assertEquals("已设置", ((TextView) price.findViewById(R.id.stage_price_status)).getText().toString());
        price.findViewById(R.id.btn_ok).performClick();
        returnResult(edit, price);
        // Only the goods form's save sends the tiers to the server.
        edit.findViewById(R.id.save_btn).performClick();
        // The server keys tiers by starting quantity: 1 maps to 8.5, 10 to 8 and 50 to 7.5.
        assertTrue("server holds the tiers: " + g.stagePrices + " " + lastToast(), waitFor(() -> g.stagePrices.size() == 3, TIMEOUT_MS));
        assertEquals(8.5, g.stagePrices.get(1.0), 0.001);
        assertEquals(8.0, g.stagePrices.get(10.0), 0.001);
        assertEquals(7.5, g.stagePrices.get(50.0), 0.001);
    }
}
