/*
 * Shows the goods of an order read-only in a vertical RecyclerView, with a back button that closes
 * the screen. start wraps the caller's list in a Bundle under "goods". onCreate sets the layout,
 * binds views, then initData reads the list back and initView hands it to
 * MOnlineOrderGoodsAdapter.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_m_online_order_goods.*

import rs.dhb.manager.adapter.MOnlineOrderGoodsAdapter
import rs.dhb.manager.order.model.MOnlineChekOutModel

class MOnLineOrderGoodsActivity : DHBActivity() {
    private var adapter: MOnlineOrderGoodsAdapter? = null
    private var goods: List<MOnlineChekOutModel.Goods_lists>? = null

    private fun initData() {
        // This reads back whatever start stored under "goods". Without that extra, goods stays
        // null and null is passed to the adapter.
        goods = intent.getSerializableExtra("goods") as List<MOnlineChekOutModel.Goods_lists>?
    }

    private fun initView() {
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MOnlineOrderGoodsAdapter(goods)
        rv.setAdapter(adapter)
        ibtn_back.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_online_order_goods)
        ButterKnife.bind(this)
        // The order matters: initView builds the adapter from goods, so initData has to fill goods
        // first.
        initData()
        initView()
    }

    companion object {
        /**
         * The parameter is an ArrayList, which is Serializable, so it can be passed to
         * putSerializable.
         */
        fun start(act: Activity, goodsLists: ArrayList<MOnlineChekOutModel.Goods_lists>) {
            val intent = Intent(act, MOnLineOrderGoodsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("goods", goodsLists)
            intent.putExtras(bundle)
            act.startActivity(intent)
        }
    }
}
