/*
 * Sends the user to one of several order-entry screens for a chosen customer.
 * commonJumpOpenOrderByType dispatches on the name of an ORDER_TYPE constant. TYPE_ALL goes to
 * showChooseOrderDialog, which lists the order kinds enabled in ConfigHelper. When more than one
 * is enabled, the picked value goes back into commonJumpOpenOrderByType; otherwise one path is
 * taken directly. Offline orders need the customer to be known to CartManager, and mock orders
 * navigate by route carrying only the client id. getTitleByType maps the same type strings to a
 * screen title.
 */
package rs.dhb.manager.goods.present;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.view.BottomListDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.ArrayList;

import app.cart.CartManager;

import rs.dhb.manager.Utils.NavigationHelper;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.order.activity.MOnLineCartActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;

public class MOpenOrderPresenter {


    /**
     * Used to start activities, build the dialog and read string resources, so it must be a live
     * Activity.
     */
    private Activity         context;
    /**
     * Bundle key under which onMockOrder stores the client id; the screen behind the route must
     * read it with this exact key.
     */
    public static final String MOCK_CLIENT_ID = "MOC_CLIENT_ID";

    public MOpenOrderPresenter(Activity context) {
        this.context = context;
    }

    /**
     * A null customer does nothing. A client unknown to CartManager gets a toast and no screen.
     * Otherwise MOrderValetActivity opens with "client_id" and "client_name" extras.
     */
    private void offLineOrder(CommonMCustom commonMCustom) {
        if (commonMCustom != null) {
            String client_id = commonMCustom.getClient_id();
            String client_name = commonMCustom.getClient_name();
            // The check runs before the Intent is built, so the valet screen is only started for
            // clients the cart already holds.
            if (!CartManager.hasClient(client_id)){
                IntentUtils.showToast(context,context.getResources().getString(R.string.meiyougai_ihf));
                return;
            }
            Intent intent = new Intent(context, MOrderValetActivity.class);
            intent.putExtra("client_id", client_id);
            intent.putExtra("client_name", client_name);
            AppUtils.startActivityWithAnim(intent, context);
        }
    }

    /**
     * 根据触发条件选择 打开哪个订单
     *
     * @param orderType
     * @param commonMCustom
     */
    public void commonJumpOpenOrderByType(String orderType, CommonMCustom commonMCustom) {
        // orderType must not be null, since equals is called on it. Any string that matches no
        // earlier branch, including TYPE_OFFLINE and unknown text, ends in offLineOrder. For
        // example, "TYPE_ONLINE_RERURN" reaches the start call with false.
        if (orderType.equals(ORDER_TYPE.TYPE_ALL.toString())){
            showChooseOrderDialog(commonMCustom);
        }else if (orderType.equals(ORDER_TYPE.TYPE_MOCK_ONLINE.toString())){
            onMockOrder(commonMCustom);
        }else {
            if (orderType.equals(ORDER_TYPE.TYPE_ONLINE.toString())) {
                // true pairs with TYPE_ONLINE here and false with TYPE_ONLINE_RERURN; the same
                // pairing is repeated in showChooseOrderDialog.
                MOnLineCartActivity.Companion.start(context, true, commonMCustom);
            } else if (orderType.equals(ORDER_TYPE.TYPE_ONLINE_RERURN.toString())) {
                MOnLineCartActivity.Companion.start(context, false, commonMCustom);
            } else {
                offLineOrder(commonMCustom);
            }
        }
    }

    /**
     * Constants travel as their toString() names, both as dialog item values and as the orderType
     * argument, so renaming a constant changes those strings.
     */
    public enum ORDER_TYPE {
        /**
         * 选择
         */
        TYPE_ALL,
        /**
         * 模拟
         */
        TYPE_MOCK_ONLINE,
        /**
         * 离线
         */
        TYPE_OFFLINE,
        /**
         * 订货单
         */
        TYPE_ONLINE,
        /**
         * 退货单
         */
        TYPE_ONLINE_RERURN
    }


    /**
     * Null, empty or any other type keeps the default title. The two ifs are independent, but a
     * string can equal at most one constant, so at most one override applies.
     */
    public String getTitleByType(String type){
        String finalTitle = AppUtils.getStringById(R.string.string_online_title);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(ORDER_TYPE.TYPE_ONLINE.toString())) {
                finalTitle = AppUtils.getStringById(R.string.string_order_online);
            }
            if (type.equals(ORDER_TYPE.TYPE_ONLINE_RERURN.toString())) {
                finalTitle = AppUtils.getStringById(R.string.string_order_online_return);
            }
        }
        return finalTitle;
    }

    /**
     * A null customer throws inside the try, and the exception is only printed, so no navigation
     * happens. Only the client id is put in the Bundle.
     */
    public void onMockOrder(CommonMCustom commonMCustom) {
        try {
            String client_id = commonMCustom.getClient_id();
            String client_name =  commonMCustom.getClient_name();
            Bundle bundle = new Bundle();
            bundle.putString(MOCK_CLIENT_ID, client_id);
            NavigationHelper.navigate("/m/order/online/transition", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选项选择框
     *
     * @param commonMCustom
     */
    public void showChooseOrderDialog(final CommonMCustom commonMCustom) {
        // Items are added in a fixed order (mock, offline, online, return), which is the order the
        // dialog shows them.
        ArrayList<BottomListDialog.BottomListItem> listItems = new ArrayList<>();
        if (ConfigHelper.checkOrderMock()){
            BottomListDialog.BottomListItem item = new BottomListDialog.BottomListItem();
            item.setValue(ORDER_TYPE.TYPE_MOCK_ONLINE.toString());
            item.setLabel(context.getResources().getString(R.string.string_order_mock));
            listItems.add(item);
        }
        if (ConfigHelper.checkOrderOffLine()) {
            BottomListDialog.BottomListItem item = new BottomListDialog.BottomListItem();
            item.setValue(ORDER_TYPE.TYPE_OFFLINE.toString());
            item.setLabel(context.getResources().getString(R.string.string_order_offline));
            listItems.add(item);
        }
        if (ConfigHelper.checkOrderOnLine()){
            BottomListDialog.BottomListItem item = new BottomListDialog.BottomListItem();
            item.setValue(ORDER_TYPE.TYPE_ONLINE.toString());
            item.setLabel(context.getResources().getString(R.string.string_order_online));
            listItems.add(item);
        }
        if (ConfigHelper.checkOrderOnLineReturn()){
            BottomListDialog.BottomListItem item = new BottomListDialog.BottomListItem();
            item.setValue(ORDER_TYPE.TYPE_ONLINE_RERURN.toString());
            item.setLabel(context.getResources().getString(R.string.string_order_online_return));
            listItems.add(item);
        }
        // With two or more items, a dialog is shown. Its callback re-enters
        // commonJumpOpenOrderByType with a listed value, and TYPE_ALL is never listed, so the
        // dialog cannot reopen itself.
        if (listItems.size()>1){
            new BottomListDialog(context, new BottomListDialog.ItemSelectCallback() {
                @Override
                public void callBack(String value) {
                    commonJumpOpenOrderByType(value,commonMCustom);
                }
            }, listItems).show();
        }else {
            // With one or zero enabled kinds, the priority is mock, then online, then return, then
            // offline. If nothing is enabled, it still falls to offline. For example, if only
            // return is enabled, it starts the cart with false.
            if (ConfigHelper.checkOrderMock()){
                onMockOrder(commonMCustom);
            }else if (ConfigHelper.checkOrderOnLine()){
                MOnLineCartActivity.Companion.start(context, true, commonMCustom);
            }else if (ConfigHelper.checkOrderOnLineReturn()){
                MOnLineCartActivity.Companion.start(context, false, commonMCustom);
            }else {
                offLineOrder(commonMCustom);
            }
        }
    }

}
