/*
 * Opens goods 102's info page by going through its detail, then the edit form, then a tap on its
 * picture. It edits the price and barcode, adds one tag and checks the server's Goods object
 * afterwards. Saving is detected by polling the server's price. The barcode and tag list are then
 * compared directly.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MGoodsModifyTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    @Test
    public void goodsInfoPageSavesPriceAndBarcode() {
        ShopState.Goods g = DevServer.state().goods.get("102");
        // Gives the goods a picture on the dev server's port, so the edit form's image list gets
        // the single child that is tapped to reach MGoodsModifyActivity.
        g.picture = "http://127.0.0.1:" + DevServer.port() + "/img/102.jpg";
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        // The condition never holds, so this only lets a second pass on the detail page.
        waitFor(() -> false, 1000);
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        RecyclerView imgs = edit.findViewById(R.id.img_list);
        assertTrue("server picture shown", waitFor(() -> imgs.getChildCount() == 1, TIMEOUT_MS));
        imgs.getChildAt(0).findViewById(R.id.img).performClick();
        Activity modify = follow(PKG + "MGoodsModifyActivity");
        assertNotNull("goods modify opened", modify);
        TextView price = modify.findViewById(R.id.od_price_d);
        assertTrue("info page shows the server's goods: " + visibleTexts(modify),
                waitFor(() -> "9.00".equals(price.getText().toString()) && findText(modify.getWindow().getDecorView(), g.name) != null, TIMEOUT_MS));
        assertEquals(g.barcode, ((TextView) modify.findViewById(R.id.code_d)).getText().toString());
        price.setText("1.8");
        ((TextView) modify.findViewById(R.id.code_d)).setText("6901234567892");
        assertTrue("the shop's tags offered", tapText(modify, DevServer.state().tags.get("3")));
        modify.findViewById(R.id.btn_ok).performClick();
        // The price is compared with == against 1.8, the value typed into the field.
        assertTrue("server price changed: " + g.price + " " + lastToast(), waitFor(() -> g.price == 1.8, TIMEOUT_MS));
        assertEquals("6901234567892", g.barcode);
        // The list order is the existing tag "1" first, then "3", the one tapped on the page.
        assertEquals("the goods keeps its tag and takes the one chosen", java.util.Arrays.asList("1", "3"), g.tags);
        assertTrue("page closes after saving", waitFor(modify::isFinishing, TIMEOUT_MS));
    }
}
