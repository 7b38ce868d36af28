/*
 * Shows a shared scan screen once camera permission is granted; if it is refused, a toast appears
 * instead. The chosen scene goes in as the "scene" extra, and myFragment reads it back to pick
 * which result fragment the screen hosts.
 */
package rs.dhb.manager.business.scan

import android.app.Activity
import com.rs.dhb.permissions.PermissionHelper
import com.zenvidex.dhbplugin.util.IntentUtils
import org.jetbrains.anko.startActivity
import rs.dhb.manager.business.inboundOrder.fragment.MInboundScanFragment

/**
- 通用的扫码页面
 */
class MCommonScanActivity : DHBScanActivity() {

    companion object {
        fun requestCameraAndStart(activity: Activity, scene: ScanScene) {
            PermissionHelper.requestCamera(activity,
                "该功能需要使用相机权限，如果不同意会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否同意?",
                { granted ->
                    startOrShowDenied(activity, scene, granted)
                }
            );
        }

        private fun startOrShowDenied(activity: Activity, scene: ScanScene, granted: Boolean) {
            // The scene is sent as its enum name so that myFragment can rebuild it with
            // ScanScene.valueOf.
            if (granted) activity.startActivity<MCommonScanActivity>("scene" to scene.name)
            else IntentUtils.showToast(activity, "没有相机权限，请授予相机权限后重试")
        }
    }

    override val myFragment: DHBScanResultFragment
        get() {
            // A missing extra falls back to INBOUND, while a name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            val scene = intent.extras?.getString("scene") ?: ScanScene.INBOUND.name
            // This when is used as a return value, so it must cover each ScanScene constant, and
            // any new scene needs its own branch; every call builds a new fragment.
            return when (ScanScene.valueOf(scene)) {
                ScanScene.INBOUND -> MInboundScanFragment()
            }
        }
}
