/*
 * Shows a web page whose address and header title both come from the launching Intent's "url" and
 * "title" string extras, and leaves all page loading to BaseWebActivity.
 */
package rs.dhb.manager.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.dhb.base.activity.BaseWebActivity;

import rs.dhb.manager.Utils.RouteConstants;

/** 我的提成: the salesman's commission web page; NavigationHelper hands it "url" and "title". */
@Route(path = RouteConstants.ManagerRoutes.STAFF_COMMISSION)
public class MStaffCommissionActivity extends BaseWebActivity {

    @Override
    protected String getHeadTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }
}
