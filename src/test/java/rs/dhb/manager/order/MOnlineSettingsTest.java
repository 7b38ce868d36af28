/*
 * Tests shop settings that add rows to online ordering. Each test sets a ShopState flag before the
 * screens load, then uses the new row. filterOpen and confirmNarrows share the goods chooser's
 * filter flow for the split type and off-sale filters. The VAT invoice test seeds an invoice
 * record for the client and follows it onto the submitted order.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.view.CommonInputItemView;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Online ordering rows a shop setting shows: the goods filter's 拆单类型 (enabled_analyse_order) and 停售 (order_app_translation_forbid, off-sale goods tagged),
 *  the VAT invoice (added_tax_invoice). */
public class MOnlineSettingsTest extends OnlineCartTestBase {

    /** The online cart's goods chooser with its filter open; returns the chooser. */
    private Activity filterOpen(ShopState st, ShopState.Goods listed) {
        // Client 1001 is used because it is the client the goods are seeded for.
        Activity cart = openCart(st.clients.get("1001"));
        cart.findViewById(R.id.chooseCategoryTv).performClick();
        Activity cat = follow("rs.dhb.manager.order.activity.MOnLineCategoryActivity");
        assertNotNull("goods chooser started", cat);
        // The test waits until the list has loaded from the server before opening the filter, so
        // the filter applies to a full list.
        assertTrue("goods chooser lists " + listed.name + ": " + visibleTexts(cat), shows(cat, listed.name));
        cat.findViewById(R.id.filterTv).performClick();
        return cat;
    }

    /** Confirms the filter; the chooser then lists the goods kept and not the one left out. */
    private void confirmNarrows(Activity cat, ShopState.Goods kept, ShopState.Goods out) {
        // The confirm button is reached by finding its label and climbing to the popup that holds
        // confirmTv.
        View pop = findText(cat.getWindow().getDecorView(), "确定");
        while (pop.findViewById(R.id.confirmTv) == null) pop = (View) pop.getParent();
        pop.findViewById(R.id.confirmTv).performClick();
        // Both conditions are checked in the same poll, so the test passes only once the reloaded
        // list holds one goods and not the other.
        assertTrue("list narrowed to " + kept.name + ": " + visibleTexts(cat), waitFor(() -> findText(cat.getWindow().getDecorView(), kept.name) != null
                && findText(cat.getWindow().getDecorView(), out.name) == null, TIMEOUT_MS));
    }

    @Test
    public void splitTypeFilterNarrowsGoods() {
        ShopState st = DevServer.state();
        // The split type flag is set before the chooser opens, so the filter builds its 拆单类型 row.
        st.analyseOrder = true;
        ShopState.Goods whole = st.goods.get("101"), loose = st.goods.get("103");
        Activity cat = filterOpen(st, whole);
        View key = findText(cat.getWindow().getDecorView(), "拆单类型");
        assertTrue("split type row shown", key != null && key.isShown());
        // The value view sits in the same row as the key label.
        View value = ((View) key.getParent()).findViewById(R.id.valueTv);
        // The test waits for the row to be laid out with a height, since clicking before then does
        // not open the choices.
        assertTrue("split type row laid out: " + key.getHeight() + " " + ((View) key.getParent()).getTop(), waitFor(() -> value.isShown() && key.getHeight() > 0, TIMEOUT_MS));
        value.performClick();
        // splitTypes maps a goods' splitType to the label the server offers, so tapping that label
        // picks the loose goods' type.
        assertTrue("server's split types offered: " + visibleTexts(cat), waitFor(() -> tapText(cat, st.splitTypes.get(loose.splitType)), TIMEOUT_MS));
        confirmNarrows(cat, loose, whole);
    }

    @Test
    public void offSaleFilterNarrowsGoods() {
        ShopState st = DevServer.state();
        st.forbidFilter = true;
        ShopState.Goods normal = st.goods.get("101"), offSale = st.goods.get("104");
        // This is set before the chooser loads, so the server reports goods 104 with this value.
        offSale.translation = "3";
        Activity cat = filterOpen(st, normal);
        assertTrue("停售 offered", waitFor(() -> tapText(cat, "停售"), TIMEOUT_MS));
        confirmNarrows(cat, offSale, normal);
        TextView name = (TextView) findText(cat.getWindow().getDecorView(), offSale.name);
        assertTrue("off-sale goods tagged 停售: " + name.getText(), name.getText().toString().contains("停售"));
    }

    @Test
    public void vatInvoiceChosenForOnlineOrder() {
        ShopState st = DevServer.state();
        st.vatInvoice = true;
        // This seeds client 1001's default VAT invoice, which the invoice screen should fill in
        // from the server; type "Z" is what the order must carry at the end.
        ShopState.Invoice vat = new ShopState.Invoice();
        vat.id = "73"; vat.clientId = "1001"; vat.type = "Z"; vat.title = "城东便利店有限公司"; vat.taxpayerNumber = "91110105000000003X";
        vat.bank = "中国银行朝阳支行"; vat.bankAccount = "6216000000000003"; vat.registerAddress = "北京市朝阳区建国路1号"; vat.registerTel = "010-60000001";
        vat.isDefault = true;
        st.invoices.put(vat.id, vat);
        inServerCart("1001", "101", 2);
        int before = st.orders.size();
        Activity cart = openCart(st.clients.get("1001"));
        assertTrue("cart lists the goods: " + visibleTexts(cart), shows(cart, st.goods.get("101").name));
        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertTrue("form shows the invoice row", confirm != null && shows(confirm, confirm.getString(R.string.buxuyao_m25)));
        findText(confirm.getWindow().getDecorView(), confirm.getString(R.string.buxuyao_m25)).performClick();
        Activity invoice = follow("rs.dhb.manager.order.activity.MOnLineInvoiceChoiceActivity");
        assertNotNull("invoice choice started", invoice);
        // The VAT option only has to be shown because vatInvoice was switched on above.
        assertTrue("VAT invoice offered", invoice.findViewById(R.id.invoice_check_layout3).isShown());
        invoice.findViewById(R.id.invoice_check_layout3).performClick();
        // The title and the bank account stand for the whole pre-filled form; both must match the
        // seeded record.
        assertTrue("the client's VAT invoice filled in: " + visibleTexts(invoice), waitFor(() -> vat.title.equals(
                ((CommonInputItemView) invoice.findViewById(R.id.invoiceAddTitleView)).getRightEt().getText().toString())
                && vat.bankAccount.equals(((CommonInputItemView) invoice.findViewById(R.id.invoiceAddBankView)).getRightEt().getText().toString()), TIMEOUT_MS));
        invoice.findViewById(R.id.tv_save).performClick();
        // The invoice screen's result is handed to the order form by hand.
        shadowOf(confirm).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertTrue("form shows the chosen invoice: " + visibleTexts(confirm), shows(confirm, vat.title));
        confirm.findViewById(R.id.submitOrderTv).performClick();
        assertTrue("server holds the online order", waitFor(() -> st.orders.size() > before, TIMEOUT_MS));
        ShopState.Order o = null;
        for (ShopState.Order x : st.orders.values()) o = x;
        // The newest order is checked for the VAT type and the seeded title.
        assertTrue("order carries the VAT invoice: " + o.invoiceType + " " + o.invoiceTitle, "Z".equals(o.invoiceType) && vat.title.equals(o.invoiceTitle));
    }
}
