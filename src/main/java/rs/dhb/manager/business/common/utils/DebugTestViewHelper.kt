/*
 * Builds a debug tools menu that opens only when AppEnv.debug is set. A single-select popup lists
 * text labels, and the chosen label is matched against string branches. These branches open
 * inbound-order or print-template screens, toggle Bluetooth mock output, print a test line, or
 * show test popups and dialogs. Labels in the list must match the branch strings exactly, because
 * the when compares whole strings. ItemSelectHandler stands apart and only writes request replies
 * to the log.
 */
package rs.dhb.manager.business.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.ui.manager.feature.print.tips.PrintTipsManager
import com.rs.dhb.utils.AppEnv
import com.rs.dhb.pay.model.PayMethodsResult
import com.rs.dhb.utils.PrintUtils
import com.rs.dhb.view.InputSmsCodeDialog
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.util.IntentUtils
import java.io.IOException
import org.jetbrains.anko.startActivity
import rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity
import rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsCategoryActivity
import rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity
import rs.dhb.manager.business.print.state.BtConnectionManager
import rs.dhb.manager.business.print.utils.popup.TemplateFiledModifyPopup
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * @ClassName  DebugTestViewHelper
 */
object DebugTestViewHelper {

    /** Takes the debug menu's request replies from DefaultNetworkCallback; they are only logged. */
    object ItemSelectHandler {
        /**
         * Called statically, it only logs the request code and the reply text, so no reply changes
         * any state.
         */
        @JvmStatic
        fun forward(requestCode: Int, body: Any?) {
            android.util.Log.d("DebugTestViewHelper", "request $requestCode: $body")
        }
    }

    /**
     * @return Unit
     * @Description - 仅 [AppEnv.debug] == true 显示此菜单
     */
    fun clickDebugTestView(activity: AppCompatActivity) {

        // The menu opens only when AppEnv.debug is true. Otherwise the click does nothing.
        if (!AppEnv.debug) {
            return
        }

        val list = listOf(
            "SWITCH:蓝牙打印(控制台)",
            "新增入库单",
            "SMS Popup",
            "蓝牙打印-测试打印一行文本",
            "打印模板编辑页面",
            "测试输入弹窗",
            "测试网页",
            "入库单-选择商品"
        )
        // The selection lambda dismisses the popup before acting, so each screen or dialog opens
        // with the menu already closed.
        object : DHBListSelectSinglePopup<String>(
            activity,
            "DEBUG Tools Popup",
            list,
            null,
            { popup, item ->
                popup.dismiss()
                // A label with no branch here does nothing, because this when has no else.
                when (item) {
                    "测试AppLink拉起" -> {
                        val appLinkIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/payment/pay/index&query="
                            )
                        )
                        activity.startActivity(appLinkIntent)
                    }

                    "入库单-选择商品" -> {
                        activity.startActivity<MInboundGoodsCategoryActivity>()
                    }
                    "测试网页" -> {
                    }

                    "新增入库单" -> {
                        activity.startActivity<MInboundAddAndConfirmActivity>()
                    }

                    "SWITCH:蓝牙打印(控制台)" -> {
                        // Flips the mockOutput flag on BtConnectionManager's shared state, reading
                        // it back through getState() each time. The toast then shows the new
                        // value, so a flag that was false now reads true.
                        BtConnectionManager.getState().mockOutput = !BtConnectionManager.getState().mockOutput
                        IntentUtils.showToastMessage("mockBtOutput: ${BtConnectionManager.getState().mockOutput}")
                    }

                    "打印模板编辑页面" -> {
                        activity.startActivity<MPrintTemplateEditActivity>()
                    }

                    "蓝牙打印-测试打印一行文本" -> {
                        testBLEPrintProcess(activity)
                    }

                    "测试输入弹窗" -> {
                        TemplateFiledModifyPopup(activity).showPopup()
                    }

                    "SMS Popup" -> {
                        // The dialog gets a PayMethods with only imgIcon set, and its result
                        // lambda ignores both arguments.
                        InputSmsCodeDialog.show(
                            activity.supportFragmentManager, "", PayMethodsResult.PayMethods().apply {
                                imgIcon = com.rs.ipc.R.drawable.me_icon01
                            }, { _, _ -> }
                        )
                    }
                }
            })
        {
            // Labels are shown unchanged, because each item is itself the label string.
            override fun getItemText(item: String): String {
                return item
            }
        }.showPopup()
    }

    /**
     * @Description - 测试打印一行文本
     */
    private fun testBLEPrintProcess(activity: Activity) {
        // Printing happens only inside the lambda passed to the availability check, so nothing
        // prints unless that check runs it.
        PrintTipsManager.checkPrintServiceAvailable(activity) {
            try {
                // The text is the current time in TimeUtil.secondFormat, followed by a fixed label
                // and a newline.
                val text = "${TimeUtil.formatNow(TimeUtil.secondFormat)} 测试打印内容\n"
                PrintUtils.printText(activity, PrintUtils.buildPrintData(text))
            } catch (e: IOException) {
                // An IOException from building or sending the data is rethrown as an unchecked
                // exception, so it leaves the callback.
                throw RuntimeException(e)
            }
        }
    }
}
