/*
 * Full-screen camera scanner built on the HMS Scan Kit RemoteView. Callers start it through
 * ScanLauncher.launch, which requests camera permission and, once granted, launches this activity
 * with an optional tips text. After binding its views, the activity requests permission again;
 * when granted, startScan builds a continuous-scan RemoteView over a centred square, attaches it
 * to rim and routes results to handleDecode. handleDecode pauses scanning, plays a sound and
 * returns the first value through handlerSetResult; subclasses may override these and call
 * restartScanQr instead of finishing.
 */
package com.rs.dhb.goods.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.rs.dhb.utils.AppEnv
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.permissions.PermissionHelper
import com.rs.dhb.utils.SoundPlayer
import com.rs.dhb.view.ScanWaveView

open class HwScanQRCodeActivity : DHBActivity() {
    /**
     * Null until permission is granted and startScan runs, so the torch toggle and lifecycle
     * forwarding do nothing before then.
     */
    var remoteView: RemoteView? = null
    /**
     * Screen size in pixels, filled in by startScan and used to centre the scan box.
     */
    var screenWidth: Int? = null
    var screenHeight: Int? = null
    lateinit var scan_back: TextView
    lateinit var scan_light: TextView
    lateinit var rim: FrameLayout
    lateinit var scanArea: ScanWaveView
    lateinit var tips: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qr_code_hw)
        initView(savedInstanceState)
    }

    override fun isFullscreenMode(): Boolean {
        return true
    }

    /**
     * 启动扫码的封装点(关于权限申请)
     * @param activity context
     * @param callback 权限申请结果的回调
     */
    companion object ScanLauncher {
        /**
         * The callback gets the permission result whether or not the scanner is started, and the
         * scan result comes back through the caller's launcher.
         */
        fun launch(activity: Activity, tips: String?, launcher: ActivityResultLauncher<Intent>, callback: ((Boolean) -> Unit)? = null) {
            PermissionHelper.requestCamera(activity, "该功能需要使用相机权限，如果不同意会导致软件无法进行扫码，拍摄商品图片，支付凭证等，是否同意?") {
                onPermissionResult(callback, activity, launcher, tips, it)
            }
        }

        /**
         * 处理权限结果
         */
        private fun onPermissionResult(
            callback: ((Boolean) -> Unit)?,
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            tips: String?,
            hasPermission: Boolean
        ) {
            callback?.invoke(hasPermission)
            if (hasPermission) {
                val intent = Intent(activity, HwScanQRCodeActivity::class.java)
                intent.putExtra("tips", tips)
                launcher.launch(intent)
                // Applies the slide transition to the calling activity as the scanner opens.
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }
    }

    /**
     * 初始化View
     */
    fun initView(savedInstanceState: Bundle?) {
        // 初始化View
        scan_back = findViewById(R.id.scan_back)
        scan_light = findViewById(R.id.scan_light)
        rim = findViewById(R.id.rim)
        scanArea = findViewById(R.id.scan_area)
        tips = findViewById(R.id.tips)
        // Without a tips extra, the layout's own text stays.
        val text = intent.getStringExtra("tips")
        text?.let {
            tips.text = text
        }

        // 设置监听器
        scan_back.setOnClickListener { onBackClick(it) }
        scan_light.setOnClickListener { onLightClick(it) }

        // 请求相机权限
        requestCameraPermission {
            handlePermissionResult(savedInstanceState, it)
        }
    }

    /**
     * 后退按钮点击事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 灯光点击事件
     */
    private fun onLightClick(view: View) {
        // Flips the button's selected state in step with each torch toggle.
        scan_light.isSelected = !scan_light.isSelected
        remoteView?.switchLight()
    }

    /**
     * 处理相机权限结果
     */
    private fun handlePermissionResult(savedInstanceState: Bundle?, hasPermission: Boolean) {
        if (hasPermission) {
            startScan(savedInstanceState)
        }
    }

    /**
     * 播放扫码提示
     */
    private fun clearDecodeState() {
        SoundPlayer.play()
    }

    /**
     * 开始扫描
     */
    private fun startScan(savedInstanceState: Bundle?) {
        val density = resources.displayMetrics.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        /**
         * start to initialize RemoteView instance.
         */
        val rect = Rect()
        // A square 300dp across, centred on the screen; for example, width 1080, height 2340 and
        // density 3 give a 900px side, so left 90, right 990, top 720, bottom 1620.
        rect.left = screenWidth!! / 2 - (300 * density).toInt() / 2
        rect.right = screenWidth!! / 2 + (300 * density).toInt() / 2
        rect.top = screenHeight!! / 2 - (300 * density).toInt() / 2
        rect.bottom = screenHeight!! / 2 + (300 * density).toInt() / 2
        // Continuous scanning keeps delivering results until handleDecode pauses it.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(true).build()
        // Notify Activity.onCreate(Bundle savedInstanceState).
        remoteView?.onCreate(savedInstanceState)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        //结果回调
        remoteView?.setOnResultCallback {
            onScanResult(it)
        }

        //添加到View中
        rim.addView(remoteView, params)
    }

    /**
     * 解析所扫描的内容
     */
    private fun onScanResult(result: Array<HmsScan>) {
        // Every code in the batch is logged, but only the first is used; an empty batch is ignored
        // and scanning goes on.
        for ((index, hmsScan) in result.withIndex()) {
            AppEnv.logD("hmsScan $index == ${hmsScan.originalValue} ${hmsScan.scanType}")
        }
        if (result.isNotEmpty()) {
            handleDecode(result[0].originalValue)
        }
    }

    open fun handleDecode(info: String?) {
        // Pausing first stops further result callbacks from reaching here again before the
        // activity finishes.
        remoteView?.pauseContinuouslyScan()
        scanArea.stopScanAnim()
        AppEnv.logD("HwScanQRCodeActivity handleDecode", info)
        clearDecodeState()
        handlerSetResult(info)
    }

    open fun handlerSetResult(info: String?) {
        // The prefix is added whatever the scan type; abc becomes QR_CODE:abc and a null info
        // gives QR_CODE:null. The bundle goes into the launching intent under ewm.
        val resultInfo = "QR_CODE:$info"
        val bundle = Bundle()
        bundle.putString("erweima", resultInfo)
        setResult(Activity.RESULT_OK, intent.putExtra("ewm", bundle))
        finish()
    }

    /**
     * For subclasses that keep the screen open after a decode: resumes the paused scan and the
     * wave animation.
     */
    open fun restartScanQr() {
        AppEnv.logD("HwScanQRCodeActivity restartScanQr")
        if (remoteView != null) {
            remoteView!!.resumeContinuouslyScan()
        }
        scanArea.startScanAnim()
    }

    /**
     * 重写Activity的周期函数，将相机生命周期与Activity同步
     */
    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }
}
