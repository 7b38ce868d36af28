/*
 * Places valet orders through the form's invoice and work-task pickers and checks the stored
 * order. Each test sets a flag on the server state before opening the valet screen, then chooses
 * client 1001 and goods 101 with express dispatch. It drives the picker screens, returns their
 * results to the form with deliver, and reads the new order with placed(before), using the order
 * count taken just before the submit.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The valet order form's invoice (MInvoiceChoiceActivity, MMyInvoiceActivity) and work task (MWorkTaskChoiseActivity): the order placed carries the choice. */
public class MValetInvoiceTaskTest extends ValetTestBase {

    @Test
    public void plainInvoiceChosenForTheOrder() {
        ShopState st = DevServer.state();
        // plainInvoice is set before valet() so that every screen opened afterwards loads with it.
        st.plainInvoice = true;
        // A second invoice for client 1001 beside invoice 71, so picking it from the list gives a
        // different title from the default that is filled in first.
        ShopState.Invoice other = new ShopState.Invoice();
        other.id = "72"; other.clientId = "1001"; other.title = "城东便利店二分店"; other.taxpayerNumber = "91110105000000002X";
        st.invoices.put(other.id, other);
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        Activity cart = form(valet, st.goods.get("101"));
        dispatch(cart, "快递");
        cart.findViewById(R.id.order_invoice).performClick();
        Activity choice = follow("rs.dhb.manager.order.activity.MInvoiceChoiceActivity");
        assertNotNull("invoice choice started", choice);
        choice.findViewById(R.id.invoice_check_layout2).performClick();
        // Invoice 71's title is what the test expects filled in as the client's default once the
        // second option is tapped.
        assertTrue("the client's default invoice filled in: " + visibleTexts(choice), shows(choice, st.invoices.get("71").title));
        choice.findViewById(R.id.select_normal_invoice).performClick();
        Activity mine = follow("rs.dhb.manager.order.activity.MMyInvoiceActivity");
        assertTrue("the client's invoices listed: " + (mine == null ? "" : visibleTexts(mine)), mine != null && shows(mine, other.title));
        tapText(mine, other.title);
        // The result travels in two steps: from the invoice list back to the choice screen here,
        // then from the choice screen to the form after saving.
        deliver(choice, mine);
        assertTrue("chosen invoice filled in", waitFor(() -> other.title.equals(((TextView) choice.findViewById(R.id.invoice_title_et1)).getText().toString()), TIMEOUT_MS));
        choice.findViewById(R.id.tv_save).performClick();
        deliver(cart, choice);
        int before = st.orders.size();
        tapForm(cart, R.id.addBtn);
        ShopState.Order o = placed(before);
        // The order must record type P together with the second invoice's title, not the default
        // one's.
        assertTrue("order asks for that plain invoice: " + o.invoiceType + " " + o.invoiceTitle, "P".equals(o.invoiceType) && other.title.equals(o.invoiceTitle));
    }

    @Test
    public void workTaskChosenForTheOrder() {
        ShopState st = DevServer.state();
        // issOn is set before valet() so that every screen opened afterwards loads with it.
        st.issOn = true;
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        Activity cart = form(valet, st.goods.get("101"));
        dispatch(cart, "快递");
        cart.findViewById(R.id.shop_method2).performClick();
        // Always-false wait: pauses 300 ms after tapping shop_method2, before the task row is
        // tapped.
        waitFor(() -> false, 300);
        cart.findViewById(R.id.task_method_layout).performClick();
        Activity tasks = follow("rs.dhb.manager.veltevel.activity.MWorkTaskChoiseActivity");
        assertTrue("the server's work tasks listed", tasks != null && shows(tasks, "门店铺货"));
        // The task is picked by its code JOB-002; the form is then expected to show T-007 and the
        // order to carry job task id 802.
        tapText(tasks, "JOB-002");
        deliver(cart, tasks);
        assertTrue("form shows the task: " + visibleTexts(cart), shows(cart, "T-007"));
        int before = st.orders.size();
        tapForm(cart, R.id.addBtn);
        assertTrue("order booked under the task", "802".equals(placed(before).jobTaskId));
    }
}
