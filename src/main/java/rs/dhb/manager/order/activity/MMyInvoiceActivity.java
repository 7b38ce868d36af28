/*
 * Opens the shared invoice info screen for the "manager" role, using the manager layout
 * activity_m_my_invoice.
 */
package rs.dhb.manager.order.activity;

import com.rs.ipc.R;
import com.rs.dhb.me.base.MyInvoiceActivity;

// 发票信息
public class MMyInvoiceActivity extends MyInvoiceActivity {


    @Override
    protected String getInvoiceRole() {
        return "manager";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_m_my_invoice;
    }
}
