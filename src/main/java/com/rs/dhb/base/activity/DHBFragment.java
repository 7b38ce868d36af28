/*
 * Base fragment that keeps the shared CartManager.cartId naming the fragment the user is on, and
 * that offers the same permission requests as DHBActivity, made against the host activity. The id
 * is written when the fragment is created, each time it resumes and each time it is shown again
 * after being hidden, so switching fragments with hide and show inside one activity also updates
 * it. Every resume also clears the paying flag of a hosting MPayMethodChooseActivity.
 */
package com.rs.dhb.base.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.framework.PageHost;
import com.rs.dhb.framework.PageHostHelper;
import com.rs.dhb.permissions.PermissionHelper;

import app.cart.CartManager;

import rs.dhb.manager.pay.MPayMethodChooseActivity;

public class DHBFragment extends Fragment implements PageHost {

    private static final String TAG = DHBFragment.class.getSimpleName();

    @Override
    public FragmentActivity getHostActivity() {
        // Returns null while the fragment is not attached; the permission requests below pass this
        // value straight to PermissionHelper, so calling them while detached hands it a null
        // activity.
        return getActivity();
    }

    @Override
    public void jumpTo(Class<? extends Activity> targetClazz) {
        PageHostHelper.jumpTo(this, targetClazz); 
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CartManager.cartId = this.getClass().getSimpleName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not trigger onResume, so becoming visible again is the
        // point where this fragment takes cartId back from a sibling.
        if (!hidden) {
            CartManager.cartId = this.getClass().getSimpleName();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CartManager.cartId = this.getClass().getSimpleName();
        // Runs on every resume, so each return to this fragment sets the host's paying flag back
        // to false.
        resetPayMethodChooser();
    }

    private void resetPayMethodChooser() {
        // Any exception from the check or the setter is printed and swallowed, so onResume always
        // completes.
        try {
            if (getHostActivity() instanceof MPayMethodChooseActivity) {
                ((MPayMethodChooseActivity) getHostActivity()).setPaying(false);
            }
        }catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 请求蓝牙权限
     * Android 12+需要蓝牙连接权限，低版本需要定位权限
     * @param callback 权限回调
     */
    public void requestBluetoothPermission(PermissionHelper.PermissionCallback callback) {
        // API 31 and later ask for Bluetooth connect; older levels ask for location with the
        // printing prompt, the same split DHBActivity.requestBluetoothConnectPermission makes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.requestBluetoothConnect(getHostActivity(),
                    "该功能需要使用蓝牙权限，如果拒绝会导致软件蓝牙连接失败，是否允许?",
                    true, callback);
        } else {
            PermissionHelper.requestBluetoothLocation(getHostActivity(),
                    "蓝牙打印需要使用定位功能，如果拒绝可能会导致搜索不到蓝牙设备，是否同意?",
                    true, callback);
        }
    }

    /**
     * 请求定位权限（有弹窗UI）
     * @param callback 权限回调
     */
    public void requestLocationPermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestBluetoothLocation(getHostActivity(),
                "该功能需要使用定位功能，如果拒绝会导致软件定位失败，是否同意?",
                true, callback);
    }

    /**
     * 请求相机权限
     * @param callback 权限回调
     */
    public void requestCameraPermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestCamera(getHostActivity(),
                "该功能需要使用相机权限，如果不同意会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否同意?",
                callback);
    }

    /**
     * 请求存储权限（IM功能用）
     * @param callback 权限回调
     */
    public void requestStoragePermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestStorage(getHostActivity(),
                "IM功能需要使用存储，拍照和录音权限，以便发送图片和语音消息，如果拒绝则该功能不能正常使用，是否同意?",
                callback);
    }

    /**
     * 请求通知权限
     * @param callback 权限回调
     */
    public void requestNotificationPermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestNotification(getHostActivity(),
                "软件需要使用通知权限，以便即时收到系统通知，如果拒绝会导致这些功能异常，是否同意?",
                callback);
    }

    /**
     * 请求存储读取权限
     * @param callback 权限回调
     */
    public void requestStorageReadPermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestStorage(getHostActivity(),
                "软件需要使用内存读取权限，以便进行系统日志存储，商品图片缓存和文件下载，如果拒绝会导致这些功能异常，是否同意?",
                callback);
    }

    /**
     * 请求电话状态权限
     * @param callback 权限回调
     */
    public void requestPhoneStatePermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestPhoneStatus(getHostActivity(),
                "软件需要使用手机状态权限，以便对PDA设备的有效性进行识别，如果拒绝可能导致PDA使用异常，是否同意?",
                callback);
    }
}
