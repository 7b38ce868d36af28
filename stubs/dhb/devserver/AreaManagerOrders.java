// Stand-in for the shop's backend (outside server): calls of the app's ManagerOrders part.
package dhb.devserver;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

class AreaManagerOrders extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject val) {
        switch (ca) {
            case "SynManager/synStaffList":
                return Api.ok(Api.m("list", Collections.singletonList(Api.m("staff_id", "301", "staff_name", "王经理"))));
            case "Manager/getUnionCompanies":
                return Api.ok(Collections.singletonList(Api.m("company_id", st.companyId, "company_name", st.companyName, "whole_price_status", "T")));
        }
        return null;
    }
}
