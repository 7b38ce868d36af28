/*
 * Shows the logistics timeline of one outbound shipment record. newIntent packs the record into
 * the intent, and onCreate reads it back. initView then fills the header from it, and loadData
 * requests the tracking entries for the timeline adapter. initView must run first because
 * loadData's success path writes to the adapter it creates.
 */
package rs.dhb.manager.business.outstock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.OutStockRecordLogisticsRequest
import com.rs.dhb.tools.okhttp.response.OutStockDetailRecordList
import com.zenvidex.dhbplugin.view.LoadingDialog

import app.network.service.ServiceLocator

import rs.dhb.manager.business.outstock.adapter.ExpressTimelineAdapter

class MOrderExpressActivity : MOutStockFrameActivity() {

    companion object {
        /**
         * The record goes under the same expressDetail key that onCreate reads. A null record
         * gives an empty header and no request.
         */
        fun newIntent(context: Context?, item: OutStockDetailRecordList.WaitToOutStock?): Intent {
            return Intent(context, MOrderExpressActivity::class.java).apply {
                putExtra("expressDetail", item)
            }
        }
    }

    private val recycler by lazy { findViewById<RecyclerView>(com.rs.hongfubaicao.com.R.id.recycler) }
    private var expressDetail: OutStockDetailRecordList.WaitToOutStock? = null
    private var mAdapter: ExpressTimelineAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_express_timeline)
        expressDetail =
            intent.extras?.getParcelable<OutStockDetailRecordList.WaitToOutStock>("expressDetail")
        initView()
        loadData()
    }

    private fun loadData() {
        // Without a tracking number no request is made and no dialog shows, so the timeline stays
        // empty.
        if (expressDetail?.express_num.isNullOrEmpty()) return
        LoadingDialog.show(this, "加载中...")
        ServiceLocator.configService.run {
            // The query is built from the record's logistics_id, express_num and ships_id.
            getOutStockLogistics(
                OutStockRecordLogisticsRequest(
                    logistics_id = expressDetail?.logistics_id,
                    express_num = expressDetail?.express_num,
                    ships_id = expressDetail?.ships_id
                )
            )
        }.autoDisposeResponse(this)
            .subscribe({
                // The dialog is dismissed in both outcomes. On success, the response's logistics
                // list replaces the adapter's data.
                LoadingDialog.dismiss()
                mAdapter?.setNewData(it.logistics)
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
    }

    private fun initView() {
        mAdapter = ExpressTimelineAdapter()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        // Header fields are set only when a record was passed in.
        expressDetail?.let {
            findViewById<TextView>(R.id.tvOrderStatus).text = it.status_name
            findViewById<TextView>(R.id.tvExpressTime).text = it.ships_time
            findViewById<TextView>(R.id.tvExpressCompany).text = it.logistics_name
            findViewById<TextView>(R.id.tvExpressNO).text = it.express_num
            findViewById<TextView>(R.id.tvExpressRemark).text = it.remark
        }
    }
}
