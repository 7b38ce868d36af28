/*
 * Drives an order confirmation screen: it reads a checkout result and a customer from the
 * launching intent, fetches default order info, then builds the goods list with a header and
 * footer and computes freight and totals. mCheckOutResult and mDefaulutInfo are shared state: the
 * presenter updates the checkout data, and the adapter, footer and bottom price bar then read it
 * back. Header changes call back into calcFreight or refershToatalPrice through a listener.
 * Submitting validates the default info, posts the order, and then opens either a success screen
 * or the payment method chooser.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.config.TestHelper
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.utils.isDeliveryDateEnabled
import com.rs.dhb.utils.isDeliveryDateRequired
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.text.StringUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.LoadingDialog
import rs.dhb.manager.adapter.MOnLineConfirmOrderAdapter
import rs.dhb.manager.base.MNewBaseActivity
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.order.model.MInvoice
import rs.dhb.manager.order.model.MOnLineSubmitModel
import rs.dhb.manager.order.model.MOnlineChekOutModel
import rs.dhb.manager.order.model.MOnlineDefaultInfoModel
import app.goods.presenter.OnlineOrderApi
import rs.dhb.manager.pay.MPayMethodChooseActivity
import rs.dhb.manager.view.DHBDialogNew
import rs.dhb.manager.view.MCartPriceTextView
import rs.dhb.manager.view.MOnLineConfirmOrderFooterView
import rs.dhb.manager.view.MOnLineConfirmOrderHeaderView
import java.util.HashMap

class MOnLineConfirmOrderActivity : MNewBaseActivity() {

    companion object {
        const val intentDataIn = "intent_data_in"
        const val intentDataCustom = "intent_data_custom"
        const val submitRequestCode = 1

        /**
         * Stores the checkout result and the customer under the two keys that initData reads back
         * with getSerializableExtra and casts, so both models have to travel as Serializable
         * extras.
         */
        fun start(
            activity: Activity,
            customer: CommonMCustom,
            checkOutResult: MOnlineChekOutModel,
        ) {
            val intent = Intent(activity, MOnLineConfirmOrderActivity::class.java)
            intent.putExtra(intentDataIn, checkOutResult)
            intent.putExtra(intentDataCustom, customer)
            activity.startActivity(intent)
        }
    }

    var presenter: OnlineOrderApi? = null

    var mAdapter: MOnLineConfirmOrderAdapter? = null

    var mHeaderView: MOnLineConfirmOrderHeaderView? = null

    var mFooterView: MOnLineConfirmOrderFooterView? = null


    /**
     * Assigned in initData from the intent; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCustomer: CommonMCustom

    lateinit var mCheckOutResult: MOnlineChekOutModel

    /**
     * Stays null until the fetchDefaultInfo callback fires, so a submit before then fails
     * verifyData at the distribution mode check.
     */
    var mDefaulutInfo: MOnlineDefaultInfoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_online_confirm_order)
    }

    override fun initData() {
        presenter = OnlineOrderApi()
        // A hard cast, so a missing or wrong extra crashes here with a ClassCastException or
        // NullPointerException.
        mCheckOutResult = intent.getSerializableExtra(intentDataIn) as MOnlineChekOutModel
        mCustomer = intent.getSerializableExtra(intentDataCustom) as CommonMCustom

        // setAdapter and calcFreight wait for this callback because the adapter is built with the
        // default info and freight is priced for its default address.
        presenter?.fetchDefaultInfo(context) { defaultInfoModel ->
            this.mDefaulutInfo = defaultInfoModel
            setAdapter()
            calcFreight()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the invoice choice answers with result code 5
        val invoice = data?.getSerializableExtra("selectInvoiceInfo") as? MInvoice
        if (resultCode == 5 && invoice != null) mHeaderView?.onInvoiceChosen(invoice)
    }

    private fun calcFreight() {
        // Merges the freight lists into the checkout split lists, then redraws and recalculates
        // totals so that the footer and bottom bar show the new freight.
        presenter?.fetchFreight(
            context, this.mDefaulutInfo?.data?.default_address
        ) { splitFreightLists ->
            presenter?.mergeSplitFreight(
                mCheckOutResult.data.split_lists, splitFreightLists
            )
            mAdapter?.notifyDataSetChanged()
            refershToatalPrice()
        }
    }

    override fun initView() {
        setTitleText("填写订单")
        findViewById<RecyclerView>(R.id.goodsList).layoutManager =
            DHBLinearLayoutManager(context)
    }


    fun submitOrder(view: View) {
        if (!verifyData()) {
            return
        }
        subumitToServer(context, mDefaulutInfo, mCheckOutResult, mCustomer) {
            var bean: MOnLineSubmitModel = it
            //提交数据,用于测试
            if (com.rs.dhb.utils.AppEnv.testMode)
                bean.data = TestHelper.getSubmitData(bean.data)
            val isSplit =
                bean.data.isHas_split && bean.data.split_lists.size > 1
            val orderNumber = bean.data.split_lists.firstOrNull()?.orders_num
            // only an unsplit order that is still awaiting payment goes to the payment chooser
            val isNeedSkip2WechatPay =
                !(isSplit || "oblig" == bean.data.split_lists[0].pay_status)
            // Example: has_split true with two split lists goes to the success screen; one unsplit
            // list whose pay_status is "oblig" makes isNeedSkip2WechatPay false, so the chooser
            // opens with that orders_num and this screen finishes.
            if (isSplit || orderNumber == null || isNeedSkip2WechatPay) {
                // The success screen gets the total currently shown in the bottom price bar as its
                // title.
                val title = findViewById<MCartPriceTextView>(R.id.priceTv).text.toString()
                MOnLineAddOrderSuccessActivity.start(this, title, bean.data)
            } else {
                val intent = Intent(
                    getCurrentActivity(), MPayMethodChooseActivity::class.java
                )
                intent.putExtra("ordersNum", orderNumber)
                startActivity(intent)
                finish()
            }
        }

    }

    /**
     * Order matters: calcTotals must update the checkout data before the footer and bottom bar
     * read it.
     */
    fun refershToatalPrice() {
        val invoiceType = mDefaulutInfo?.data?.default_invoice?.invoice_type
        presenter?.calcTotals(mCheckOutResult.data, invoiceType)
        mFooterView?.setViewData()
        setBottomToatalViewData()
    }

    fun setBottomToatalViewData() {
        val priceTv = (findViewById<MCartPriceTextView>(R.id.priceTv))
        val countTv = mCheckOutResult.data?.aggregatePrice
        priceTv.text = countTv
    }

    /**
     * Nests the request as c/a/val, where val holds the session skey plus the presenter's submit
     * params; presenter is force-unwrapped, so it must already be set by initData.
     */
    fun subumitToServer(
        context: Context,
        defaulutInfo: MOnlineDefaultInfoModel?,
        checkOutResult: MOnlineChekOutModel,
        customer: CommonMCustom,
        callBack: ((MOnLineSubmitModel) -> (Unit))
    ) {
        LoadingDialog.show(context, null)
        val url: String = C.BaseUrl
        val val_pro: MutableMap<String, Any?> = HashMap()
        val_pro["skey"] = AppUtils.skey
        val_pro.putAll(
            presenter!!.buildSubmitParams(
                defaulutInfo, checkOutResult, customer
            )
        )
        val pro: MutableMap<String, Any?> = HashMap()
        pro["c"] = "Admin/AdminCartOrder"
        pro["a"] = "submit"
        pro["val"] = val_pro

        ZenviDexNet.doPostNoHandleError(
            context, object : RequestCallback {

                // Only a String error becomes a toast; any other payload fails the cast, and the
                // exception is caught and printed.
                override fun networkFailure(requestCode: Int, e: Any?) {
                    try {
                        IntentUtils.showToastMessage(e as String)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun networkSuccess(requestCode: Int, result: Any?) {
                    handleSubmitResult(result, callBack)
                }

            }, url, 2068, pro
        )
    }

    private fun handleSubmitResult(
        result: Any?,
        callBack: ((MOnLineSubmitModel) -> Unit)
    ) {
        JsonUtils.isSuccess(result.toString())
        // Success is judged by the absence of data.custom_type: when it is null or empty, the body
        // is parsed and handed to the callback; otherwise it is treated as a failure.
        val errorCode = JsonUtils.getJsonString(result.toString(), "data", "custom_type")
        if (errorCode.isNullOrEmpty()) {
            try {
                val bean = JsonUtils.fromJsonSafe(
                    result.toString(), MOnLineSubmitModel::class.java
                ) as MOnLineSubmitModel
                // A parse failure, or an exception thrown by the callback itself, lands in the
                // catch and shows the generic data error toast.
                callBack.invoke(bean)
            } catch (e: Exception) {
                e.printStackTrace()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }
        } else {
            var msg = JsonUtils.getJsonString(
                result.toString(), "message"
            )
            // Falls back to a fixed message when the server sends none.
            if (TextUtils.isEmpty(msg)) {
                msg = "提交失败，请检查商品"
            }
            val customMessage = JsonUtils.getJsonString(
                result.toString(), "data", "custom_message"
            )
            // The two listed goods errors show the server's custom_message in a dialog; every
            // other custom_type shows the message as a toast.
            if (!StringUtils.isEmpty(errorCode) && errorCode == "app_manager_cart_has_exception_goods") {
                failReload()
                showErrorGoodsDialog(customMessage)
            } else if (!StringUtils.isEmpty(errorCode) && errorCode == "app_manager_cart_has_invalid_goods") {
                failReload()
                showErrorGoodsDialog(customMessage)
            } else {
                failReload()
                IntentUtils.showToastMessage(msg)
            }
        }
    }

    private fun failReload() {

    }

    private fun showErrorGoodsDialog(customMessage: String?) {
        // A null custom_message shows an empty dialog body, and confirming closes this screen.
        DHBDialogNew.Build(this).setCenterMsg(customMessage ?: "").setConfirmMsg("去处理")
            .setListener(object : DHBDialogNew.DialogListener {
                override fun onConfirm() {
                    finish()
                }
            }).build().show()
    }

    /**
     * The first call creates the adapter, header and footer; later calls only redraw the existing
     * adapter.
     */
    private fun setAdapter() {
        mAdapter?.let {
            it.notifyDataSetChanged()
        } ?: kotlin.run {
            mAdapter = MOnLineConfirmOrderAdapter(
                this,
                mCheckOutResult.data?.split_lists,
                mCheckOutResult.data?.has_split,
                this.mDefaulutInfo
            )
            findViewById<RecyclerView>(R.id.goodsList).adapter = mAdapter

            mHeaderView = MOnLineConfirmOrderHeaderView(this)
            // When freight changes, calcFreight already refreshes the totals; a price-only change
            // redraws the list and recomputes the totals directly.
            mHeaderView?.setOnRefershListener(object : MOnLineConfirmOrderHeaderView.OnRefreshListener {
                override fun refreshFreight() {
                    calcFreight()
                }

                override fun refreshPrice() {
                    mAdapter?.notifyDataSetChanged()
                    refershToatalPrice()
                }

            })
            mAdapter?.addHeaderView(mHeaderView)

            mFooterView = MOnLineConfirmOrderFooterView(this)
            mAdapter?.addFooterView(mFooterView)
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast.
     */
    private fun verifyData(): Boolean {
        val isPickupSelf = presenter?.isPickupSelf(mDefaulutInfo?.data?.default_address?.distrib_mode)
        val consigneeAddress = mDefaulutInfo?.data?.default_address?.address?.consignee_address
        // The address is required only when isPickupSelf is false; a null result, such as with no
        // presenter, skips this check.
        if (isPickupSelf == false && StringUtils.isEmpty(consigneeAddress)) {
            IntentUtils.showToast(getContext(), getString(R.string.shouhuodi_yai_check))
            return false
        }
        val type = mDefaulutInfo?.data?.default_address?.distrib_mode
        // For example, a null default_address leaves type null, so the send method toast is shown
        // even if the address check was skipped.
        if (type.isNullOrEmpty()) {
            IntentUtils.showToast(getContext(), getString(R.string.sendmethod_yai_check))
            return false
        }
        // The delivery date is demanded only when the feature is both enabled and required;
        // otherwise an empty date passes.
        if (isDeliveryDateEnabled() && isDeliveryDateRequired()) {
            val isDateEmpty = mDefaulutInfo?.data?.delivery_date
            if (isDateEmpty.isNullOrEmpty()) {
                IntentUtils.showToast(
                    getContext(), getString(R.string.qingxuanze_hrx)
                )
                return false
            }
        }
        return true

    }

}
