/*
 * Sends order-related page requests through a one-time notice dialog before
 * NavigationHelper.navigate, and opens client and screening pages directly. handleOrderRoute
 * decides whether a route is an order route, and showConfirmAndRoute stores a per-route flag in
 * PrefsStore once the user asks not to see the notice again. The pay-method jump sends a broadcast
 * carrying an event and then closes every activity except MHomeActivity.
 */
package rs.dhb.manager.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.io.Serializable;
import java.util.Map;

import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.custom.activity.MCustomScreenningActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.JumpMPayMethodChoiseActivityByClientEvent;
import rs.dhb.manager.view.DHBDialog;

/**
 * 订单页面路由
 * 方便走业务分级线上和线下的跳转逻辑
 * 建议所有订单页面跳转都放到这里
 */
public class OrderRouter {

    /**
     * 在这里根据业务分级跳转
     * 先看目前 一级线下 二级线上
     * @param subPageOrderRecepts 二级页面
     */
    public static boolean handleOrderRoute(Context context, String subPageOrderRecepts) {
        // Returns true only for VALET, VALET_RETURN and MOCK, which it takes over. Any other route
        // returns false so the caller can handle it. Sale and return share one preference key, so
        // dismissing the notice for one also hides it for the other.
        switch (subPageOrderRecepts){
            //一级线下单
            case RouteConstants.ManagerRoutes.OrderRoutes.VALET:
            case RouteConstants.ManagerRoutes.OrderRoutes.VALET_RETURN:
                showConfirmAndRoute(context, subPageOrderRecepts, "SP_ORDER_VALET" ,context.getString(R.string.string_offline_content));
                return true;
            //二级线上单
            case RouteConstants.ManagerRoutes.OrderRoutes.MOCK:
                showConfirmAndRoute(context, subPageOrderRecepts,"SP_ORDER_VALET_ONLINE", context.getString(R.string.string_online_content));
                return true;
        }
        return false;
    }

    /**
     * 跳转到支付方式选择
     */
    public static void jumpToPayMethodChoice(Activity activity){
        // Type 1 is set on the event before the broadcast; whoever receives it reads the value.
        JumpMPayMethodChoiseActivityByClientEvent event = new JumpMPayMethodChoiseActivityByClientEvent();
        event.setType(1);
        sendJumpBroadcast(activity,event);
        //关闭MHomeActivity之上的页面
        ActivityStack.finishAllExcept(MHomeActivity.class.getCanonicalName());
    }
    /**
     * 发送跳转到支付方式选择页的广播
     */
    public static void sendJumpBroadcast(Activity activity, JumpMPayMethodChoiseActivityByClientEvent event) {
        if (activity != null) {
            // No broadcast is sent when activity is null. A null event still sends the action,
            // just without the "KEY_JUMP_MPAY_PAGE_OBJECT" extra.
            Intent intent = new Intent("broadcast_action_jump_manager_pay_page_by_client");
            if (event != null) {
                intent.putExtra("KEY_JUMP_MPAY_PAGE_OBJECT", event);
            }
            activity.sendBroadcast(intent);
        }
    }

    //显示确认弹窗并导航
    private static void showConfirmAndRoute(Context context,String targetPage,String sp, String message ) {

        // The flag becomes true only after the negative button is pressed. Both buttons navigate
        // to the same target; only the negative one also saves the flag, so the dialog is skipped
        // on later calls.
        boolean show = PrefsStore.getBoolean(context.getApplicationContext(), sp);
        if (!show){
            DialogUtils.createButtonsDialog(context, new DHBDialog.ButtonClickListener() {
                @Override
                public void onPositiveClick(DHBDialog dialog, View v, Object obj) {
                    dialog.dismiss();
                    NavigationHelper.navigate(targetPage,  null);
                }

                @Override
                public void onNegativeClick(DHBDialog dialog, View v, Object obj) {
                    dialog.dismiss();
                    PrefsStore.putBoolean(context.getApplicationContext(), sp, true);
                    NavigationHelper.navigate( targetPage,  null);
                }
            }, message ,context.getString(R.string.string_online_btn_r),context.getString(R.string.string_online_btn_l)).show();
        }else {
            NavigationHelper.navigate( targetPage,  null);
        }
    }
    /**
     * 拜访客户
     */
    public static void openCustomPage(Activity activity) {

        // This check tolerates a missing systemInfo or add_client value; it
        // blocks access only when the value is exactly "F".
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getClient_manager() != null
                && "F".equals(MHomeActivity.systemInfo.getClient_manager().getAdd_client())) {
            IntentUtils.showToast((activity), "抱歉，您未开通该权限，无法操作！");//抱歉，您未开通该权限，无法操作！
            return;
        }
        Intent intent = new Intent(activity, MCustomActivity.class);
        // Request code 200 identifies this page's result in the calling activity's
        // onActivityResult.
        AppUtils.startActivityForResultWithAnim(intent, activity, 200);
    }

    /**
     * 打开筛选页面，
     */
    public static void openScreeningPage(Activity activity, Map<String, String> queryMap) {
        // The map is passed as a Serializable extra, so it must be a serializable implementation
        // such as the HashMap from parseQueryToMap. Request code 100 marks the result.
        Intent intent = new Intent(activity, MCustomScreenningActivity.class);
        if (queryMap != null)
            intent.putExtra("screen_map", (Serializable) queryMap);
        AppUtils.startActivityForResultWithAnim(intent, activity, 100);
    }
}
