package rs.dhb.manager.business.shipping.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.service.ServiceLocator
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.request.ShippingTicketsRequest
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.shipping.adapter.MShippingTicketAdapter

/**
 * 配送单列表
 */
class MShippingTicketsActivity : MOutStockFrameActivity() {

    private val mAdapter = MShippingTicketAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            startActivity(Intent(this, MShippingDetailActivity::class.java)
                .putExtra(MShippingDetailActivity.ORDERS_ID_KEY, item.orders_id)
                .putExtra(MShippingDetailActivity.SHIPS_ID_KEY, item.ships_id)
                .putExtra(MShippingDetailActivity.SHIPS_NO_KEY, item.ships_num))
        }
        setContentView(recycler)
        loadData()
    }

    private fun loadData() {
        disposables.add(
            ServiceLocator.configService.listShippingTickets(ShippingTicketsRequest())
                .applyResponseSchedulers()
                .subscribe({ mAdapter.setNewData(it.list) }, { it.printStackTrace() })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
