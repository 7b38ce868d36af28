package rs.dhb.manager.business.shipping.activity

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
