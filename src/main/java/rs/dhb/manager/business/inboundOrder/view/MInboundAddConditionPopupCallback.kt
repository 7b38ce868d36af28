package rs.dhb.manager.business.inboundOrder.view

import com.lxj.xpopup.c.i_2
import com.lxj.xpopup.core.BasePopupView

/**
 * Overrides a only to call super, so it adds no behaviour.
 */
class MInboundAddConditionPopupCallback : i_2() {

    override fun a(popupView: BasePopupView?) {
        super.a(popupView)
    }

}
