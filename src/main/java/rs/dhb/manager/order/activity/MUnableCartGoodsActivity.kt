/*
 * Shows a list of problem cart goods passed in as JSON and lets the user clear them all at once.
 * The static start method serializes an MUnableCartGoodsModel into an intent extra. initData
 * parses that extra back, has MOnLineCartGoodsListGroup build items from its error and invalid
 * groups, and binds them to an adapter. initView creates the presenter and a title-bar button that
 * opens a confirm dialog, which calls clearAllExceptionGoods. Clearing does anything only when
 * initData has built the adapter and initView has created the presenter.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rs.ipc.R
import com.rs.dhb.utils.EmptyViewUtils
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import kotlinx.android.synthetic.main.activity_m_error.*
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.base.MNewBaseActivity
import rs.dhb.manager.cart.MOnLineCartGoodsListGroup
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.model.MUnableCartGoodsModel
import rs.dhb.manager.goods.present.MOnLineCartOperationPersent
import rs.dhb.manager.view.DHBDialogNew
import org.greenrobot.eventbus.EventBus
import rs.dhb.manager.goods.module.MEventRefershCart

/**
 * 异常商品列表
 *
 */
class MUnableCartGoodsActivity: MNewBaseActivity() {

    companion object {
        /**
         * start writes the model under this key and initData reads it back, so the two must use
         * the same constant.
         */
        const val EXTRA_MODEL_KEY = "1"

        fun start(activity: Activity, mUnableCartGoodsModel: MUnableCartGoodsModel) {
            // If serialization or startActivity throws, the trace is printed and no screen opens.
            try {
                val intent = Intent(activity, MUnableCartGoodsActivity::class.java)
                intent.putExtra(EXTRA_MODEL_KEY, JsonUtils.toJsonText(mUnableCartGoodsModel))
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var mGroup: MOnLineCartGoodsListGroup? = null

    var mGoodsAdapter: MOnLineCartAdapter? = null
    var mPresent: MOnLineCartOperationPersent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_m_error)
    }


    /**
     * Builds a fresh layout manager and adapter on each call and keeps the adapter in
     * mGoodsAdapter for clearing; the empty view appears once the list has no items, for example
     * after a clear.
     */
    private fun setAdapter(list: ArrayList<MOnlineCartGoodsItem>) {
        goodsList.layoutManager = DHBLinearLayoutManager(context)
        goodsList.adapter = MOnLineCartAdapter(this, null, list).also {
            mGoodsAdapter = it
        }
        mGoodsAdapter?.emptyView = EmptyViewUtils.createEmptyView(context)
    }

    private fun clearAllExceptionGoods() {
        if (null != mGoodsAdapter && null != mPresent) {
            // Hands the adapter's own item list to the presenter; the callback then clears that
            // same list in place and redraws it.
            mPresent?.requestDeleteGoods(this, mGoodsAdapter!!.getCartGoodsItems()) { items ->
                mGoodsAdapter?.getCartGoodsItems()?.clear()
                mGoodsAdapter?.notifyDataSetChanged()
                // the online cart screen reloads its goods
                EventBus.getDefault().post(MEventRefershCart())
            }
        }
    }

    override fun initData() {
        mGroup = MOnLineCartGoodsListGroup()

        try {
            // If the extra is missing or malformed, the exception is caught and no adapter is set,
            // so the list stays blank and the clear button has nothing to act on.
            val jsonBean: MUnableCartGoodsModel = JsonUtils.fromJson(intent.getStringExtra(EXTRA_MODEL_KEY), MUnableCartGoodsModel::class.java)
            val items = mGroup!!.buildGoodsItems(jsonBean.mErrorListGroup, jsonBean.mInvalidListGroup)
            setAdapter(items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        mPresent = MOnLineCartOperationPersent()

        setTitle("异常商品清单")
        setRightButton("全部清除") {
            DHBDialogNew.Build(context).setCenterMsg("确定清除全部异常商品吗？")
                .setListener(object : DHBDialogNew.DialogListener {
                    override fun onConfirm() {
                        clearAllExceptionGoods()
                    }
                }).build().show()
        }
    }
}
