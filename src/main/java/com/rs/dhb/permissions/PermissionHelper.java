/*
 * Maps named use cases to sets of Android permission strings and asks for them after a one-time
 * explanation dialog. Each request method first checks the set through XXPermissions and reports
 * true at once when all of it is granted. Otherwise showRationaleDialog or showSettingsDialog
 * shows msg, and on agreement requestPermissions asks the system. A per-case flag in PrefsStore,
 * keyed by getCheckedKey, is set once the user answers either dialog. While that flag is set,
 * later requests for a case not yet granted skip the dialog and report false without asking.
 * Results reach the caller only through PermissionCallback.onPermissionBack.
 */
package com.rs.dhb.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.List;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * 权限请求类
 * 1. 请求什么权限
 * 2. 为什么请求权限
 */
public final class PermissionHelper {

    /**
     * Texts that callers can pass as msg; the dialogs show whatever msg they receive, so none of
     * these texts is tied to a case here.
     */
    public static final String MSG_CAMERA_PERMISSION = "该功能需要使用相机权限，如果不同意会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否同意?";
    public static final String MSG_PHONE_STATE_PERMISSION = "软件需要使用手机状态权限，以便对PDA设备的有效性进行识别，如果拒绝可能导致PDA使用异常，是否同意?";
    public static final String MSG_LOCATION_PERMISSION = "该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否同意?";
    public static final String MSG_BLUETOOTH_SCAN_PERMISSION = "蓝牙打印需要使用定位功能，如果拒绝可能会导致搜索不到蓝牙设备，是否同意?";
    public static final String MSG_STORAGE_PERMISSION = "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否同意?";
    public static final String MSG_IM_PERMISSION = "IM功能需要使用存储，拍照和录音权限，以便发送图片和语音消息，如果拒绝则该功能不能正常使用，是否同意?";
    public static final String MSG_NOTIFICATION_PERMISSION = "软件需要使用通知权限，以便即时收到系统通知，如果拒绝会导致这些功能异常，是否同意?";
    public static final String MSG_BLUETOOTH_PERMISSION = "该功能需要使用蓝牙权限，如果拒绝会导致软件蓝牙连接失败，是否允许?";

    /**
     **************************************************************
     * 通用权限
     **************************************************************
     */
    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    /*拍摄权限申请（危险权限）*/
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    /*定位权限申请（危险权限）*/
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Together with fine location, this forms the BLUETOOTH_And6 set that getPermissionNames
     * returns.
     */
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * The only member of the RECORD_AUDIO set.
     */
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /*手机状态权限申请（危险权限）*/
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    /*拨打电话权限*/
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    /*获取通话记录
    * */
    public static final String PERMISSION_READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    /*写入通话记录
     * */
    public static final String PERMISSION_WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /*添加语音信箱
    * */
    public static final String PERMISSION_ADD_VOICEMAIL ="com.android.voicemail.permission.ADD_VOICEMAIL";

    /*使用SIP服务
    * */
    public static final String PERMISSION_USE_SIP = "android.permission.USE_SIP";
    /*允许电话拨打程序自己去处理或者放弃电话
    * */
    public static final String PERMISSION_PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    /*应答来电电话
    * */
    public static final String PERMISSION_ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    /*读取本机号码*/
    public static final String PERMISSION_READ_PHONE_NUMBERS= "android.permission.READ_PHONE_NUMBERS";

    /*使用身体传感器权限
    * */
    public static final String PERMISSION_BODY_SENSORS= "android.permission.BODY_SENSORS";


    /*存储权限申请（危险权限，需要动态申请）*/
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * 权限使用范围枚举，返回对应使用场景的权限集合
     *
     */
    public enum PermissionEnum {
        /** 手机权限 **/
        PHONE_STATUS,

        /** 相机权限 **/
        CAMERA,

        /** 蓝牙(定位)权限 **/
        BLUETOOTH_And6,
        /** 存储权限 **/
        STORAGE,
        /** 语音权限 **/
        RECORD_AUDIO,

        /** IM聊天权限 **/
        IM,

        /** 通知权限 **/
        NOTIFICATION,
        /** 蓝牙权限-Android 12**/
        BLUETOOTH_And12,
        /**
         * 悬浮框权限
         */
        OVERLAY,
    }

    /**
     * 获取是否有该权限
     */
    public static boolean hasPermission(Context context, PermissionEnum enum_){
        // A case that has no permission list, such as OVERLAY, passes null on to
        // hasAllPermissions.
        String [] permissionNames=getPermissionNames(enum_);
        return hasAllPermissions(context,permissionNames);
    }

    /**
     * 获取是否已授予全部权限
     */
    public static boolean hasAllPermissions(Context context, String[] permissionNames){
        // For example, with fine location granted and coarse location denied, the BLUETOOTH_And6
        // check gives false.
        return XXPermissions.isGranted(context, permissionNames);
    }

    /**
     * 请求相机权限
     */
    public static void requestCamera(Activity activity, String msg, final PermissionCallback callback){
        // When the permission is already granted, true is reported synchronously, before this
        // method returns, and no dialog is shown.
        if (hasPermission(activity,PermissionEnum.CAMERA)){
            callback.onPermissionBack(true);
            return;
        }
        showRationaleDialog(activity,PermissionEnum.CAMERA,callback,msg);
    }

    /**
     * 请求蓝牙权限
     */
    public static void requestBluetoothConnect(Activity activity, String msg, boolean cancelable, final PermissionCallback callback){
        // Checks all three Bluetooth names; when they are not granted and cancelable is false, the
        // caller gets false with no dialog and no system request.
        if (hasPermission(activity,PermissionEnum.BLUETOOTH_And12)){
            callback.onPermissionBack(true);
            return;
        }
        if (cancelable){
            showRationaleDialog(activity,PermissionEnum.BLUETOOTH_And12,callback,msg);
        }else{
            callback.onPermissionBack(false);
        }

    }
    /**
     * 请求手机状态权限
     */
    public static void requestPhoneStatus(Activity activity, String msg, final PermissionCallback callback){
        if (hasPermission(activity,PermissionEnum.PHONE_STATUS)){
            callback.onPermissionBack(true);
            return;
        }
        showRationaleDialog(activity,PermissionEnum.PHONE_STATUS,callback,msg);
    }

    /**
     * 获取是否有录音权限
     */
    public static void requestRecordAudio(Activity context,String msg, final PermissionCallback callback){
        if (hasPermission(context,PermissionEnum.RECORD_AUDIO)){
            callback.onPermissionBack(true);
            return;
        }
        showRationaleDialog(context,PermissionEnum.RECORD_AUDIO,callback,msg);
    }

    /**
     * 获取是否有IM权限
     */
    public static void requestIm(Activity context,String msg, final PermissionCallback callback){
        if (hasPermission(context,PermissionEnum.IM)){
            callback.onPermissionBack(true);
            return;
        }
        showRationaleDialog(context,PermissionEnum.IM,callback,msg);
    }

    /**
     * 获取是否有通知权限
     */
    public static void requestNotification(Activity context,String msg, final PermissionCallback callback){
        if (hasPermission(context,PermissionEnum.NOTIFICATION)){
            callback.onPermissionBack(true);
            return;
        }
        showRationaleDialog(context,PermissionEnum.NOTIFICATION,callback,msg);
    }

    /**
     * 获取是否有定位权限
     */
    public static void requestBluetoothLocation(Activity context,String msg,boolean cancelable,final PermissionCallback callback){
        // Uses the same location set and the same checked key as requestBluetoothLocationSettings,
        // so answering either dialog suppresses both afterwards.
        if (hasPermission(context,PermissionEnum.BLUETOOTH_And6)){
            callback.onPermissionBack(true);
            return;
        }
        if (cancelable){
            showRationaleDialog(context,PermissionEnum.BLUETOOTH_And6,callback,msg);
        }else{
            callback.onPermissionBack(false);
        }

    }

    /**
     * 获取是否有定位权限
     */
    public static void requestBluetoothLocationSettings(Activity context, String msg, final PermissionCallback callback,boolean flag){
        if (hasPermission(context,PermissionEnum.BLUETOOTH_And6)){
            callback.onPermissionBack(true);
            return;
        }

        // Same flow as requestBluetoothLocation, but through createFlaggedDialog with flag passed
        // on unchanged; this method has no cancelable switch.
        showSettingsDialog(context,PermissionEnum.BLUETOOTH_And6,callback,msg,flag);

    }

    /**
     * 获取是否有读写权限
     */
    public static void requestStorage(Activity context,String msg, final PermissionCallback callback){
        if (hasPermission(context,PermissionEnum.STORAGE)){
            callback.onPermissionBack(true);
            return;
        }
        showRationaleDialog(context,PermissionEnum.STORAGE,callback,msg);
    }


    /**
     * 动态申请权限, 不做提示
     */
    public static void requestPermissions(final Activity activity, final PermissionCallback listener, String []permissions){
        // Neither reads nor sets the PrefsStore flag, so callers that use this method directly
        // skip the one-time dialog logic entirely.
        XXPermissions.with(activity).permission(permissions )
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> list, boolean all) {
                        if (listener != null){
                            // all is false when only part of the set was granted, so the caller
                            // sees false; for example, fine location granted but coarse denied.
                            listener.onPermissionBack(all);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> list, boolean doNotAskAgain) {
                        if (listener != null){
                            // doNotAskAgain is not used; any denial is reported as false.
                            listener.onPermissionBack(false);
                        }
                    }
                });
    }

    @NonNull
    public static String getCheckedKey(PermissionEnum enum_) {
        // Example: CAMERA gives "CAMERA_permission_has_checked". Renaming an enum constant changes
        // its key, so a flag stored under the old name no longer applies.
        return enum_.name() + "_permission_has_checked";
    }

    /**
     * 弹出对话框说明权限用途，同意后申请权限（每种权限只提示一次）
     */
    private static void showRationaleDialog(final Activity context, final PermissionEnum enum_, final PermissionHelper.PermissionCallback callback, String msg){
        final String key = PermissionHelper.getCheckedKey(enum_);
        // A dialog that was already answered means false is reported without any system prompt,
        // even if the user would now agree.
        if (isRequestChecked(key)){
            if (callback != null){
                callback.onPermissionBack(false);
            }
            return ;
        }
        DHBDialog dlg = DialogUtils.createButtonsDialog(context, new DHBDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object tag) {
                PermissionHelper.requestPermissions(context,callback,getPermissionNames(enum_));
                // The flag is set right after the request starts, not after its result, so it is
                // set whatever the user picks in the system prompt.
                PermissionHelper.markRequestChecked(key);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object tag) {
                if (callback != null){
                    callback.onPermissionBack(false);
                }
                // Declining also sets the flag, so this case is not offered through these dialogs
                // again.
                PermissionHelper.markRequestChecked(key);
                dialog.dismiss();
            }
        },msg,"同意","不同意");

        dlg.show();
    }

    /**
     * 弹出对话框说明权限用途，同意后申请权限（每种权限只提示一次）
     */
    private static void showSettingsDialog(final Activity context, final PermissionEnum permissionEnum, final PermissionHelper.PermissionCallback callback, String msg,boolean flags){
        // Uses the same key as showRationaleDialog for the same case.
        final String key = PermissionHelper.getCheckedKey(permissionEnum);
        if (isRequestChecked(key)){
            if (callback != null){
                callback.onPermissionBack(false);
            }
            return ;
        }
        DHBDialog dlg = DialogUtils.createFlaggedDialog(context, new DHBDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object tag) {
                PermissionHelper.requestPermissions(context,callback,getPermissionNames(permissionEnum));
                // Writes the flag with the activity context instead of DhbApplication.instance,
                // under the same key that isRequestChecked reads.
                PrefsStore.putBoolean(context, key, true);
                dialog.dismiss();

            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object tag) {
                if (callback != null){
                    callback.onPermissionBack(false);
                }
                PrefsStore.putBoolean(context, key, true);
                dialog.dismiss();
            }
        },msg,"同意","不同意",flags);

        dlg.show();
    }



    /**
     * 判断权限是否授权
     */
    public static boolean checkPermission(Context context,PermissionHelper.PermissionEnum enum_) {
       // Gives the same result as hasPermission.
       return hasPermission(context,enum_);
    }


    /**
     * 判断该权限是否已经请求过了,避免反复去请求权限
     */
    public static boolean isRequestChecked(String key){
        // Reads through DhbApplication.instance, so no activity is needed, but the application
        // instance must already be set.
        boolean isChecked = PrefsStore.getBoolean(DhbApplication.instance, key);
        return isChecked;
    }

    /**
     * 将该权限标记为已请求
     */
    public static void markRequestChecked(String key){
        // The flag is only ever set to true here and in showSettingsDialog; nothing in these
        // methods clears it.
        PrefsStore.putBoolean(DhbApplication.instance,key,true);
    }

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {

        /**
         * 权限回调接口
         * @param permissionGranted 是否有该权限
         */
        public void onPermissionBack(boolean permissionGranted);
    }

    /**
     *获取当前权限枚举的权限名称
     */
    public static String[] getPermissionNames(PermissionEnum enum_){
        // OVERLAY has no branch below, so for it ret stays null and null is returned.
        String [] ret=null;
        switch (enum_){
            case STORAGE:
                // Decided by the app's targetSdkVersion, not the device's version. At 33 or above,
                // READ_MEDIA_* replace READ_EXTERNAL_STORAGE while WRITE_EXTERNAL_STORAGE is still
                // requested on devices below 33. hasPermission is true only if all of them are granted.
                if (DhbApplication.instance.getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.TIRAMISU){
                    //适配Android 13的存储权限
                    ret= Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU ? new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                    } : new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                }else{
                    // Below target 33, the read and write pair is used on every device version.
                    ret= new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                }
                break;
            case IM:
                // At target 33 or above, IM uses the READ_MEDIA_* names on every device version
                // and, unlike STORAGE, adds no WRITE_EXTERNAL_STORAGE on devices below 33.
                if (DhbApplication.instance.getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.TIRAMISU){
                    //适配Android 13的存储权限
                    ret= new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                    };
                }else{
                    ret= new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                }
                break;
            case BLUETOOTH_And6:
                // Both location names; hasPermission is true only when both are granted.
                ret= new String[]{PERMISSION_ACCESS_FINE_LOCATION,PERMISSION_ACCESS_COARSE_LOCATION};
                break;
            case CAMERA:
                ret= new String[]{PERMISSION_CAMERA};
                break;
            case PHONE_STATUS:
                ret= new String[]{PERMISSION_READ_PHONE_STATE};
                break;
            case RECORD_AUDIO:
                ret= new String[]{PERMISSION_RECORD_AUDIO};
                break;
            case NOTIFICATION:
                // Manifest.permission.POST_NOTIFICATIONS exists from API 33, so this line compiles
                // only against SDK 33 or newer.
                ret= new String[]{Manifest.permission.POST_NOTIFICATIONS};
                break;
            case BLUETOOTH_And12:
                // The Bluetooth names are given as literal strings, and all three must be granted
                // for hasPermission to be true.
                ret= new String[]{"android.permission.BLUETOOTH_CONNECT","android.permission.BLUETOOTH_ADVERTISE","android.permission.BLUETOOTH_SCAN"};
                break;
        }
        return ret;
    }
}
