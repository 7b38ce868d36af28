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
            case "OrderManager/getJobTaskList":
                return Api.ok(Api.m("count", 1, "is_success", true, "list", Collections.singletonList(Api.m("id", "801", "job_no", "JOB-001",
                        "job_task_no", "T-001", "job_task_name", "年度供货", "has_income_with_tax", "T", "bill_name", ""))));
            case "SynManager/getReturnsList":
                return Api.ok(Api.m("count", "0", "cpage", "1", "hasNextPage", 0, "lastPageId", "", "whole_price_status", "T",
                        "list", Collections.emptyList()));
            case "OrderManager/getFreightFreeGoods":
                return Api.ok(Api.m("freeGoods", Collections.emptyList()));
            case "OrderManager/returnsContent": {
                String id = val.has("returns_id") ? val.get("returns_id").getAsString() : "";
                return Api.ok(Api.m("returns_id", id, "returns_num", "TH" + id, "status", "待审核", "returns_total", "0.00",
                        "client_info", Api.m("client_name", st.companyName), "log_returns", Collections.emptyList()));
            }
            case "OrderManager/getDistributionModeList":
                return Api.ok(Api.m("list", java.util.Arrays.asList(Api.m("id", "1", "name", "快递", "is_default", 1),
                        Api.m("id", "2", "name", "自提", "is_default", 0))));
            case "Manager/getUnionCompanies":
                return Api.ok(Collections.singletonList(Api.m("company_id", st.companyId, "company_name", st.companyName, "whole_price_status", "T")));
        }
        return null;
    }
}
