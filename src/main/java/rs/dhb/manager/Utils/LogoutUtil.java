/*
 * Manages the cart of a valet-ordering session and its stored copy. The in-memory cart in
 * MHomeActivity is saved in the background under a key built from the login name and chosen client
 * id. restoreCart offers it back through a dialog, and the copy is removed when the session ends.
 * A stored logout flag stops saves once the session is over, and saving and removal share the
 * class lock so they never interleave. Screens passed to register are finished by logout.
 */
package rs.dhb.manager.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import rs.dhb.manager.home.activity.BrandPermission;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.DHBDialog;

public class LogoutUtil {
    //重置购物车数据
    static void resetCart() {
        // Same two steps as clearCartState; both empty only the in-memory cart, never the stored
        // copy.
        MHomeActivity.offlineGoodsCart.clear();
        CartManager.deleteAllCartItems();
    }

    //重置本地存储的购物车数据
    private static void clearStoredCart(Context context) {
        removeCartData(context);
    }

    private static void clearChosenClientId(Context context) {
        PrefsStore.putString(context, "chosen_client_id", null);
    }

    private static void clearCartState() {
        MHomeActivity.offlineGoodsCart.clear();
        CartManager.deleteAllCartItems();
    }

    public static void clearCart(Context context, boolean clearStored) {
        if (clearStored) {
            clearCartState();
            clearStoredCart(context);
        } else {
            clearCartState();
        }
        // Runs after clearStoredCart because buildCartKey needs the chosen client id; clearing the
        // id first would leave the key null and the stored cart in place.
        clearChosenClientId(context);
    }

    private static String buildCartKey(Context context) {
        String loginName = PrefsStore.getString(context, "login_name");
        String clientId = PrefsStore.getString(context, "chosen_client_id");
        // Without either part no key exists, and callers then skip both saving and removing.
        if (StringUtils.isEmpty(loginName) || StringUtils.isEmpty(clientId)) {
            return null;
        }
        return loginName + "_" + clientId + "_str_cart_data";
    }

    /**
     * A static synchronized method locks LogoutUtil.class, the same monitor saveCartAsync's write
     * takes, so a removal cannot interleave with a background save.
     */
    private static synchronized void removeCartData(Context context) {
        String key = buildCartKey(context);
        if (!StringUtils.isEmpty(key)) {
            PrefsStore.putString(context, key, null);
        }
    }


    /**
     * 存储购物车数据
     *
     * @param context 需要上下文
     */
    public static void saveCartAsync(final Context context) {
        // Saving happens only in order mode outside a mock order, and the key is built on the
        // calling thread before the task runs.
        if (MOrderValetActivity.isOrderMode && !MHomeActivity.isMockOrder) {
            final String key = buildCartKey(context);
            if (StringUtils.isEmpty(key)) {
                return;
            }
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        // Serialization happens outside the lock. The logout flag is rechecked
                        // inside it, so a flag set before the write means nothing is written.
                        String str = StringUtils.serialize(MHomeActivity.offlineGoodsCart);
                        synchronized (LogoutUtil.class) {
                            if (!StringUtils.isEmpty(key) && !PrefsStore.getBoolean(context, KEY_LOGOUT)) {
                                PrefsStore.putString(context, key, str);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
        }
    }


    /**
     * 恢复购物车数据
     *
     * @param activity 需要上下文
     */
    public static void restoreCart(final Activity activity) {
        final String key = buildCartKey(activity);
        if (!StringUtils.isEmpty(key)) {
            String str = PrefsStore.getString(activity, key);
            if (!StringUtils.isEmpty(str)) {
                try {
                    // Any failure to deserialize or cast, like other exceptions here, is printed,
                    // and the stored data is left as it is.
                    final Map cartMap = (Map) StringUtils.deserialize(str);
                    if (cartMap != null && cartMap.size() > 0) {
                        DHBDialog dhbDialog = DialogUtils.createSimpleDialog(activity, new DHBDialog.ButtonClickListener() {
                            @Override
                            public void onNegativeClick(DHBDialog dhbDialog, View view, Object tag) {
                                resetCart();
                                clearStoredCart(activity);
                                dhbDialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick(final DHBDialog dhbDialog, View view, Object tag) {

                                // Accepting replaces the in-memory cart with the filtered stored
                                // map, then deletes the stored copy so it is not offered again.
                                MHomeActivity.offlineGoodsCart = BrandPermission.filterCartMap(cartMap);
                                removeCartData(activity);

                                PrefsStore.putString(activity, "crash_recover_data_from", "ClientId");
                                dhbDialog.dismiss();
                            }
                        }, "检测到有未完成的订单，是否同步？");
                        dhbDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stored boolean; while it is true, pause-time saves and background writes are skipped.
     */
    private static final String KEY_LOGOUT = "valet_logout_flag";
    /**
     * Weak references let finished screens be collected; entries leave the list only when logout
     * clears it.
     */
    private static final List<WeakReference<Activity>> sessionActivities = new ArrayList<>();

    /** True once the valet session has ended on purpose (left or order placed); no cart copy is kept then. */
    public static void setLogoutFlag(Context context, boolean logout) {
        PrefsStore.putBoolean(context, KEY_LOGOUT, logout);
    }

    /** Keeps a copy of the cart while the session is open, so it can be offered again after a crash. */
    public static void onActivityPause(Activity activity) {
        if (!PrefsStore.getBoolean(activity, KEY_LOGOUT)) {
            saveCartAsync(activity);
        }
    }

    /** A client was chosen: offer that client's unfinished cart. */
    public static void onClientChanged(Activity activity) {
        restoreCart(activity);
    }

    /** The order of this session is finished: keep no copy of its cart. */
    public static void markState(Activity activity, boolean finished) {
        setLogoutFlag(activity, finished);
        // Passing false clears the flag again, so later pauses resume saving.
        if (finished) {
            removeCartData(activity);
        }
    }

    /** A screen of the session, closed when the session logs out. */
    public static void register(Activity activity) {
        sessionActivities.add(new WeakReference<>(activity));
    }

    /** Ends the valet session: empties the cart (and its stored copy when clearStored) and closes its screens. */
    public static void logout(Context context, boolean clearStored) {
        // The flag is set first, so background saves still waiting for the lock see it and write
        // nothing.
        setLogoutFlag(context, true);
        clearCart(context, clearStored);
        for (WeakReference<Activity> ref : sessionActivities) {
            Activity activity = ref.get();
            // Screens already collected or already finishing are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sessionActivities.clear();
    }
}
