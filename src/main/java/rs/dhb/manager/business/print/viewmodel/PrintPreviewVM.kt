/*
 * A view model for print preview that reads its inputs from the activity intent, builds a signed
 * preview URL and submits print jobs. initData must run first: it sets printPreviewParam,
 * printObject, printScene and templatePreviewData. printWithBL reads printScene, a lateinit that
 * throws if it is unset. Each print method calls one service endpoint, flat-maps the response
 * through PrintDataMapper.printMapper and enqueues the result on PrintQueue.
 */
package rs.dhb.manager.business.print.viewmodel

import android.os.Parcelable
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.tools.okhttp.APIUrlConstant
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import app.network.service.ServiceLocator
import app.ui.manager.feature.print.tips.PrintDataMapper
import rs.dhb.manager.Utils.codec.ByteUtils
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.print.activity.MPrintPreviewActivity
import rs.dhb.manager.business.print.state.PrintQueue

class PrintPreviewVM : DHBViewModel() {
    var templatePreviewData: PrintTemplateResponse.PrintTemplateModel<Any?>? = null;
    var printObject: String? = null
    private lateinit var printScene: MPrintPreviewActivity.PrintScene
    //打印预览参数集
    var printPreviewParam: MutableMap<String, Any?>? = null
    /**
     * Each print method returns without doing anything when no preview parameters were passed in
     * the intent.
     */
    private fun printInboundOrder()  {
        if(printPreviewParam == null) return
        val id = printPreviewParam!!["warehousing_id"]
        // Only warehousing_id is sent for inbound orders, converted to a string; all other preview
        // parameters are left out.
        val parms = mapOf("warehousing_id" to id?.toString()) as Map<String, String>
        val observable = ServiceLocator.configService.printInbound(parms).applyResponseSchedulers()
        val printMapper = PrintDataMapper.printMapper
        val itemObservable = observable
            .flatMap(printMapper!!)
        PrintQueue.enqueue(itemObservable)
    }

    private fun printOrder()  {
        if(printPreviewParam == null) return
        val observable = ServiceLocator.coreService.printOrder(printPreviewParam!! as Map<String, Any>).applyResponseSchedulers()
        val printMapper = PrintDataMapper.printMapper
        val itemObservable = observable
            .flatMap(printMapper!!)
        PrintQueue.enqueue(itemObservable)
    }

    private fun printPicking()  {
        if(printPreviewParam == null) return
        val observable = ServiceLocator.configService.printPicking(printPreviewParam!! as Map<String, Any>).applyResponseSchedulers()
        val printMapper = PrintDataMapper.printMapper
        val itemObservable = observable
            .flatMap(printMapper!!)
        PrintQueue.enqueue(itemObservable)
    }

    private fun printShip()  {
        if(printPreviewParam == null) return
        val observable = ServiceLocator.configService.printShipments(printPreviewParam!! as Map<String, Any>).applyResponseSchedulers()
        val printMapper = PrintDataMapper.printMapper
        val itemObservable = observable
            .flatMap(printMapper!!)
        PrintQueue.enqueue(itemObservable)
    }

    /**
     * Copies the preview parameters, then adds skey and printObject, which overwrite any keys with
     * the same names. The result is signed together with url through ByteUtils.sign.
     */
    fun buildUrlWithParam() : String {
        val paramMap = HashMap<String, Any?>()
        if(printPreviewParam != null) paramMap.putAll(printPreviewParam!!)
        paramMap["skey"] = AppUtils.skey
        paramMap["printObject"] = printObject

        return ByteUtils.sign(url, paramMap.toMap())
    }

    val url: String
        get() {
            // When template preview data came with the intent, the template endpoint is used;
            // otherwise the regular print preview endpoint is used.
            if (templatePreviewData != null) return APIUrlConstant.SERVER_MAP["print"] + "/api/v1/templatePreview"
            return APIUrlConstant.SERVER_MAP["print"] + "/api/v1/printPreview"
        }

    fun initData() {
        val itent = activity!!.intent
        printPreviewParam = itent.getSerializableExtra("printPreviewParam") as? MutableMap<String, Any?>
        printObject = itent.getStringExtra("printObject")
        // A missing printScene extra falls back to ORDER, while an unrecognized name makes valueOf
        // throw.
        printScene = MPrintPreviewActivity.PrintScene.valueOf(
            itent.getStringExtra("printScene")
                ?: MPrintPreviewActivity.PrintScene.ORDER.name)
        templatePreviewData = itent.getParcelableExtra<Parcelable>(
            "templatePreviewParam"
        ) as? PrintTemplateResponse.PrintTemplateModel<Any?>
    }

    fun printWithBL() {
        // Any scene not listed here does nothing.
        when (printScene) {
            MPrintPreviewActivity.PrintScene.ORDER -> printOrder()
            MPrintPreviewActivity.PrintScene.INBOUND -> printInboundOrder()
            MPrintPreviewActivity.PrintScene.OUTSTOCK_SHIP -> printShip()
            MPrintPreviewActivity.PrintScene.OUTSTOCK_PICKING -> printPicking()
            else -> {}
        }
    }

}
