/*
 * Shows a paged, searchable customer list and returns the tapped customer to the caller as the
 * activity result. initData reads the launch extras. initView wires the keyboard search action.
 * The refresh base class then calls getServerDataByRefreshView with a page id, which asks the
 * presenter for that page using the current search key. Results arrive in customListSuccess or
 * customListFail. A tap on a row either just closes the screen or goes through an optional confirm
 * dialog, then an optional server-side selectClient call, and then setSelectResult.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.utils.TextTagUtils
import com.rs.dhb.view.StatusLayout
import com.zenvidex.dhbplugin.view.ClearEditText
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import javax.inject.Inject
import rs.dhb.manager.base.MStandardFlowRefershActivity
import rs.dhb.manager.basemodel.BaseData
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.home.model.CustomResult
import app.goods.presenter.ClientSearchPresenter
import app.goods.presenter.ClientSelectApi as MSelectClientPresenter
import app.order.valet.goods.view.ClientSearchView
import rs.dhb.manager.view.DHBDialogNew

class MOnLineCustomerChooseActivity : MStandardFlowRefershActivity(),ClientSearchView {
    /**
     * Stays null until the first successful page arrives. The base class reads it through
     * getBaseAdapter, so it sees null before then.
     */
    protected var mAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null

    var mCartHasData: Boolean = false // 标记购物车是否已有数据
    var mSearchKey: String = ""       // 搜索关键词，初始为空

    /**
     * Only createIntent sets this extra to true. When it is true, a tap returns the customer
     * without calling selectClient.
     */
    private var mJustSelect = false   // 标记是否仅用于选择客户，选中后直接返回结果

    companion object {
        // 客户ID的Intent Extra键
        val selectClientIdKey: String = "in_intent_select_client_id"
        // 购物车是否包含数据的Intent Extra键
        val cartHasDataKey: String = "in_intent_cart_has_data"
        // 是否仅用于选择客户的Intent Extra键
        val justSelectKey: String = "in_intent_just_select_customer"
        // 选定客户数据的Intent Extra键
        val OUT_INTENT_SELECT_CUSTOM = "out_intent_select_custom"

        // 创建一个Intent，用于启动MOnLineCustomerChooseActivity，并传递选定的客户ID
        fun createIntent(context: Context, selectClientId: String?): Intent {
            // No cartHasDataKey is set here, so screens opened this way read mCartHasData as false
            // and never show the switch-customer confirmation.
            val intent = Intent(context, MOnLineCustomerChooseActivity::class.java)
            intent.putExtra(justSelectKey, true) // 设置justSelect标志为true
            intent.putExtra(selectClientIdKey, selectClientId) // 传递选定的客户ID
            return intent
        }
    }

    private fun getMyAdapter(list: List<CommonMCustom?>?): BaseQuickAdapter<Any, BaseViewHolder> {
        // The incoming list is cast to the adapter's element type and used as its data. Each item
        // is cast back to CommonMCustom when bound, so the list must hold only that type.
        return object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_m_online_custom_choose, list as MutableList<Any?>?) {
            override fun convert(holder: BaseViewHolder, item: Any) {
                val commonMCustom:CommonMCustom = item as CommonMCustom

                val nameTv = holder.getView<TextView>(R.id.tv_customer_name)
                // An empty or null contact hides the name view completely, so the row shows only
                // phone and company.
                if (!TextUtils.isEmpty(commonMCustom.contact)){
                    nameTv.visibility = View.VISIBLE
                    nameTv.setText(commonMCustom.contact)
                }else{
                    nameTv.visibility = View.GONE
                }
                holder.setText(R.id.tv_customer_phone,commonMCustom.mobile)
                val clientTv = holder.getView<TextView>(R.id.tv_company_name)
                TextTagUtils.setTextWithTag(clientTv, commonMCustom.client_name, commonMCustom.type_name, R.drawable.m_client_tag_bg, resources.getColor(R.color.bg_m_common_btn), 0f, 0)

                val selectTv = holder.getView<TextView>(R.id.selectTv)
                val item_client_id = commonMCustom.client_id
                // The mark shows only on the row whose client_id equals the preselected id. With
                // the default "0", only a customer whose id is "0" would be marked.
                if (item_client_id == mSelectClientId){
                    selectTv.visibility = View.VISIBLE
                }else{
                    selectTv.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun handlerOnItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        val data = adapter?.data?.get(position) as CommonMCustom
        // Tapping the already-selected customer finishes without calling setResult, so the caller
        // receives Activity.RESULT_CANCELED and no data.
        if (mSelectClientId == data.client_id) {
            finish()
        } else {
            // The warning appears only when the cart flag is set. Dismissing the dialog without
            // confirming leaves the selection unchanged and the screen open.
            if (mCartHasData) {
                DHBDialogNew.Build(context)
                        .setCenterMsg("切换客户后已选商品会清空，确定要切换客户吗？")
                        .setListener(object : DHBDialogNew.DialogListener {
                            override fun onConfirm() {
                                setChoose(data)
                            }
                        }).build().show()
            } else {
                setChoose(data)
            }
        }
    }

    private fun setChoose(data: CommonMCustom) {
        // 如果仅用于选择客户，则设置选定结果并结束当前Activity
        if (mJustSelect) {
            setSelectResult(data)
            return
        }
        // 选择客户成功后再返回结果
        mSelectClientPresenter?.selectClient(this,data.client_id,object : MSelectClientPresenter.ClientSelectListener{
            override fun onClientSelected() {
                setSelectResult(data)
            }
        })
    }

    private fun setSelectResult(data: CommonMCustom) {
        // The whole CommonMCustom object travels back under OUT_INTENT_SELECT_CUSTOM. Finishing
        // right after setResult delivers it to the caller.
        val intent = Intent().putExtra(OUT_INTENT_SELECT_CUSTOM, data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @Inject lateinit var presenter: ClientSearchPresenter // 客户搜索展现器
    lateinit var mSelectClientId:String // 已选客户ID
    var mData: CustomResult.CustomData? = null // 客户数据对象
    var mSelectClientPresenter:MSelectClientPresenter? = null

    override fun InjectActivity(conponent: CommonConponent) {
        conponent.injectOnLineCustomerChoose(this)
    }

    // 提供基类使用的列表适配器
    public override fun getBaseAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? {
        return mAdapter
    }


    // 初始化数据
    override fun initData() {
        super.initData()

        // A missing extra becomes "0" rather than null. This ensures the lateinit field is always
        // initialized before rows are bound.
        mSelectClientId = intent.getStringExtra(selectClientIdKey)?:"0" // 获取已选客户ID
        mCartHasData = intent.getBooleanExtra(cartHasDataKey, false) // 获取购物车是否有数据标记
        mJustSelect = intent.getBooleanExtra(justSelectKey, false) // 获取是否仅用于选择客户标记
        // A fresh ClientSelectApi is built each time initData runs. It stays null until then,
        // which is why setChoose calls it with a safe call.
        mSelectClientPresenter = MSelectClientPresenter()
    }

    // 初始化视图
    override fun initView() {
        super.initView()
        setTitle("选择客户")
        var searchEt = findViewById<ClearEditText>(R.id.searchCustmerEt)

        searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The key is stored in a field because every later page request, including
                    // load-more, reuses it until the next search.
                    mSearchKey = findViewById<ClearEditText>(R.id.searchCustmerEt).text.toString()
                    LoadingDialog.show(context, null)
                    // A search restarts paging at the first page so results for the new key
                    // replace the old flow.
                    refreshFromFirstPage()
                    return true
                }
                return false
            }
        })
    }

    override fun getRefershView(): SmartRefreshLayout {
        return findViewById(R.id.onLineCustomRefershLayout)
    }

    override fun getServerDataByRefreshView(pageId: Int) {
        // The loading dialog appears only on the first load. Later pages rely on the refresh
        // layout's own indicator.
        if (isFirstLoad()){
            LoadingDialog.show(context, "")
        }
        presenter.searchClients(context,pageId,mSearchKey)

    }

    override fun getStatusLayout(): StatusLayout {
       return findViewById(R.id.statusView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_custom_on_line_order)
    }

    override fun customListSuccess(data: CustomResult.CustomData) {
        resetData()
        mData = data
        val list: List<CommonMCustom> = data.list
        // The adapter and its click listener are created once, on the first success. Every later
        // success appends its list to the adapter's existing data and redraws.
        if (mAdapter == null){
            mAdapter = getMyAdapter(list)
            findViewById<RecyclerView>(R.id.onLineCustomListRv)?.layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.onLineCustomListRv)?.adapter = mAdapter

            mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    handlerOnItemClick(adapter, position)
                }
            }
        }else{
            mAdapter?.data?.addAll(list)
            mAdapter?.notifyDataSetChanged()
        }
        // Runs after both branches so the status layout can switch to the empty state when no
        // customers are shown.
        setEmptyView()
    }

    override fun customListFail(obj: Any?) {
        // A failed request only ends the refresh state. Rows already shown stay in place.
        loadFinish()
    }

    override fun getBaseData(): BaseData? {
        // Returns the most recent page object, or null before any success; the base class uses it
        // through getBaseData.
        return mData
    }
}
