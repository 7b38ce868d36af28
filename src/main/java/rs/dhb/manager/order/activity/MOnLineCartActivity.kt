/*
 * Shows a manager's cart for one chosen customer, lets the user pick the customer and the staff
 * member, add goods by category, search or scan, and submit the cart for checkout. The intent
 * extras fill customer and isOnLine. initData pushes the customer into MCustomerViewModel, and its
 * LiveData observer updates the header, the popup, the title, and reloads the list from the server
 * through the base refresh. The presenter answers through MCartView.showCartGoodsList, where
 * cartDataHelper groups the items for the adapter and the bottom bar. EventBus events from other
 * screens either rebuild the list or only replace its error entries.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelnedex.library.drag.DragContainerView
import com.pelnedex.library.drag.DragDirection
import com.pelnedex.library.drag.DragHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.config.TestHelper
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.view.MCustomChooseView
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.text.StringUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.ClearEditText
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.base.MBaseRefershActivity
import rs.dhb.manager.cart.MOnLineCartGoodsListGroup
import rs.dhb.manager.goods.activity.MScanNewActivity
import rs.dhb.manager.goods.model.MCartGoodsListData
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.model.MUnableCartGoodsModel
import rs.dhb.manager.goods.module.MEventAddGoodsCartReturn
import rs.dhb.manager.goods.module.MEventRefershCart
import rs.dhb.manager.goods.present.MOnLineCartListPresenter
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.home.model.MOnLineStaffItemModel
import rs.dhb.manager.order.model.MOnlineChekOutModel
import app.goods.presenter.ClientSelectApi
import rs.dhb.manager.order.view.MCartView
import rs.dhb.manager.view.CustomerChoosePop
import rs.dhb.manager.view.DHBDialogNew
import rs.dhb.manager.view.MOnlineCartBottomView
import rs.dhb.manager.viewmodel.MCustomerViewModel

class MOnLineCartActivity : MBaseRefershActivity(), MCartView{

    /**
     * Filled through InjectActivity via component.injectOnLineCart. It is only used by
     * getServerDataByRefreshView to load the cart.
     */
    @Inject
    lateinit var listPresenter : MOnLineCartListPresenter

    /**
     * Floating button that opens the category page. It stays null if addDragView failed, so every
     * use is null-safe. It is visible only while the goods list is shown.
     */
    var dragView: DragContainerView? = null

    /**
     * Created on the first updateGoodsList call whose data has non-null lists. getBaseAdapter
     * returns it, so it is null before the first load.
     */
    var cartGoodsAdapter : BaseQuickAdapter<MOnlineCartGoodsItem,BaseViewHolder>? = null

    /**
     * Created in initData and required (non-null asserted) by updateGoodsList. After process it
     * holds errorItems and invalidItems, which jumpException and getErrorTotalSize read.
     */
    var cartDataHelper : MOnLineCartGoodsListGroup? = null

    /**
     * Last data passed to updateGoodsList, even when its lists are null. onMEventAddGoodsCart
     * edits its errors list in place.
     */
    var cartData : MCartGoodsListData? = null
    // 客户选择ViewModel
    private lateinit var customerViewModel : MCustomerViewModel
    // 客户model
    private var customer: CommonMCustom? = null
    // 客户选择popview
    private var customerPopup : CustomerChoosePop? = null
    // 是否是线上订单，由入口通过intent传入
    var isOnLine = true

    // 结算成功后跳转确认订单页
    var callBack: (MOnlineChekOutModel) -> Unit = { result ->
        MOnLineConfirmOrderActivity.start(this, customer!!, result)
    }


    /**
     * The keys are shared by launch, which writes the extras, and getIntentData, which reads them
     * back.
     */
    companion object {
        private val onLineKey = "isOnLine"
        private val customIntentKey = "in_intent_select_custom"
        /**
         * When the customer has a client_id, the activity is launched only from ClientSelectApi's
         * onClientSelected callback. With no customer or no id it launches at once.
         */
        fun start(context: Context, isOnline : Boolean, customer : CommonMCustom?){
            //有客户时先选择客户再跳转
            val clientId = customer?.client_id
            if (clientId != null) {
                ClientSelectApi().selectClient(context,clientId,object : ClientSelectApi.ClientSelectListener{
                    override fun onClientSelected() {
                        launch(context, isOnline, customer)

                    }
                })
            } else {
                launch(context, isOnline, customer)
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page. A null customer is
         * stored as a null extra, which getIntentData ignores.
         */
        fun launch(context: Context, isOnline: Boolean, customer: CommonMCustom?) {
            val intent = Intent(context, MOnLineCartActivity::class.java)
            intent.putExtra(getOnLineKey(), isOnline)
            intent.putExtra(getCustomIntentKey(), customer)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun getOnLineKey(): String {
            return onLineKey
        }

        fun getCustomIntentKey(): String {
            return customIntentKey
        }
    }

    override fun getReplaceTitleBarResId(): Int {
        return R.layout.common_base_title_view_single
    }

    override fun getRefershView(): SmartRefreshLayout? {
        return findViewById<SmartRefreshLayout>(R.id.refershLayout)
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun getBaseAdapter(): BaseQuickAdapter<MOnlineCartGoodsItem, BaseViewHolder>? {
        return cartGoodsAdapter
    }

    /**
     * Called by the refresh base with the page id. Because enableLoadMore is false, only the first
     * page is ever requested. Results come back through showCartGoodsList or
     * showCartGoodsListFail.
     */
    override fun getServerDataByRefreshView(pageId: Int) {
        val valMap = HashMap<String,Any>()
        valMap["pageId"] = pageId.toString()
        listPresenter.getCartGoodsList(context,valMap)
    }

    override fun InjectActivity(component: CommonConponent?) {
        component?.injectOnLineCart(this)
    }


    /**
     * setIntent is needed so getIntentData reads the new extras instead of the original ones. The
     * customer is not pushed into the view model here; onResume then reloads with whatever
     * customer is set.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        getIntentData()
    }

    /**
     * customerViewModel is lateinit and is assigned only in observeCustomerViewModel, called from
     * initView. initView must therefore have run before this, or the selectCustomer call throws.
     */
    override fun initData() {
        cartDataHelper = MOnLineCartGoodsListGroup()
        if (customer != null) {
            customerViewModel.selectCustomer(customer!!)
        }
    }

    override fun initView() {
        super.initView()

        // clearNotSaveData returns true when it opened the unsaved-data dialog, so the page closes
        // directly only when the cart holds no goods.
        backView.setOnClickListener {
            if (!clearNotSaveData()){
                finish()
            }
        }
        // This is the starting title. For online carts, updateTitleViewData later replaces it with
        // the client name once goods exist.
        if (isOnLine) {
            setTitle(getString(R.string.string_title_online_order))
        } else {
            setTitle(getString(R.string.string_title_return_order))
        }

        var chooseView : MCustomChooseView = findViewById(R.id.mCustomChooseView)
        initCustomChooseView(chooseView)

        observeCustomerViewModel()

        addDragView()

        findViewById<ClearEditText>(R.id.searchGoodsEt).setOnClickListener {
            if (verifyCustomer()){
                MOnLineGoodsSearchActivity.launch(context,customer,1)
            }
        }
        // Opens the customer popup anchored under the title bar's parent view.
        getTitleView().setOnClickListener { showCustomerPop(titleParentView) }

        findViewById<TextView>(R.id.chooseCategoryTv).setOnClickListener {
            jumpMOnLineCategoryActivity()
        }

        findViewById<LinearLayout>(R.id.chooseGoodsLl).setOnClickListener {
            jumpMOnLineCategoryActivity()
        }

        findViewById<TextView>(R.id.scanQrCodeTv).setOnClickListener {
            if (verifyCustomer()){
                MScanNewActivity.requestCameraPermission(this)
            }

        }

        findViewById<LinearLayout>(R.id.errorTipsView).setOnClickListener {
            jumpException()
        }

        // The error count is the server error entries plus the helper's invalid items. For
        // example, 2 errors and 1 invalid item give "有 3 种…", and confirming opens the exception
        // page. A count of 0 goes straight to checkout.
        findViewById<MOnlineCartBottomView>(R.id.cartBottomView).setOnConfirmListener{
            //有异常商品时提示去处理，否则提交购物车
            var errorTotal = getErrorTotalSize()
            if (errorTotal > 0) {
                var message = "有 " + CommonUtil.roundBySystemNoZeroEnd(errorTotal.toString()) + " 种商品不符合下单要求，请处理后再提交"
                DHBDialogNew.Build(this)
                    .setCenterMsg(message)
                    .setConfirmMsg("去处理")
                    .setListener(object : DHBDialogNew.DialogListener {
                        override fun onConfirm() {
                            jumpException()
                        }
                    })
                    .build().show()
            } else {
                checkout()
            }

        }

    }

    /**
     * create() builds a new MCustomerViewModel each call rather than fetching one from a
     * ViewModelStore. Every emission, including the staff change, which re-emits the same object,
     * updates the header and popup views and the title, then reloads the cart from the server.
     */
    private fun observeCustomerViewModel() {
        customerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MCustomerViewModel::class.java)
        customerViewModel.customerLiveData.observe(this,{
            customer = it
            //更新头部view值
            findViewById<MCustomChooseView>(R.id.mCustomChooseView).setCustomer(customer)
            //更新customerPopView值
            customerPopup?.apply {
                customChooseView?.setCustomer(customer)
            }
            //更新标题
            updateTitleViewData()
            refershGoodsListByServer()
        })
    }

    /**
     * Shows the loading dialog and restarts the base refresh from the first page, which ends in
     * getServerDataByRefreshView.
     */
    private fun refershGoodsListByServer() {
        //每次请求都直接从接口获取数据
        com.rs.dhb.utils.AppEnv.logD("refershGoodsListByServer")
        LoadingDialog.show(context, "")
        refreshFromFirstPage()
    }

    /**
     * The error tips are computed from cartData and cartDataHelper, not from the argument.
     * onMEventAddGoodsCart therefore copies the errors into cartData before calling this.
     */
    private fun refreshBottomInfo(data: MCartGoodsListData?) {
        //更新异常提示和底部信息
        updateErrorTips()
        findViewById<MOnlineCartBottomView>(R.id.cartBottomView).setData(data)
    }

    /**
     * Shows the tip bar with the same count as the confirm dialog. It hides the bar when the count
     * is 0.
     */
    private fun updateErrorTips() {
        var errorTotal = getErrorTotalSize()
        if (errorTotal > 0) {
            findViewById<LinearLayout>(R.id.errorTipsView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.invalidGoodsCount).text = "有 " + CommonUtil.roundBySystemNoZeroEnd(errorTotal.toString()) + " 种商品不符合下单要求，请处理后再提交。"
        } else {
            findViewById<LinearLayout>(R.id.errorTipsView).visibility = View.GONE
        }
    }

    /**
     * Attaches the drag button to attchDragView in the left-bottom direction. Any exception is
     * only printed and leaves dragView null. The button starts hidden until
     * setGoodsListVisibility(true).
     */
    private fun addDragView() {
        try {
            dragView = DragHelper.Builder(this, R.drawable.ic_goods_drag_default)
                    .setTargetView(findViewById(R.id.attchDragView))
                    .setDirection(DragDirection.LEFT_BOTTOM)
                    .setLeftResId(R.drawable.ic_goods_drag_l)
                    .setRightResId(R.drawable.ic_goods_drag_r)
                    .setClickListener {
                        //点击跳转商品分类
                        jumpMOnLineCategoryActivity()
                    }
                    .build()

            dragView?.apply {
                setDragViewVisible(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * cartData is replaced even when lists is null, but the adapter is touched only when lists
     * exists. The first call sets the layout manager and creates the adapter. Later calls swap the
     * adapter's data in place and notify.
     */
    private fun updateGoodsList(v: MCartGoodsListData?) {
        cartData = v
        if (v?.lists != null) {
            //这里开始list归整
            var list = cartDataHelper!!.process(v)

            if (cartGoodsAdapter == null) {
                findViewById<RecyclerView>(R.id.goodsList).layoutManager = DHBLinearLayoutManager(context)
                cartGoodsAdapter = MOnLineCartAdapter(this,cartDataHelper,list).also {
                    findViewById<RecyclerView>(R.id.goodsList).adapter = it
                }
            } else {
                cartGoodsAdapter?.apply {
                    data.clear()
                    data.addAll(list)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The list and the empty-state header swap roles. INVISIBLE, not GONE, keeps each view's
     * layout space reserved.
     */
    private fun setGoodsListVisibility(isShowGoodsList: Boolean) {
        //设置listview的显示和顶部状态栏的显示
        if (isShowGoodsList) {
            findViewById<SmartRefreshLayout>(R.id.refershLayout).visibility = View.VISIBLE
            findViewById<MOnlineCartBottomView>(R.id.cartBottomView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.headerView).visibility = View.INVISIBLE
            dragView?.apply {
                setDragViewVisible(true)
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.refershLayout).visibility = View.INVISIBLE
            findViewById<MOnlineCartBottomView>(R.id.cartBottomView).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.headerView).visibility = View.VISIBLE
            dragView?.apply {
                setDragViewVisible(false)
            }
        }
    }

    /**
     * Returns true for at least one list item, false for an empty list, and null when data or
     * lists is null. Callers compare with == true, so null behaves like false; for example, a list
     * of size 0 gives false.
     */
    private fun cartHasData(data: MCartGoodsListData?): Boolean? {
        //判断是否有购物车数据,既根据有效商品数为准
        return data?.lists?.size?.let { return it > 0 }
    }

    /**
     * In test mode a canned model goes straight to callBack without any request. Otherwise it
     * posts the checkout with the session skey, and a successful response is interpreted by
     * handleCheckCart.
     */
    private fun checkout() {
        //提交购物车
        if (com.rs.dhb.utils.AppEnv.testMode) {
            callBack(TestHelper.getTestCheckOutModel())
            return
        }

        LoadingDialog.show(context, null)
        val url = C.BaseUrl
        val valMap = HashMap<String,Any>()
        valMap["skey"] = AppUtils.skey

        val params = HashMap<String,Any>()
        params["c"] = "Admin/AdminCartOrder"
        params["a"] = "checkout"
        params["val"] = valMap
        ZenviDexNet.doPostNoHandleError(context,object : RequestCallback{
            override fun networkSuccess(code: Int, data: Any?) {
                handleCheckCart(data,callBack)
            }

            override fun networkFailure(code: Int, data: Any?) {
            }
        },url,2067,params)
    }

    /**
     * Asks the server to clear every item in the cart, then finishes the page whether the request
     * succeeds or fails.
     */
    private fun clearGoodsAndExit(){
        LoadingDialog.show(context, null)
        val url = C.BaseUrl
        val valMap = HashMap<String,Any>()
        valMap["skey"] = AppUtils.skey

        val params = HashMap<String,Any>()
        params["c"] = "Admin/AdminCart"
        params["a"] = "clearAll"
        params["val"] = valMap
        ZenviDexNet.doPostNoHandleError(context,object : RequestCallback{
            override fun networkSuccess(code: Int, data: Any?) {
                finish()
            }

            override fun networkFailure(code: Int, data: Any?) {
                finish()
            }
        },url,2080,params)
    }

    /**
     * With goods in the cart it shows a confirm dialog and returns true, so back handling stops.
     * Confirming clears the server cart and exits. Otherwise it returns false and the caller
     * closes the page.
     */
    private fun clearNotSaveData():Boolean{
        if (cartHasData(cartData) == true){
            //弹出提示，是否确认退出，退出后删除该用户初购物车内所有商品
            DHBDialogNew.Build(this)
                .setCenterMsg("当前页面的数据未保存，确定要退出吗？")
                .setListener(object : DHBDialogNew.DialogListener {
                    override fun onConfirm() {
                        clearGoodsAndExit()
                    }
                })
                .build().show()
            return true
        }
        return false
    }


    /**
     * Used for both the header view and the popup's view, so both share the same click behavior. A
     * chosen customer goes through the view model, which reloads the cart. The chooser is told
     * whether the current cart has goods.
     */
    private fun initCustomChooseView(view: MCustomChooseView) {
        view.setOnLine(isOnLine)
            .setCustomer(customer)
            .setOnCustomerClick({
                //开启客户选择页面
                val cartHasData = cartHasData(cartData)
                val intent = Intent(context, MOnLineCustomerChooseActivity::class.java)
                intent.putExtra(MOnLineCustomerChooseActivity.selectClientIdKey,customer?.client_id)
                intent.putExtra(MOnLineCustomerChooseActivity.cartHasDataKey,cartHasData)
                startActivityWithCallback(intent) { resultCode, data ->
                    if (resultCode == Activity.RESULT_OK){
                        val custom = data!!.extras!!
                            .getSerializable(MOnLineCustomerChooseActivity.OUT_INTENT_SELECT_CUSTOM) as CommonMCustom

                        customerViewModel.selectCustomer(custom)
                    }

                }
            })
            .setOnStaffClick({
                //如果是销售账号不允许更改业务员
                if (ConfigHelper.isSalesMan()) return@setOnStaffClick

                //业务员选择启动页面
                val clientId = customer?.client_id
                // Staff can only be chosen once a client id exists. The result overwrites the
                // staff on the current customer object and re-emits it, which triggers a cart
                // reload.
                if (clientId != null && clientId.isNotEmpty()) {
                    val intent = Intent(context,MOnLineStaffChooseActivity::class.java)
                    intent.putExtra(MOnLineStaffChooseActivity.getSelectClientIdKey(),customer?.client_id)
                    intent.putExtra(MOnLineStaffChooseActivity.getSelectStaffIdKey(),customer?.default_staff_id)
                    startActivityWithCallback(intent) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK){
                            val staff = data!!.extras!!
                                .getSerializable(MOnLineStaffChooseActivity.getOutSelectStaffKey()) as MOnLineStaffItemModel
                            //更改customer的业务员信息
                            customer?.apply {
                                setDefault_staff_id(staff.staff_id)
                                setDefault_staff_name(staff.staff_name)
                                customerViewModel.selectCustomer(this)
                            }
                        }
                    }
                } else {
                    //toast提示客户未选择
                    IntentUtils.showToastMessage(AppUtils.getStringById(R.string.m_client_tips))
                }
            })
    }

    /**
     * Passes the helper's errorItems and invalidItems from the last processed list. Nothing opens
     * if the helper is null.
     */
    private fun jumpException(){
        cartDataHelper?.apply {
            MUnableCartGoodsActivity.start(this@MOnLineCartActivity,MUnableCartGoodsModel(errorItems,invalidItems))
        }

    }

    /**
     * The category page needs both a client and a staff member, which verifyCustomer checks before
     * the non-null assertion.
     */
    private fun jumpMOnLineCategoryActivity(){
        if (verifyCustomer()){
            MOnLineCategoryActivity.start(context,customer!!)
        }
    }

    /**
     * When isIs_update_lists is set, the whole list is rebuilt. Otherwise only the errors are
     * copied into cartData and the bottom bar is fed the event's data. If cartData is null, no
     * errors are copied and the count uses the invalid items only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMEventAddGoodsCart(event: MEventAddGoodsCartReturn?){
        if (event?.cartGoodsListData != null) {
            var data = event.cartGoodsListData!!
            if (data.isIs_update_lists){
                showCartGoodsList(data)
            } else {
                cartData?.errors?.clear()
                cartData?.errors?.addAll(data.errors)
                refreshBottomInfo(data)
            }
        }

    }

    /**
     * Any cart change reported this way reloads the whole list from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMEventDeleteGoodsCart(event: MEventRefershCart) {
        //刷新购物车列表
        refershGoodsListByServer()
    }

    /**
     * For example, 2 server errors and 3 invalid items give 5. A null cartData or helper counts as
     * 0 for that part.
     */
    private fun getErrorTotalSize(): Int{
        return (cartData?.errors?.size ?: 0) + (cartDataHelper?.invalidItems?.size ?: 0)
    }

    //显示客户选择popview
    private fun showCustomerPop(view: View){
        // A new popup is built on each call. Its customChooseView is configured in onCreated.
        // customerPopup keeps the latest one so the LiveData observer can update it.
        val chooseView : CustomerChoosePop = CustomerChoosePop(context)
        customerPopup = XPopup.Builder(context)
                .atView(view)
                .isViewMode(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        //定制客户选择view
                        initCustomChooseView(chooseView.customChooseView)
                    }
                })
                .asCustom(chooseView) as CustomerChoosePop

        customerPopup?.apply {
            show()
        }
    }

    /**
     * Checks the client id first and shows only the first missing item's toast. Returns true only
     * when both the client id and the default staff id are non-empty.
     */
    private fun verifyCustomer(): Boolean {
        val clientId = customer?.client_id
        val staffId = customer?.default_staff_id
        var f = false
        if (TextUtils.isEmpty(clientId)){
            IntentUtils.showToastMessage(AppUtils.getStringById(R.string.m_client_tips))
        } else if (TextUtils.isEmpty(staffId)) {
            IntentUtils.showToastMessage(AppUtils.getStringById(R.string.m_staff_tips))
        } else {
            f = true
        }
        return f
    }

    /**
     * The response is read as a string. When data.custom_type is absent or empty, the whole
     * response is parsed as MOnlineChekOutModel and passed to callback, which opens the confirm
     * page; a parse error shows a toast. Each of the two known custom_type values shows
     * custom_message in a dialog whose confirm reloads the cart. Any other value shows message, or
     * a fixed fallback text when message is empty.
     */
    private fun handleCheckCart(data : Any?,callback: (result : MOnlineChekOutModel) -> Unit) {
        val fromJson = JsonUtils.isSuccess(data.toString())
        val customType = JsonUtils.getJsonString(data.toString(), "data", "custom_type")
        if (customType == null || customType.isEmpty()) {
            try {
                val model = JsonUtils.fromJsonSafe(data.toString(), MOnlineChekOutModel::class.java) as MOnlineChekOutModel
                callback(model)
            } catch (e: Exception) {
                e.printStackTrace()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }
            return
        } else {
            //有异常商品的情况
            var toastMsg = JsonUtils.getJsonString(data.toString(), "message")
            if (TextUtils.isEmpty(toastMsg)) {
                toastMsg = "提交失败，请检查商品"
            }
            val customMessage = JsonUtils.getJsonString(data.toString(), "data", "custom_message")
            if (!StringUtils.isEmpty(customType) && customType == "app_manager_cart_has_exception_goods") {
                failReload()
                showErrorGoodsDialog(customMessage)
            } else if (!StringUtils.isEmpty(customType) && customType == "app_manager_cart_has_invalid_goods") {
                failReload()
                //显示弹窗，需要重新加载购物车
                showErrorGoodsDialog(customMessage)
            } else {
                failReload()
                IntentUtils.showToastMessage(toastMsg)
            }
        }
    }

    /**
     * A null message shows as an empty dialog body. Confirming reloads the cart from the server.
     */
    private fun showErrorGoodsDialog(msg: String?) {
        DHBDialogNew.Build(this)
            .setCenterMsg(msg?:"")
            .setConfirmMsg("去处理")
            .setListener(object : DHBDialogNew.DialogListener {
                override fun onConfirm() {
                    refershGoodsListByServer()
                }
            })
            .build().show()
    }

    /**
     * Only online carts change here, so the return-order title is left as set in initView. With
     * goods, the title shows the client name between a tag icon and a drop-down arrow. Without
     * goods, the icons are removed and the default title returns.
     */
    private fun updateTitleViewData() {
        //判断是否是线上订单
        if (isOnLine) {
            //判断是否有购物车数据
            if (cartHasData(cartData) == true) {
                customer?.apply {
                    getTitleView().text = client_name
                    val drawableLeft = resources.getDrawable(R.drawable.tag_kd)
                    val drawableRight = resources.getDrawable(R.drawable.arrow_unfold)
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                    val downDrawable = drawableRight
                    downDrawable.setBounds(0, 0, downDrawable.minimumWidth, downDrawable.minimumHeight)
                    getTitleView().setCompoundDrawables(drawableLeft, null, downDrawable, null)
                    getTitleView().compoundDrawablePadding = resources.getDimension(R.dimen.dimen_10_dip).toInt()
                }

            } else {
                getTitleView().setCompoundDrawables(null, null, null, null)
                setTitle(getString(R.string.string_title_online_order))
            }
        }
    }

    /**
     * resetData comes from the base class. Both branches update the list and the bottom bar, so
     * cartData and the error tips stay current even for an empty cart. Only the visibility
     * differs. The title is updated last because it depends on the new cartData.
     */
    override fun showCartGoodsList(data: MCartGoodsListData?){
        resetData()
        val hasData: Boolean? = cartHasData(data)
        if (hasData == true) {
            setGoodsListVisibility(true)
            updateGoodsList(data)
            refreshBottomInfo(data)
        } else {
            setGoodsListVisibility(false)
            updateGoodsList(data)
            refreshBottomInfo(data)
        }

        updateTitleViewData()
    }


    /**
     * The system back button follows the same unsaved-data check as the title bar's back view.
     */
    override fun onBackPressed() {
        if (!clearNotSaveData()){
            super.onBackPressed()
        }
    }

    /**
     * On failure it only ends the refresh state, leaving the previous list and cartData as they
     * were.
     */
    override fun showCartGoodsListFail(obj: Any?) {
        loadFinish()
    }

    private fun failReload() {

    }


    /**
     * It registers for EventBus before anything else. It reads the intent before setContentView,
     * so isOnLine and customer are set before the layout work that follows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        getIntentData()
        setContentView(R.layout.activity_m_on_line_order)
    }

    /**
     * isOnLine defaults to true when the extra is missing. A missing customer extra keeps the
     * current customer instead of clearing it.
     */
    private fun getIntentData() {
        isOnLine = intent.getBooleanExtra(onLineKey,true)
        val custom = intent.getSerializableExtra(customIntentKey) as CommonMCustom?
        if (custom != null) {
            customer = custom
        }
    }

    /**
     * Unregistering here matches the registration in onCreate, so events stop reaching a destroyed
     * page.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads every time the page returns to the foreground with a customer set, for example after
     * the category, search or scan pages. This reload does not depend on the EventBus events.
     */
    override fun onResume() {
        super.onResume()
        if (customer != null) {
            refershGoodsListByServer()
        }
    }
}
