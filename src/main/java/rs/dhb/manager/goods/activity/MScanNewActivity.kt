/*
 * Runs the shared scan screen with MScanGoodsListFragment in place of the base fragment, and gives
 * callers a companion entry point that asks for camera permission before opening it.
 */
package rs.dhb.manager.goods.activity

import android.app.Activity
import android.content.Intent
import com.rs.dhb.goods.activity.ScanGoodsListFragment
import com.rs.dhb.goods.activity.ScanNewActivity
import com.rs.dhb.permissions.PermissionHelper
import com.zenvidex.dhbplugin.util.IntentUtils

class MScanNewActivity : ScanNewActivity() {

    override fun createScanFragment(): ScanGoodsListFragment {
        return MScanGoodsListFragment()
    }

    companion object {
        /**
         * The screen opens only from the permission callback; a refusal shows a toast instead.
         */
        fun requestCameraPermission(activity: Activity) {
            PermissionHelper.requestCamera(activity, "该功能需要使用相机权限，如果不同意会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否同意?") { isGralted: Boolean ->
                startScanIfPermitted(
                    activity,
                    isGralted
                )
            }
        }

        private fun startScanIfPermitted(activity: Activity, isGralted: Boolean) {
            if (isGralted) {
                activity.startActivity(Intent(activity, MScanNewActivity::class.java))
            } else {
                IntentUtils.showToast(activity, "没有相机权限，请授予相机权限后重试")
            }
        }
    }

}
