/*
 * Base for the outbound stock screens. On create it makes the status bar transparent in dark mode
 * and passes the activity to EventBusUtils.postSticky. On destroy it unregisters the activity.
 */
package rs.dhb.manager.business.outstock.activity

import android.os.Bundle

import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.utils.EventBusUtils

import org.greenrobot.eventbus.Subscribe

import rs.dhb.manager.Utils.CommonUtils
import rs.dhb.manager.business.common.model.event.PageRefreshEvent

open class MOutStockFrameActivity : DHBActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.makeStatusBarTransparent(this)
        CommonUtils.setStatusBarDarkMode(this, true)
        EventBusUtils.postSticky(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Does nothing here; subclasses override it to react to a PageRefreshEvent.
     */
    @Subscribe
    open fun onEvent(event: PageRefreshEvent) {
    }
}
