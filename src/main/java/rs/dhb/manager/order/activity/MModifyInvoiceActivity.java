/*
 * Opens the shared company info screen with the manager layout activity_m_company_info.
 */
package rs.dhb.manager.order.activity;

import com.rs.ipc.R;
import com.rs.dhb.me.base.CompanyInfoActivity;

public class MModifyInvoiceActivity extends CompanyInfoActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_m_company_info;
    }
}
