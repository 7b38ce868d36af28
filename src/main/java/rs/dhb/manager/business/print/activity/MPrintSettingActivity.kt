/*
 * Print settings screen: it sets the page title and sends taps on its two rows to the Bluetooth
 * printer device page or to the print template list. It keeps no state of its own, and each tap
 * starts a new activity, so pressing back returns here.
 */
package rs.dhb.manager.business.print.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rs.ipc.R
import org.jetbrains.anko.startActivity
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity

/**
 * 打印设置: entry to the Bluetooth printer and to the print templates.
 */
class MPrintSettingActivity : MOutStockFrameActivity() {

    companion object {
        /**
         * Plain intent for opening this screen; it carries no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, MPrintSettingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_print_setting)
        findViewById<TextView>(com.rs.hongfubaicao.com.R.id.tvTitle).text = "打印设置"
        findViewById<View>(R.id.llPrintDevice).setOnClickListener { startActivity<MBTPrintDeviceSettingActivity>() }
        findViewById<View>(R.id.llPrintTemplate).setOnClickListener { startActivity<MPrintTemplateListActivity>() }
    }
}
