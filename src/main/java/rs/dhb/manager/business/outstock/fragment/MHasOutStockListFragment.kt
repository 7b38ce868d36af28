/*
 * Lists the shipment records of one order and runs the actions offered on each record. loadData
 * fetches the records for an order id, keeps the response in mData and hands its list to the
 * adapter. Every action handler later reads mData's list by adapter position, so loadData must
 * succeed before any action can run. Taps reach onActionClick either straight from the adapter or
 * through the "more" popup, and it dispatches by enum to a service call, print preview, logistics
 * lookup or the ship-info screen. Service actions ask for a remark, show a success dialog whose
 * confirmation reloads the list, and post refresh events; ship-info screens report back through
 * launcherLogistics, which reloads on RESULT_OK.
 */
package rs.dhb.manager.business.outstock.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.network.service.ServiceLocator
import com.lxj.xpopup.XPopup
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.ShipInfoModel
import com.rs.dhb.tools.okhttp.response.OutStockDetailRecordList
import com.rs.dhb.tools.okhttp.response.OutStockSimpleAcionReq
import com.zenvidex.dhbplugin.view.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.outstock.activity.MOrderExpressActivity
import rs.dhb.manager.business.outstock.activity.MOutStockFillShipInfoActivity
import rs.dhb.manager.business.outstock.adapter.HasOutStockListAdapter
import rs.dhb.manager.business.outstock.dialog.OutStockRecordActionsDialog
import rs.dhb.manager.business.outstock.model.OutStockRecordActionEnum
import rs.dhb.manager.business.print.activity.MPrintPreviewActivity
import rs.dhb.manager.business.shipping.activity.MShippingDetailActivity
import rs.dhb.manager.view.MessageDialog2
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

class MHasOutStockListFragment : DHBFragment() {
    private lateinit var rootView: View
    /**
     * Lazy, so the lookup runs on first use in initView, after onCreateView has assigned rootView.
     */
    private val rv by lazy { rootView.findViewById<RecyclerView>(com.rs.hongfubaicao.com.R.id.recycler) }
    /**
     * Null until the first successful load; its list has the same order as the adapter data, which
     * is why handlers can index it by position.
     */
    private var mData: OutStockDetailRecordList? = null
    /**
     * Set only by loadData; sent as "id" when fetching, and as the order in every action request
     * and ship-info screen.
     */
    private var ordersId: String? = null

    private var mAdapter: HasOutStockListAdapter? = null

    private fun initView() {
        // Direct action taps from a row go through the same dispatcher as picks from the popup
        // below.
        mAdapter = HasOutStockListAdapter { pos, action ->
            onActionClick(action, pos)
        }
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tvMoreAction) {
                // Falls back to an empty list when nothing is loaded yet or the record has no
                // functions, so the popup then offers no actions.
                val functions = mData?.list?.get(position)?.functions ?: emptyList()
                XPopup.Builder(requireContext())
                    .asCustom(
                        OutStockRecordActionsDialog(requireContext(), functions) { popup, item ->
                            onActionClick(item, position)
                            // The popup is dismissed only after the dispatch, which may itself
                            // open another popup or screen.
                            popup.dismiss()
                        }
                    )
                    .show()
            }
        }
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Every adapter item is taken to be a WaitToOutStock record; the cast throws for any
            // other type.
            item as OutStockDetailRecordList.WaitToOutStock
            requireActivity().startActivity<MShippingDetailActivity>(
                "ordersId" to ordersId,
                "shipsId" to item.ships_id,
                "shipsNo" to item.ships_num
            )
        }
        rv.adapter = mAdapter
    }

    fun loadData(orderId: String?) {
        this.ordersId = orderId
        // The loading dialog is dismissed in both the success branch and the error branch.
        LoadingDialog.show(requireContext(), "加载中...")
        ServiceLocator.configService.listOutStockRecords(mapOf("id" to ordersId))
            .autoDisposeResponse(this)
            .subscribe({
                LoadingDialog.dismiss()
                mData = it
                // Replaces the whole adapter content with the new list.
                mAdapter?.setNewData(it?.list)
            }, {
                LoadingDialog.dismiss()
                // On error the failure is only logged, and mData and the list keep their previous
                // contents.
                ErrorHelper.logError(it)
            })
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it starts, as the Activity Result API requires. A result other than
     * RESULT_OK leaves the list as it is.
     */
    private val launcherLogistics = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            loadData(ordersId)
        }
    }

    // 点击事件
    private fun onActionClick(act: OutStockRecordActionEnum, pos: Int) {
        // Position maps straight into mData's list; for example, a tap on the third row gives pos
        // 2 and so reads mData.list[2].
        val item = mData!!.list!![pos]
        when (act) {
            OutStockRecordActionEnum.CANCEL_OUT_STOCK -> {
                cancelOutStock(item)
            }
            OutStockRecordActionEnum.CONFIRM_SHIPS -> {
                confirmShips(item)
            }
            OutStockRecordActionEnum.CANCEL_SHIPS -> {
                cancelShips(item)
            }
            OutStockRecordActionEnum.PRINT_SHIPS -> {
                // Only the record's ships_id is passed to the print preview.
                MPrintPreviewActivity.startPrintPreview(
                    requireActivity(), mapOf("ships_id" to item.ships_id),
                    MPrintPreviewActivity.PrintScene.OUTSTOCK_SHIP
                )
            }
            OutStockRecordActionEnum.CONFIRM_RECEIPT -> {
                confirmReceipt(item)
            }
            OutStockRecordActionEnum.UPDATE_SHIPS_INFO -> {
                updateShipsInfo(item)
            }
            OutStockRecordActionEnum.SEARCH_LOGISTICS -> {
                startActivity(MOrderExpressActivity.newIntent(requireContext(), item))
            }
        }
    }

    // 修改物流信息
    private fun updateShipsInfo(item: OutStockDetailRecordList.WaitToOutStock) {
        // Both ids are needed to build ShipInfoModel; if either is null, the tap does nothing and
        // shows no message.
        if (ordersId != null && item.ships_id != null) {
            // Prefills the ship-info screen with the record's date, logistics, express number and
            // remark, plus the logistics choices from mData.
            launcherLogistics.launch(
                MOutStockFillShipInfoActivity.createIntentFromModel(requireContext(), ShipInfoModel(
                    ordersId!!, item.ships_id!!, item.ships_date, item.logistics_id,
                        item.logistics_name, item.express_num, item.remark),
                mData!!.list_logistics)
            )
        }
    }

    // 确认收货
    private fun confirmReceipt(item: OutStockDetailRecordList.WaitToOutStock) {
        // The popup collects a remark; on confirm, ordersId, ships_id and that remark go to
        // confirmReceipt.
        DHBSingleLimitInputPopup(
            requireContext(),
            getString(R.string.querenshouhuo_vch)
        ) { pop, remark ->
            LoadingDialog.show(requireContext(), "加载中...")
            ServiceLocator.configService.confirmReceipt(
                OutStockSimpleAcionReq(
                    ordersId,
                    item.ships_id,
                    remark
                )
            ).autoDisposeResponse(this).subscribe({
                LoadingDialog.dismiss()
                // The popup closes and the list reloads only when the user confirms the success
                // dialog, while the events below are posted at once.
                MessageDialog2.show(requireActivity(), getString(R.string.request_success)) {
                    pop.dismiss()
                    loadData(ordersId)
                }
                // Asks the out-stock list page and the out-stock detail page to refresh, since
                // this shipment's state has changed.
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockList))
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockDetail))
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
        }.show()
    }

    // 取消发货
    private fun cancelShips(item: OutStockDetailRecordList.WaitToOutStock) {
        // Follows the same remark, request and refresh flow as confirmReceipt, but calls
        // cancelShipments.
        DHBSingleLimitInputPopup(
            requireContext(),
            "取消发货"
        ) { pop, remark ->
            LoadingDialog.show(requireContext(), "加载中...")
            ServiceLocator.configService.cancelShipments(
                OutStockSimpleAcionReq(
                    ordersId,
                    item.ships_id,
                    remark
                )
            ).autoDisposeResponse(this).subscribe({
                LoadingDialog.dismiss()
                MessageDialog2.show(requireActivity(), getString(R.string.request_success)) {
                    pop.dismiss()
                    loadData(ordersId)
                }
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockList))
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockDetail))
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
        }.show()
    }

    // 取消出库
    private fun cancelOutStock(item: OutStockDetailRecordList.WaitToOutStock) {
        // Follows the same remark, request and refresh flow as confirmReceipt, but calls
        // cancelOutStock.
        DHBSingleLimitInputPopup(
            requireContext(),
            "取消出库"
        ) { pop, remark ->
            LoadingDialog.show(requireContext(), "加载中...")
            ServiceLocator.configService.cancelOutStock(
                OutStockSimpleAcionReq(
                    ordersId,
                    item.ships_id,
                    remark
                )
            ).autoDisposeResponse(this).subscribe({
                LoadingDialog.dismiss()
                MessageDialog2.show(requireActivity(), getString(R.string.request_success)) {
                    pop.dismiss()
                    loadData(ordersId)
                }
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockList))
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockDetail))
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
        }.show()
    }

    // 填写物流信息
    private fun confirmShips(item: OutStockDetailRecordList.WaitToOutStock) {
        // Unlike updateShipsInfo, this opens the screen empty, with only the two ids and the
        // logistics choices.
        if (ordersId != null && item.ships_id != null) {
            launcherLogistics.launch(
                MOutStockFillShipInfoActivity.createIntent(
                    requireContext(), ordersId!!, item.ships_id!!, mData!!.list_logistics
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // initView must run after this assignment, because the lazy rv reads rootView.
        rootView = inflater.inflate(R.layout.fgm_m_has_out_stock_list, null)
        initView()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * The constructor is public so the system can recreate the fragment; create() is the
         * usual way to build an instance. No
         * arguments are set; data comes in later through loadData.
         */
        fun create() = MHasOutStockListFragment()
    }
}
