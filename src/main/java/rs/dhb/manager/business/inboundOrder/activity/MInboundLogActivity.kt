/*
 * Screen that lists an inbound order's operation log. It parses the JSON from the "data" extra
 * into InboundLog entries and shows them with InboundLogAdapter in a vertical RecyclerView, which
 * is built in code and becomes the whole content view.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.dhb.tools.okhttp.response.InboundDetailModel
import rs.dhb.manager.business.inboundOrder.adapter.InboundLogAdapter
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity

/** The operation log of an inbound order, passed as JSON under the "data" extra. */
class MInboundLogActivity : MOutStockFrameActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The TypeToken keeps the element type, which a plain List class would lose; with no
        // extra, the list is null.
        val logs: List<InboundDetailModel.InboundLog>? = intent.getStringExtra("data")?.let {
            Gson().fromJson(it, object : TypeToken<List<InboundDetailModel.InboundLog>>() {}.type)
        }
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = InboundLogAdapter().apply { setNewData(logs) }
        // The content view is set after the base onCreate has run.
        setContentView(recycler)
    }
}
