/*
 * XPopup lifecycle callback for the inbound condition popup; onCreated only defers to the base.
 */
package rs.dhb.manager.business.inboundOrder.view

import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView

class MInboundAddConditionPopupCallback : SimpleCallback() {

    override fun onCreated(popupView: BasePopupView?) {
        super.onCreated(popupView)
    }

}
