/*
 * Wraps the push SDK's PushAgent and a bound IPushService so the rest of the app can enable,
 * register, tag and relay push messages through static calls. Local operations go straight to
 * PushAgent and only log their asynchronous results. Remote ones (addRemoteTags, clearRemoteCache)
 * go through the pushService proxy, which exists only after bindPushService has connected and
 * until unbindPushService clears it. The three static fields are the shared binding state:
 * bindPushService sets connection and bound together, and unbindPushService resets them together.
 * Custom messages are relayed by the handler that setCustomMessageHandler installs.
 */
package com.rs.dhb.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.rs.ipc.CommonCallback;
import com.rs.ipc.IPushService;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.push.activity.DHBPushService;
import com.rs.dhb.push.activity.PushService;
import com.zenvidex.dhbplugin.util.LogUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.List;

public class PushHelper {

    /**
     * AIDL proxy set in onServiceConnected. It is null before the first connection and after
     * unbindPushService, which is why the remote helpers check it first.
     */
    private static IPushService pushService;
    private static ServiceConnection connection;
    /**
     * Result of bindService. unbindPushService only unbinds while this is true, so a bind that was
     * refused is never unbound.
     */
    private static boolean bound;

    public static void addPushTags(Context context, String... tags) {
        TagManager tagManager = PushAgent.getInstance(context).getTagManager();
        // Asynchronous: the outcome arrives in onMessage and is only logged, so callers get no
        // success signal.
        tagManager.addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                LogUtils.logQuiet("addPushTag----->", String.valueOf(isSuccess));
            }
        }, tags);
    }

    public static void addRemoteTags(String... tags) {
        // Skipped silently when the service isn't connected, for example when called right after
        // bindPushService but before onServiceConnected has run.
        if (pushService != null) {
            try {
                pushService.setTags(tags);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void bindPushService(final Context context, CommonCallback commonCallback) {
        // A null callback is replaced by an empty Stub, so registerCallback and unregisterCallback
        // always receive a non-null binder object.
        final CommonCallback safeCallback = commonCallback == null ? new CommonCallback.Stub() {
            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

            }

            @Override
            public void callback(String info) throws RemoteException {

            }
        } : commonCallback;
        // Each call builds a new connection and overwrites the static one, so unbindPushService
        // can only release the most recent binding.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                pushService = IPushService.Stub.asInterface(service);
                try {
                    pushService.registerCallback(safeCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                try {
                    pushService.unregisterCallback(safeCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Intent serviceIntent = new Intent(context, PushService.class);
        // BIND_AUTO_CREATE starts PushService if it isn't running. The boolean says whether the
        // bind request was accepted, not that the service has already connected.
        bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void disablePush(Context context) {
        // Both callbacks are empty, so the outcome of disabling is discarded.
        PushAgent.getInstance(context).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public static void deleteAllTags(final Context context) {
        final PushAgent pushAgent = PushAgent.getInstance(context);
        TagManager tagManager = pushAgent.getTagManager();
        // Two asynchronous steps: read the current tag list, then delete exactly those tags. If
        // the read fails, nothing is deleted.
        tagManager.getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                if (isSuccess) {
                    // For example, a result of [vip, shop] becomes the array {"vip", "shop"},
                    // which is passed as the varargs of deleteTags.
                    String[] strings = result.toArray(new String[]{});
                    TagManager tagManager = pushAgent.getTagManager();
                    tagManager.deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            LogUtils.logQuiet("deletePushTag----->", String.valueOf(isSuccess));
                        }
                    }, strings);
                }
            }
        });
    }

    public static void clearRemoteCache() {
        if (pushService != null) {
            try {
                pushService.clearAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static String enablePush(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // enable reports asynchronously. The token below is read right away and does not wait for
        // this callback.
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                LogUtils.logQuiet("enable----->", "onSuccess");
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.logQuiet("enable----->", "onFailure:" + s + ", " + s1);
            }
        });
        pushAgent.onAppStart();
        // Returns whatever registration id the agent holds at this moment, and logs it.
        String deviceToken = pushAgent.getRegistrationId();
        LogUtils.logQuiet("device token----->", deviceToken);
        return deviceToken;
    }

    public static void registerPush(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // The token delivered here is only logged; enablePush is the method that returns one to
        // callers.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.logQuiet("device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.logQuiet("registerPush onFailure", s + "-----" + s1);
            }
        });
        pushAgent.setResourcePackageName(AppUtils.getPackageName(context));
    }

    public static void setCustomMessageHandler(final Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context handlerContext, final UMessage uMessage) {
                // Posting to the main looper makes the broadcast and the click tracking run on the
                // main thread.
                Handler handler = new Handler(handlerContext.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("dhb.umeng.custom.message");
                        intent.putExtra("custom_message", uMessage.custom);
                        // setClass makes the broadcast explicit, so it goes only to the
                        // DHBPushService component. It is sent with the captured outer context,
                        // not handlerContext.
                        intent.setClass(context, DHBPushService.class);
                        context.sendBroadcast(intent);
                        // Reports the message to the SDK as clicked as soon as it has been
                        // relayed.
                        UTrack.getInstance(context).trackMsgClick(uMessage);
                    }
                });
            }
        });
    }

    public static void unbindPushService(Context context) {
        try {
            // All three conditions are required, so calling this twice or before binding does
            // nothing. If unbindService throws, the catch prints the error and bound stays true.
            if (context != null && connection != null && bound) {
                context.unbindService(connection);
                bound = false;
                // Clearing the proxy turns addRemoteTags and clearRemoteCache into no-ops until
                // the next bind connects.
                if (pushService != null) {
                    pushService = null;
                }
                if (connection != null) {
                    connection = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
