/*
 * Resets locally kept sync state. It empties cart data through CartManager and writes null over
 * the cached base goods, price, client and address entries, and over the last-sync time keyed by
 * the logged-in name.
 */
package rs.dhb.manager.Utils;

import android.content.Context;

import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.util.StringUtils;

import app.cart.CartManager;

/**
 * 本地业务数据重置工具。
 */
public class DataResetUtil {

    /**
     * 清空本地所有与"业务同步数据"相关的缓存。
     *
     * @param context      上下文
     * @param clearDevice  是否同时清除设备校验标识
     */
    public static void clearSyncData(Context context, boolean clearDevice) {

        CartManager.clearAllData();

        PrefsStore.putStringMultiProcess(context, "synBaseGoods", null);
        PrefsStore.putStringMultiProcess(context, "synBaseGoodsPrice", null);
        PrefsStore.putStringMultiProcess(context, "synBaseClient", null);
        PrefsStore.putStringMultiProcess(context, "synCommonAddress", null);

        String login_name = PrefsStore.getStringMultiProcess(context, "login_name");
        if (!StringUtils.isEmpty(login_name)) {
            // The sync-time key is the login name plus a suffix, so with no stored login name
            // there is no key and nothing is written.
            PrefsStore.putStringMultiProcess(context, login_name + "lastest_synchronized_time", null);
        }

        if (clearDevice) {
            PrefsStore.putStringMultiProcess(context, "device_is_checked", null);
        }
    }
}
