/*
 * Coordinates Bluetooth printing from the UI: it checks the printer connection and permissions
 * before running a caller's print task, and drives a floating status window tagged with
 * PrintTips.tag. subscribePrintStatus must be called to route PrintQueue batch updates onto the
 * main thread into updateStatusView, and dispose clears that subscription.
 * checkPrintServiceAvailable creates the window through showTips, which hides it once it is
 * created; updateStatusView then shows and fills it, and after success or failure hides it again
 * one second later. Permission requests use Bluetooth-connect on Android 12 and above and location
 * below it, and a granted connect permission starts a one-shot delayed reconnect check.
 */
package app.ui.manager.feature.print.tips

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.permission.PermissionUtils
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.permissions.PermissionHelper
import app.bluetooth.printer.BluetoothPrinter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity
import rs.dhb.manager.base.visibility.applyVisibility
import rs.dhb.manager.business.print.activity.MBTPrintDeviceSettingActivity
import rs.dhb.manager.business.print.state.BatchTask
import rs.dhb.manager.business.print.state.BtConnectionHelper
import rs.dhb.manager.business.print.state.BtConnectionManager
import rs.dhb.manager.business.print.state.PrintQueue
import rs.dhb.manager.business.print.state.PrinterConfig
import rs.dhb.manager.view.popup.DHBConfirmPopup

object PrintTipsManager {

    /**
     * Holds only the print-status subscription; clear() disposes it but keeps the container
     * usable, so subscribePrintStatus can be called again after dispose.
     */
    private val disposables = CompositeDisposable()

    private val logTag: String = PrintTipsManager::class.java.simpleName
    private val tipsTag: String = PrintTips.tag

    /**
     * Shows one batch's status in the floating window. It returns silently when overlay permission
     * is missing or no float view exists yet for the tag.
     */
    private fun updateStatusView(batch: BatchTask) {
        if (!canShowOverlay()) {
            return
        }

        var view = EasyFloat.getFloatView(tipsTag) ?: return
        // The float view may come wrapped in a FrameLayout, whose first child is the LinearLayout.
        // The casts below expect the progress bar at index 0 and the text at index 1 of
        // layout_print_tips, and a different order throws ClassCastException.
        if (view is FrameLayout) view = view.getChildAt(0)
        if (view is LinearLayout) {
            val progress = view.getChildAt(0) as ProgressBar
            val text = view.getChildAt(1) as TextView
            // Any status other than SUC or RUNNING takes the failure branch. Success and failure
            // schedule a hide after 1000 ms, while RUNNING keeps the window up until another
            // status arrives.
            when (batch.getStatus()) {
                PrintQueue.BatchStatus.SUC -> {
                    progress.applyVisibility(false)
                    text.text = "发送打印队完成"
                    text.setCompoundDrawablesWithIntrinsicBounds(DhbApplication.instance.resources.getDrawable(R.drawable.check_white), null, null, null)
                    text.compoundDrawablePadding = 16
                    showIfNotShown()
                    // Handler() uses the current thread's looper, which is the main thread because
                    // subscribePrintStatus observes on it. The pending hide is never cancelled, so
                    // it also hides a window that a later update shows within that second.
                    Handler().postDelayed({ dismissTips() }, 1000)
                }
                PrintQueue.BatchStatus.RUNNING -> {
                    progress.applyVisibility(true)
                    text.text = "发送打印队列中"
                    // Clears any check or failure icon left by an earlier batch, because the same
                    // text view is reused for every status.
                    text.setCompoundDrawables(null, null, null, null)
                    text.compoundDrawablePadding = 0
                    showIfNotShown()
                }
                else -> {
                    progress.applyVisibility(false)
                    // The summary follows a line break, so the failure detail sits under the
                    // heading.
                    text.text = "发送打印队失败:\n ${batch.getSummary()}"
                    val icon = DhbApplication.instance.resources.getDrawable(R.drawable.icon_upload_fail)
                    icon.setTint(Color.WHITE)
                    text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    text.compoundDrawablePadding = 16
                    showIfNotShown()
                    Handler().postDelayed({ dismissTips() }, 1000)
                }
            }
        }
    }

    // 获得权限后延时检查打印机连接状态，未连接且不在连接中则重连
    private fun startStatusPolling(start: Boolean) {
        // 未获得权限，直接返回
        if (!start) {
            return
        }
        // The check runs only when BtConnectionHelper allows connecting to the holder's address;
        // otherwise nothing is scheduled.
        if (BtConnectionHelper.canConnect(BtConnectionManager.holder.get().address)) {
            // interval followed by take(1) emits once after one second and then completes. The
            // work runs on the io scheduler, and the subscription is not added to disposables, so
            // dispose does not cancel it.
            Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribeWith(
                    object : DisposableObserver<Any>() {
                        override fun onNext(t: Any) {
                            // Skips the reconnect when the printer is already connected or still
                            // connecting, so an attempt in progress is not restarted.
                            if (!BtConnectionManager.holder.get().isConnected() && !BtConnectionManager.holder.get().isConnecting()) {
                                BtConnectionManager.holder.get().reconnect()
                            }
                        }

                        override fun onComplete() {
                            // do nothing
                        }

                        // Errors are swallowed, so a failed check leaves no log.
                        override fun onError(e: Throwable) {
                            // do nothing
                        }
                    }
                )
        }
    }

    // 请求连接打印机，供外部使用
    @SuppressLint("AutoDispose")
    fun requestPrinterConnect(activity: Activity) {
        // 没有保存打印机地址
        if (PrinterConfig.deviceAddress.isNullOrEmpty()) {
            // The permission result feeds startStatusPolling, and a denial passes false, which
            // makes it return at once.
            PermissionHelper.requestBluetoothConnect(activity, null, false) { granted -> startStatusPolling(granted) }
        } else {
            // 保存过当前打印机地址，判断并验证是否是连过的打印机
            if (BtConnectionManager.holder.get().connectedDevice?.address != PrinterConfig.deviceAddress) {
                // 连接过新的打印机了，连接新的打印机
                PermissionHelper.requestBluetoothConnect(activity, null, false) { granted -> startStatusPolling(granted) }
            }
        }
    }

    // 请求蓝牙权限，Android 12 及以上请求蓝牙权限，以下请求定位权限
    fun requestBluetoothPermission(
        context: Activity,
        showTip: Boolean = true,
        callback: PermissionHelper.PermissionCallback?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 蓝牙权限
            PermissionHelper.requestBluetoothConnect(
                context,
                "该功能需要使用蓝牙权限，如果拒绝会导致软件蓝牙连接失败，是否允许?",
                showTip,
                callback
            )
        } else {
            PermissionHelper.requestBluetoothLocation(
                context,
                "蓝牙打印需要使用定位功能，如果拒绝可能会导致搜索不到蓝牙设备，是否同意?",
                showTip,
                callback
            )
        }
    }

    // 仅供内部使用
    private fun handleSettingsResult(context: Activity, result: Boolean) {
        // Disconnects the printer first on both branches, even when permission was denied.
        BluetoothPrinter.getInstance()
            .disconnect()
        if (result) {
            // 跳去打印机连接设置页
            context.startActivity<MBTPrintDeviceSettingActivity>()
        } else {
            // 显示权限不允许对话框
            showNeedPermissionDialog(context)
        }
    }

    /**
     * Returns early when a window with the tag already exists, so repeated calls create at most
     * one.
     */
    private fun showTips(activity: Activity) {
        val tag = EasyFloat.getFloatView(tipsTag)
        if (tag != null) {
            return
        }
        // Placed at the bottom start, shifted 50 px sideways and 400 px up, not draggable, and
        // shown only while the app is in the foreground.
        EasyFloat.with(activity)
            .setTag(tipsTag)
            .setLayout(R.layout.layout_print_tips)
            .setGravity(Gravity.START or Gravity.BOTTOM, 50, -400)
            .setDragEnable(false)
            .setShowPattern(ShowPattern.FOREGROUND)
            .registerCallback {
                // The window is hidden as soon as it is created; updateStatusView shows it when
                // the first batch status arrives.
                createResult { success, _, _ ->
                    if (success) {
                        EasyFloat.hide(tipsTag)
                    }
                }
            }
            .show()
    }

    // 检查打印机连接与悬浮窗权限，然后执行打印任务
    fun checkPrintServiceAvailable(
        activity: Activity,
        showTip: Boolean = true,
        printTask: () -> Unit = {}
    ) {
        // Returns without running printTask, because a finishing or destroyed activity cannot host
        // the popups below.
        if (activity.isFinishing || activity.isDestroyed) {
            Log.e(logTag, "checkPrintServAvailable: activity is in bad state")
            return
        }
        // 打印机未连接
        if (!BtConnectionManager.holder.get().isConnected()) {
            // While the printer is disconnected printTask never runs from here. The right button
            // asks for Bluetooth permission and hands the result to handleSettingsResult, which
            // opens device settings or the needed-permission dialog.
            DHBConfirmPopup.Builder(activity).apply {
                title = activity.getString(R.string.weilianjie_fim_title)
                content = activity.getString(R.string.weilianjie_fim_content)
                contentGravity = Gravity.START
                leftBtn = DhbApplication.instance.getString(R.string.quxiao_yiv)
                rightBtn = DhbApplication.instance.getString(R.string.qushezhi_lco)
                onRightClick = {
                    requestBluetoothPermission(activity) { granted ->
                        handleSettingsResult(activity, granted)
                    }
                    it.dismiss()
                }
            }.build().show()
        }
        // 打印机已连接
        else {
            // 不需要显示提示，直接去打印
            if (!showTip) {
                // With showTip false, all overlay handling is skipped.
                printTask.invoke()
                return
            }
            // This is the library's own permission check, consulted only when canDrawOverlays
            // returns false.
            val permissionGranted = PermissionUtils.checkPermission(activity)
            when {
                // 已经开启悬浮窗了，不用检查权限，直接使用
                canDrawOverlays(activity) -> {
                    showTips(activity)
                    // Posting to the main looper runs printTask on the main thread whatever thread
                    // the caller is on, half a second after the window is requested.
                    Handler(Looper.getMainLooper()).postDelayed({ printTask.invoke() }, 500)
                }
                // 判断权限是否授权，授权后直接去打印
                else -> {
                    // If the library check passes, printing goes ahead without creating the status
                    // window.
                    if (permissionGranted) {
                        printTask.invoke()
                    } else {
                        DHBConfirmPopup.Builder(activity).apply {
                            content = "打印状态展示，需要悬浮窗权限，是否允许？"
                            leftBtn = DhbApplication.instance.getString(R.string.quxiao_yiv)
                            rightBtn = DhbApplication.instance.getString(R.string.qushezhi_lco)
                            onRightClick = {
                                PermissionUtils.requestPermission(
                                    activity,
                                    object : OnPermissionResult {
                                        // 请求结果的回调
                                        override fun permissionResult(result: Boolean) {
                                            // printTask runs whether or not overlay permission is
                                            // granted; only the status window depends on the
                                            // result.
                                            if (result) {
                                                showTips(activity)
                                                Handler(Looper.getMainLooper()).postDelayed({ printTask.invoke() }, 500)
                                            } else {
                                                printTask.invoke()
                                            }
                                        }
                                    }
                                )
                                it.dismiss()
                            }
                            // Declining also prints, just without the status window.
                            onLeftClick = {
                                printTask.invoke()
                                it.dismiss()
                            }
                        }.build().show()
                    }
                }
            }
        }
    }

    // 提示缺少蓝牙权限
    fun showNeedPermissionDialog(activity: Activity) {
        // The right button opens the app's permission settings through XXPermissions; no left
        // action is set.
        DHBConfirmPopup.Builder(activity).apply {
            content = DhbApplication.instance.getString(R.string.bt_need_permission)
            leftBtn = DhbApplication.instance.getString(R.string.quxiao_yiv)
            rightBtn = DhbApplication.instance.getString(R.string.qushezhi_lco)
            onRightClick = {
                XXPermissions.startPermissionActivity(activity)
                it.dismiss()
            }
        }.build().show()
    }

    /**
     * Shows the tagged window only when it is hidden. It does not create one, so showTips must
     * have run first.
     */
    private fun showIfNotShown() {
        if (!EasyFloat.isShow(tipsTag)) {
            EasyFloat.show(tipsTag)
        }
    }

    private fun dismissTips() {
        EasyFloat.hide(tipsTag)
    }

    // 是否可以在其他应用之上显示悬浮窗
    fun canDrawOverlays(context: Context): Boolean {
        // Before Android 6 the overlay permission is granted at install time, so true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    // 悬浮窗权限是否已授予
    private fun canShowOverlay(): Boolean {
        // Checks against the application instance, so no activity is needed.
        return PermissionUtils.checkPermission(DhbApplication.instance)
    }

    // 初始化
    fun subscribePrintStatus() {
        // Each call adds another subscription, so two calls without dispose would update the
        // window twice per batch. An error reaches printError and ends the stream.
        disposables.add(
            PrintQueue.loopBatchQueueNotify
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::updateStatusView, ::printError)
        )
    }

    // 打印异常堆栈
    private fun printError(e: Throwable) {
        e.printStackTrace()
    }

    // 去授权开启当前应用出现在其他应用之上悬浮窗权限的权限
    fun requestOverlayPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the system overlay settings for this package. Below Android 6 there is no such
            // screen, so nothing happens.
            context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
        }
    }

    /**
     * Disposes only the status subscription; the delayed reconnect check and any pending Handler
     * hides still run.
     */
    fun dispose() {
        disposables.clear()
    }
}
