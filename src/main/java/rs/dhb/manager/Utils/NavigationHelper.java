/*
 * Gives one static entry point for ARouter navigation that checks permissions and rewrites some
 * routes before building the route. navigate first checks per-route permissions against
 * MHomeActivity.systemInfo and AppUtils.businessMode, showing a toast and stopping when access is
 * refused. It then rewrites certain paths, either to the shared fragment container with a
 * "fragmentid" extra or to the VALET page with a "scene" extra, or it starts a client chooser
 * directly. The two parse helpers turn "k=v&k2=v2" query strings into a Bundle or a Map for use as
 * route extras.
 */
package rs.dhb.manager.Utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.custom.activity.MCommonClientChooseActivity;
import rs.dhb.manager.goods.present.MOpenOrderPresenter;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * @desc:路由跳转，并处理特殊逻辑跳转，所有路由跳转尽量放到这个类中
 */
public class NavigationHelper {
    /**
     * Eagerly created singleton. The private constructor below stops any other instance, although
     * every method shown is static.
     */
    private static final NavigationHelper INSTANCE = new NavigationHelper();

    private NavigationHelper() {
    }

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Permission checks run before any rewriting, so a refused route never reaches ARouter. When
     * systemInfo is null, every systemInfo-based check is skipped and navigation goes ahead.
     */
    public static void navigate(String path, Bundle defaultBundle) {
        Context context = DhbApplication.getAppContext();
        //一级订单 无权限处理  二级线下单和线上单 见OrderRouter
        if (RouteConstants.ManagerRoutes.OrderRoutes.VALET.equals(path) || RouteConstants.ManagerRoutes.OrderRoutes.VALET_RETURN.equals(path)) {
            // Blocks the sale and return order pages only when neither order rights nor return
            // rights is "T". Holding either one opens both.
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null &&
                    !"T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights()) && !"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())) {
                IntentUtils.showToast(context, context.getString(R.string.zanwugai_w2q));//您没有这个权限
                return;
            }
        }
        if (RouteConstants.ManagerRoutes.ClientRoutes.CLIENT_ADD.equals(path)) {
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getClient_manager() != null && "F".equals(MHomeActivity.systemInfo.getClient_manager().getAdd_client())) {
                IntentUtils.showToast(context, "抱歉，您未开通该权限，无法操作！");//抱歉，您未开通该权限，无法操作！
                return;
            }
        }
        if (RouteConstants.ManagerRoutes.STAFF_COMMISSION.equals(path)) {
            if (MHomeActivity.systemInfo != null) {
                String isSalesman = MHomeActivity.systemInfo.getIs_salesman(); //F禁用 T启用
                if (!"T".equals(isSalesman)) {
                    IntentUtils.showToast(context, "抱歉，您未开通该权限，无法操作！");//抱歉，您未开通该权限，无法操作！
                    return;
                }
            }
        }
        if (RouteConstants.ManagerRoutes.UNION_MANAGEMENT.equals(path)) {
            // Unlike the checks above, this one does not depend on systemInfo: any business mode
            // other than "coll_affiliate" is refused.
            if (!"coll_affiliate".equals(AppUtils.businessMode)) {
                IntentUtils.showToast(context, "抱歉，您未开通该权限，无法操作！");//抱歉，您未开通该权限，无法操作！
                return;
            }
        }

        // A Bundle passed in by the caller is written into directly, so the extras added below
        // appear in the caller's own object.
        Bundle bundle = defaultBundle != null ? defaultBundle : new Bundle();
        // These three routes share one container page. The original path is swapped for
        // FRAGMENT_CONTAINER, and the int under "fragmentid" tells the container which content to
        // show.
        if (RouteConstants.ManagerRoutes.SALES_STAFF_REPORT.equals(path)) {
            bundle.putInt("fragmentid", -614095021);
            path = RouteConstants.ManagerRoutes.FRAGMENT_CONTAINER;
        } else if (RouteConstants.ManagerRoutes.OrderRoutes.ORDER_STOCK.equals(path)) {//进货单
            bundle.putInt("fragmentid", -1831586140);
            path = RouteConstants.ManagerRoutes.FRAGMENT_CONTAINER;
        } else if (RouteConstants.ManagerRoutes.SUGGESTION_FEEDBACK.equals(path)) {
            bundle.putInt("fragmentid", 179306397);
            path = RouteConstants.ManagerRoutes.FRAGMENT_CONTAINER;
        } else if (RouteConstants.ManagerRoutes.STAFF_COMMISSION.equals(path)) {
            String skey = AppUtils.skey;
            String url = "http://mobile-test.example/salesmen/index.html?skey=";
            // The test-host address is the default. The production address is used only when
            // C.BaseUrl matches one of the two configured bases, and the session skey is added to
            // the end.
            if (C.BaseUrl.equals(C.getBaseTestHttps()) || C.BaseUrl.equals(C.getBase())) {
                url = "https://mobile.example/salesmen/index.html?skey=";
            }
            bundle.putString("url", url + skey);
            bundle.putString("title", AppUtils.appContext.getString(R.string.my_commission));//我的提成
        } else if (RouteConstants.ManagerRoutes.OrderRoutes.OPEN_ORDER_ONLINE.equals(path)) {//线上单需要先选客户
            // Online orders need a client chosen first, so this branch starts the chooser activity
            // and returns without calling ARouter.
            MCommonClientChooseActivity.start(DhbApplication.getAppContext(), MOpenOrderPresenter.ORDER_TYPE.TYPE_ONLINE.toString());
            return;
        } else if (RouteConstants.ManagerRoutes.OrderRoutes.VALET.equals(path) || RouteConstants.ManagerRoutes.OrderRoutes.VALET_RETURN.equals(path)) {//线下单(销售单/退货单)
            // Both routes open the VALET page, and "scene" tells them apart: 1 for VALET_RETURN, 0
            // for VALET.
            bundle.putInt("scene", RouteConstants.ManagerRoutes.OrderRoutes.VALET_RETURN.equals(path) ? 1 : 0);
            path = RouteConstants.ManagerRoutes.OrderRoutes.VALET;
        }


        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation();
    }

    /**
     * Null or empty input is returned as it is, and a path that already starts with "/" is
     * unchanged, e.g. "m/goods/add" becomes "/m/goods/add".
     */
    public static String ensureLeadingSlash(String str) {
        return TextUtils.isEmpty(str) || str.startsWith("/") ? str : "/" + str;
    }

    /**
     * Returns null, not an empty Bundle, for null or empty input. When a key repeats, the later
     * pair wins, e.g. "a=1&a=2" stores a="2".
     */
    public static Bundle parseQueryToBundle(String queryStr) {
        if (TextUtils.isEmpty(queryStr)) return null;
        // 拆分键值对
        String[] kvString = queryStr.split("&");
        Bundle bundle = new Bundle();
        for (String kv : kvString) {
            String[] kvArray = kv.split("=", 2);
            // A pair without "=" maps to an empty value, and in "a=b=c" the value is "b=c".
            bundle.putString(kvArray[0], kvArray.length > 1 ? kvArray[1] : "");
        }
        return bundle;
    }

    /**
     * Same parsing as parseQueryToBundle but into a HashMap, which can be passed as the
     * Serializable "screen_map" extra in OrderRouter.openScreeningPage.
     */
    public static Map<String, String> parseQueryToMap(String queryStr) {
        if (TextUtils.isEmpty(queryStr)) return null;
        String[] kvString = queryStr.split("&");
        Map<String, String> map = new HashMap<>();
        for (String kv : kvString) {
            String[] kvArray = kv.split("=", 2);
            map.put(kvArray[0], kvArray.length > 1 ? kvArray[1] : "");
        }
        return map;
    }
}
