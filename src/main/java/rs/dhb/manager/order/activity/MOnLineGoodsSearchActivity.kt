/*
 * Runs a paged goods search for one customer. launch puts the customer and a scene flag into the
 * intent, and initData reads them back. Each search or page load then sends the keywords, page
 * size and page id to the injected presenter. Results come back through showGoodsList or
 * showGoodsListFail. The first result set creates the single adapter, and later ones are appended
 * to it. Both the title back button and system back go through back().
 */
package rs.dhb.manager.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.activity.OnBackPressedCallback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.view.StatusLayout
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_m_online_goods_search.*

import rs.dhb.manager.adapter.MOnLineGoodsAdapter
import rs.dhb.manager.base.MBaseRefershActivity
import rs.dhb.manager.base.MStandardFlowRefershActivity
import rs.dhb.manager.basemodel.BaseData
import rs.dhb.manager.goods.activity.MScanNewActivity
import rs.dhb.manager.goods.model.MGoodsResult
import rs.dhb.manager.home.model.CommonMCustom
import app.order.actions.CartNavigator
import app.goods.presenter.CategoryCartPresenter
import app.order.valet.goods.view.CategoryView

class MOnLineGoodsSearchActivity : MStandardFlowRefershActivity(),CategoryView{
    @Inject
    lateinit var presenter: CategoryCartPresenter
    lateinit var mCustomer:CommonMCustom
    var mGoodsData:MGoodsResult.MGoodsData?=null
    var goodsAdapter:BaseQuickAdapter<Any,BaseViewHolder>?=null
    /**
     * Set from the "intent_scene" extra. A value of 1 makes back() open the cart, and any other
     * value finishes the screen.
     */
    private var scene:Int=0
    override fun InjectActivity(conponent: CommonConponent?) {
        conponent?.injectOnLineGoodsSearch(this)
    }

    override fun showGoodsList(data: MGoodsResult.MGoodsData?) {
        resetData()
        mGoodsData=data
        val listsData= data?.listsData
        // The first response builds the layout manager and adapter around its list. Later
        // responses add to the adapter's existing data, so pages accumulate. A null list on a
        // later page changes nothing, but the empty view is still updated.
        if(goodsAdapter==null){
            goodsListRV.layoutManager= DHBLinearLayoutManager(context)
            goodsAdapter=MOnLineGoodsAdapter(this,listsData)
            goodsListRV.adapter= goodsAdapter
        }else{
            if(listsData!=null){
                goodsAdapter?.data?.addAll(listsData)
                goodsAdapter?.notifyDataSetChanged()
            }
        }
        setEmptyView()
    }

    override fun showGoodsListFail(obj: Any?) {
        loadFinish()
    }

    override fun getBaseAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? {
        return goodsAdapter
    }

    override fun getBaseData(): BaseData? {
        return  mGoodsData
    }

    override fun getEmptyStrResId():Int = R.string.string_order_online_search_empty

    override fun initData() {
        // The cast throws if the extra is missing or is not a CommonMCustom. launch only starts
        // this screen when a customer is given.
        mCustomer= intent?.getSerializableExtra("intnet_client_id") as CommonMCustom
        scene=intent?.getIntExtra("intent_scene",0)!!
        // Both fields are read before the base initialisation continues, so they are already set
        // if it leads to a request.
        super.initData()
    }

    override fun initView() {
        super.initView()
        hideTitleBarView()
        backTv.setOnClickListener {
            back()
        }
        initSearchEdit(searchGoodsEt)
        searchGoodsEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key shows the loading dialog and restarts from the first page.
                // Returning true consumes the action, while any other action returns false.
                LoadingDialog.show(context,"")
                refreshFromFirstPage()
                return@setOnEditorActionListener true
            }
            false
        }
        scanQrCodeTv.setOnClickListener {
            MScanNewActivity.requestCameraPermission(this@MOnLineGoodsSearchActivity)
        }
    }
    private fun back(){
        if(scene==1){
            CartNavigator.checkAndOpenCart(true,this)
        }else{
            finish()
        }
    }

    override fun getRefershView(): SmartRefreshLayout  = onLineSearchRefershLayout

    override fun getStatusLayout(): StatusLayout = statusView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_online_goods_search)
        // The callback is enabled from the start, so system back takes the same path as backTv
        // instead of always finishing.
        onBackPressedDispatcher.addCallback(object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                back()
            }
        })
    }

    override fun getServerDataByRefreshView(pageId: Int) {
        // No request is sent while isFirstLoad() reports true.
        if(isFirstLoad()){
            return
        }
        val params=HashMap<String,Any>()
        params["client_id"]=mCustomer.client_id
        // Sends an empty keyword when the field has no text.
        params["keywords"]=searchGoodsEt?.text?.toString() ?:""
        // Page size and page id are sent as strings, so page 2 is sent as "2".
        params["step"]= MBaseRefershActivity.getPageSize().toString()
        params["pageId"]=pageId.toString()
        presenter.loadCartGoods(context,params)
    }

    override fun onResume() {
        super.onResume()
        // Redraws all rows each time the screen comes back to the foreground.
        goodsAdapter?.notifyDataSetChanged()
    }
    companion object{
        fun launch(context: Context,custom: CommonMCustom?,scence:Int= 0){
            // With a null customer nothing starts, and a toast with the client tip is shown
            // instead.
            custom?.run {
                val intent=Intent(context,MOnLineGoodsSearchActivity::class.java)
                intent.putExtra("intnet_client_id",this)
                intent.putExtra("intent_scene",scence)
                context.startActivity(intent)

            }?:IntentUtils.showToastMessage(AppUtils.getStringById(R.string.m_client_tips))

        }
    }
}
