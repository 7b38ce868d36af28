/*
 * Sends the scanned barcode with skey to the server and routes the reply: several matching goods
 * fill goodsRV with a list, one opens the helper's option dialog, and none reports a message
 * through callback. Every failure path, like closing the dialog, ends in onScanDismissed.
 */
package rs.dhb.manager.goods.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.goods.activity.ScanGoodsListFragment
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.LoadingDialog
import rs.dhb.manager.Utils.GoodsOptionHelper as MGoodsShowDialogHelper
import rs.dhb.manager.adapter.MOnLineGoodsAdapter
import rs.dhb.manager.goods.model.MGoodsItem
import rs.dhb.manager.goods.model.MGoodsResult

class MScanGoodsListFragment : ScanGoodsListFragment() {

    var goodsAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null
    var mGoodsShowDialogHelper: MGoodsShowDialogHelper? = null

    override fun initData() {
        mGoodsShowDialogHelper = MGoodsShowDialogHelper(requireActivity()).apply {
            // Closing the option dialog ends the scan flow the same way a failed request does.
            setDismissListener {
                onScanDismissed()
            }
        }
    }

    override fun networkFailure(type: Int, `object`: Any?) {
        onScanDismissed()
    }

    override fun requestBarcodeSearch() {
        LoadingDialog.show(context, "")
        val url = C.BaseUrl
        val params = hashMapOf(
            "skey" to AppUtils.skey,
            "barcode" to barcode
        )
        // The barcode and skey travel nested under "val", beside the "c" and "a" keys.
        val maps = hashMapOf(
            "c" to "Admin/AdminCartGoods",
            "a" to "scanBarCode",
            "val" to params
        )
        ZenviDexNet.doPostWithHandleError(context, this, url, 2062, maps as Map<String, Any>)
    }

    override fun networkSuccess(type: Int, `object`: Any?) {
        parseData(`object`)
    }

    private fun parseData(obj: Any?) {
        try {
            // A null reply becomes the text "null"; a failed parse, or a null result hitting !!
            // below, lands in catch, which ends the scan and shows an error toast.
            val goodsResult: MGoodsResult? = JsonUtils.fromJson(obj.toString(), MGoodsResult::class.java)
            val goodsList: ArrayList<MGoodsItem>? = goodsResult?.data?.listsData
            MGoodsItem.converteGoodsItems(goodsList)
            handlerGoodsList(goodsResult!!)
        } catch (e: Exception) {
            e.printStackTrace()
            onScanDismissed()
            IntentUtils.showToast(context, getString(R.string.shujucuowu_jmv))
        }
    }

    /**
     * 多个商品显示列表，单个商品直接弹出选项
     */
    private fun handlerGoodsList(listsData: MGoodsResult) {
        // takeIf maps an empty list to null, so missing and empty results take the same branch.
        val goodsList = listsData.data?.listsData?.takeIf { it.isNotEmpty() }

        when {
            // Elvis binds tighter than >, so this reads (size ?: 0) > 1: 3 items show the list, 1
            // opens the dialog, and null gives 0 and reports no goods.
            goodsList?.size ?: 0 > 1 -> {
                callback?.onShowFatherView()
                setGoodsListAdapter(goodsList!!)
            }
            else -> {
                if (goodsList?.isNotEmpty() == true) {
                    mGoodsShowDialogHelper?.showOptions(goodsList[0])
                } else {
                    callback?.onMessage(getString(R.string.wugaishang_gaz))
                }
            }
        }
    }

    private fun setGoodsListAdapter(goodsItems: ArrayList<MGoodsItem>) {
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        goodsRV.setBackgroundColor(-1)
        goodsRV.layoutManager = DHBLinearLayoutManager(context)
        goodsAdapter = MOnLineGoodsAdapter(requireActivity(), goodsItems)
        goodsRV.adapter = goodsAdapter
    }
}
