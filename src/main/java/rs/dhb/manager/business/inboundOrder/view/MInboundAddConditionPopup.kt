/*
 * Shows a shadowed popup anchored below a view, hosting a condition view for filtering goods to
 * add to an inbound order. On creation it passes the fragment, optional filter model, request and
 * callback to that view. On dismissal it hands the same request instance back through
 * onDismissCallback. Call showPopup to build and display it.
 */
package rs.dhb.manager.business.inboundOrder.view

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import data.dhb.db.InboundAddGoodsRequest

class MInboundAddConditionPopup(
    context: Context,
    val fragment: Fragment,
    val filterModel: InboundAddFilterModel?,
    val request: InboundAddGoodsRequest,
    var inboundCallback: MInboundAddConditionView.InboundCallback?,
    val onDismissCallback: (InboundAddGoodsRequest) -> Unit,
) : PartShadowPopupView(context) {


    /**
     * Looked up lazily so the search runs after the layout from getImplLayoutId is inflated, first
     * in onCreate.
     */
    val layoutConditionView: MInboundAddConditionView by lazy {
        findViewById<MInboundAddConditionView>(R.id.layoutConditionView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_inbound_add_condition
    }

    override fun onCreate() {
        super.onCreate()
        layoutConditionView.initViewData(fragment, filterModel, request, inboundCallback)

    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback(request)
    }
    fun showPopup(anchor: View) : MInboundAddConditionPopup {
        // The cast holds because asCustom(this) shows this very popup.
        return XPopup.Builder(context).atView(anchor).isViewMode(true)
            .setPopupCallback(MInboundAddConditionPopupCallback()).asCustom(this).show() as MInboundAddConditionPopup
    }
}
