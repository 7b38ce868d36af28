/*
 * Sets a container unit on goods 101 with double units switched on in the dev server. It goes from
 * the goods form into the unit screen, picks the server's container unit from a dialog and enters
 * a rate of 24 base units per container. The result is returned by hand and the form is saved. The
 * server goods must keep its base unit and now hold the container unit and its rate.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.goods.MAddGoodsTest.returnResult;
import static rs.dhb.manager.goods.MAddGoodsTest.tapInDialog;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MUnitsTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    @Test
    public void containerUnitWithRateSavedToServer() {
        // Set before the goods screens load, so that the unit screen shows its larger-unit
        // section.
        DevServer.state().doubleUnits = true;
        ShopState.Goods g = DevServer.state().goods.get("101");
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        waitFor(() -> false, 1000);
        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow(PKG + "MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        assertTrue("edit form loads the goods", waitFor(() -> g.name.equals(((TextView) edit.findViewById(R.id.edt_name)).getText().toString()), TIMEOUT_MS));
        edit.findViewById(R.id.unit_layout).performClick();
        Activity unit = follow(PKG + "MAddUnitActivity");
        assertNotNull("unit setting opened", unit);
        assertTrue("server's base unit shown", waitFor(() -> "瓶".equals(((TextView) unit.findViewById(R.id.unit)).getText().toString()), TIMEOUT_MS));
        assertTrue("larger units offered", unit.findViewById(R.id.big_layout).isShown());
        // unit_layout3 opens the unit picker dialog; the tapped unit is confirmed with that
        // dialog's btn.
        unit.findViewById(R.id.unit_layout3).performClick();
        assertTrue("server unit picked", tapInDialog("箱"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertEquals("箱", ((TextView) unit.findViewById(R.id.unit2)).getText().toString());
        ((TextView) unit.findViewById(R.id.unit_p)).setText("24");
        // A short fixed wait after typing the rate, before the OK click.
        waitFor(() -> false, 300);
        unit.findViewById(R.id.ok_btn).performClick();
        assertTrue("unit setting closes: " + lastToast(), unit.isFinishing());
        returnResult(edit, unit);
        // The form sums up both units in one line: base 瓶 with 24 per 箱 reads 瓶(箱=24瓶).
        assertEquals("瓶(箱=24瓶)", ((TextView) edit.findViewById(R.id.unit)).getText().toString());
        // Only the form's save sends the units, so the check polls the server goods until
        // containerUnits changes.
        edit.findViewById(R.id.save_btn).performClick();
        assertTrue("server holds the container unit: " + g.containerUnits + " " + lastToast(), waitFor(() -> "箱".equals(g.containerUnits), TIMEOUT_MS));
        assertEquals(24, g.containerRate, 0.001);
        assertEquals("瓶", g.units);
    }
}
