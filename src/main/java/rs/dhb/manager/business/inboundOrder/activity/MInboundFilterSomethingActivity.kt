/*
 * Shows a searchable, paged server list of suppliers, collaborators or staff, lets the user pick
 * rows, and returns the picked ids and names as the activity result. onCreate reads the scene,
 * initial ids and mode from the extras, then initView wires search, taps, pull-to-refresh and the
 * confirm button. refresh and loadMore set request.page and call loadData, which picks a
 * scene-specific request and maps it to ItemModelWrapper pages that loadDataSuccess either swaps
 * in or appends. selectIdList is the shared state: taps change it, the adapter reads it to draw
 * each row's mark, and backResult turns it into parallel id and name lists.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.request.InboundFilterSomeoneReq
import com.rs.dhb.tools.okhttp.response.CollaboratorModel
import com.rs.dhb.tools.okhttp.response.InboundStaffModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.tools.okhttp.response.SupplierModel
import com.rs.dhb.utils.KeyboardUtils2
import com.zenvidex.dhbplugin.toast.ToastHelper
import com.zenvidex.dhbplugin.view.ClearEditText
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxjava3.core.Observable
import app.network.service.ApiClient
import org.jetbrains.anko.intentFor
import rs.dhb.manager.Utils.ext.toArrayList
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration
import rs.dhb.manager.view.watcher.EmptyTextWatcher

/**
 * 筛选选取一页：
 * 1.筛选经办人
 * 2.筛选供应商
 * 3.筛选联营商
 *
 * 其中2和3的差异：
 * 2被选项为FullModel: SupplierModel
 * 3被选项为FullModel: CollaboratorModel
 *
 * 入参：
 * 1.筛选场景：供应商，联营商，经办人
 * 2.初始选中id（null即未选）
 * 3.是否多选（默认多选）
 *
 * 出参：
 * 1.选中id
 * 2.选中名称
 */
class MInboundFilterSomethingActivity : MOutStockFrameActivity() {

    //入参常量
    companion object {

        /**
         * IDS_KEY carries the initial selection in and the chosen ids back out; NAMES_KEY is only
         * used for the result.
         */
        const val SCENE_KEY = "scene"
        const val MULTI_SEL_KEY = "isMultiSel"
        const val IDS_KEY = "ids"
        const val NAMES_KEY = "names"

        //使用说明
        fun newIntent(
            activity: Activity,
            scene: String,
            idList: List<String>?,//初始选中项
            isMultiSel: Boolean,//是否多选
        ): Intent = activity.intentFor<MInboundFilterSomethingActivity>(
            SCENE_KEY to scene,
            IDS_KEY to idList,
            MULTI_SEL_KEY to isMultiSel
        )
    }

    /**
     * Any other scene string gets a "--" title, an empty hint and Observable.empty(), so no rows
     * ever load.
     */
    class SCENE {
        companion object {
            const val SUPPLIER = "supplier"
            const val COLLABORATOR = "collaborator"
            const val OPERATOR = "operator"
        }
    }

    /**
     * Set in onCreate from the extras; falls back to SUPPLIER when the key is missing.
     */
    private lateinit var scene: String

    //请求
    var request = InboundFilterSomeoneReq()

    //状态 - 选中项
    private lateinit var selectIdList: ArrayList<String>
    /**
     * When false, the confirm button is hidden and every row tap ends the screen at once through
     * performSingleSelect.
     */
    private var isMultiSel = true

    //UI
    private var mAdapter = RvAdapter()
    /**
     * Each view is looked up once, on first access, which happens after setContentView in
     * onCreate.
     */
    private val binding by lazy { Binding() }

    inner class Binding {

        val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }

        val btnConfirmMulti by lazy { findViewById<ShapeButton>(R.id.btnConfirmMulti) }

        val etSearch by lazy { findViewById<ClearEditText>(R.id.etSearch) }

        val recyclerShape by lazy { findViewById<View>(R.id.recyclerShape) }

        val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }

        val srlRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.srlRefresh) }
    }

    //单项
    private inner class RvAdapter : BaseQuickAdapter<ItemModelWrapper<*>, BaseViewHolder>(
        R.layout.item_inbound_something_select
    ) {
        /**
         * The mark comes only from membership in selectIdList, so changing that list and then
         * calling notifyItemChanged on the row is what redraws it.
         */
        override fun convert(helper: BaseViewHolder, item: ItemModelWrapper<*>) {
            helper.setText(R.id.tvTitle, item.title)
            helper.setText(R.id.tvContent, item.content)

            val ivSelect = helper.getView<ImageView>(R.id.ivSelect)
            val isSelect = selectIdList.contains(item.id)
            if (isMultiSel) {
                ivSelect.setImageResource(
                    if (isSelect)
                        R.drawable.box_blue_selected
                    else
                        R.drawable.box_default
                )
            } else {
                // In single mode an unselected row shows no image at all (resource 0) rather than
                // an empty box.
                ivSelect.setImageResource(
                    if (isSelect)
                        R.drawable.select_blue
                    else
                        0
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbound_filter_select_multi)

        // 初始参数
        if (null == intent.extras) {
            // Finishing here sets no result, so the caller sees a cancelled result.
            ToastHelper.showToastMessage("初始化参数异常")
            finish()
            return
        }
        // A missing id list means nothing is selected at start.
        selectIdList = intent.extras!!.getStringArrayList(IDS_KEY) ?: arrayListOf()
        scene = intent.extras!!.getString(SCENE_KEY) ?: SCENE.SUPPLIER
        isMultiSel = intent.extras!!.getBoolean(MULTI_SEL_KEY, true)
        // Single mode keeps only the first id, e.g. ["a", "b"] becomes ["a"].
        if (!isMultiSel && selectIdList.size > 1) {
            selectIdList = selectIdList.subList(0, 1).toArrayList()
        }

        //初始画面
        initView()
        //首次获取数据 - 第一页
        refresh()
    }

    private fun initView() {

        //确定按钮
        binding.btnConfirmMulti.visibility = if (isMultiSel) View.VISIBLE else View.GONE

        //标题
        binding.tvTitle.text = when (scene) {
            SCENE.COLLABORATOR -> "选择联营商"
            SCENE.SUPPLIER -> "选择供应商"
            SCENE.OPERATOR -> "选择经办人"
            else -> "--"
        }

        //搜索
        binding.etSearch.apply {
            // Only the keyboard's search action reloads; typing alone just updates request.kw
            // (below) without a request.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh()
                    true
                } else false
            }
            addTextChangedListener(object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // Keeps the keyword in sync with the text, so any later refresh or loadMore
                    // filters by what is typed now.
                    request.kw = "$s"
                }
            })
            //清理按钮
            setOnClearClickListener {
                // Clearing the text fires the watcher first, so request.kw is already empty when
                // refresh runs.
                setText(null)
                KeyboardUtils2.hideKeyboard(this)
                refresh()
            }
            hint = when (scene) {
                SCENE.COLLABORATOR -> "联营商名称/手机号"
                SCENE.SUPPLIER -> "供应商名称/编号/联系人/手机号"
                SCENE.OPERATOR -> "关键词"
                else -> ""
            }
        }

        //适配器
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)!!
            // The mode decides whether a tap toggles and waits for confirm, or selects and returns
            // right away.
            if (isMultiSel) {
                performMultiSelect(item, position)
            } else {
                performSingleSelect(item, position)
            }
        }
        //recycler
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@MInboundFilterSomethingActivity)

            val dividerColor = resources.getColor(R.color.divider_color)
            addItemDecoration(
                DHBDividerItemDecoration(1, dividerColor)
            )

            adapter = mAdapter
        }
        //srl
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-down restarts from page 1; pulling up asks for the next page.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
        //确定（多选）
        binding.btnConfirmMulti.run {
            setOnClickListener {
                backResult()
            }
            // The label counts the initial selection too, e.g. two ids passed in shows "确定（2）".
            text = if (selectIdList.isEmpty()) {
                "确定"
            } else {
                "确定（${selectIdList.size}）"
            }
        }
    }

    /**
     * Builds the result from the rows currently in the adapter plus any selected ids not among
     * them, and ends the activity with RESULT_OK.
     */
    private fun backResult() {
        val intent = Intent()
        val idList = arrayListOf<String>()
        val nameList = arrayListOf<String>()
        // Each branch casts originalData to the model that getRequestObservable stored for the
        // same scene; the two must stay matched.
        when (scene) {
            SCENE.SUPPLIER -> {
                // Loaded rows are returned in list order rather than tap order; selected ids whose
                // rows were never loaded follow them (see below). The ids and names lists always
                // line up index for index.
                val list = mAdapter.data.filter {
                    selectIdList.contains((it.originalData as SupplierModel).client_id)
                }
                list.forEach {
                    it.originalData as SupplierModel
                    idList.add(it.originalData.client_id ?: "")
                    nameList.add(it.originalData.client_name ?: "")
                }
            }
            SCENE.COLLABORATOR -> {
                val list = mAdapter.data.filter {
                    selectIdList.contains((it.originalData as CollaboratorModel).collaborator_id)
                }
                list.forEach {
                    it.originalData as CollaboratorModel
                    idList.add(it.originalData.collaborator_id ?: "")
                    nameList.add(it.originalData.collaborator_name ?: "")
                }
            }
            SCENE.OPERATOR -> {
                val list = mAdapter.data.filter {
                    selectIdList.contains((it.originalData as InboundStaffModel).staff_id)
                }
                list.forEach {
                    it.originalData as InboundStaffModel
                    idList.add(it.originalData.staff_id ?: "")
                    nameList.add(it.originalData.staff_name ?: "")
                }
            }
        }
        // A selected id whose row was never loaded (a later page, or left out by a search) is
        // kept, with an empty name, so the result holds every id counted on the button.
        selectIdList.filterNot { idList.contains(it) }.forEach { idList.add(it); nameList.add("") }
        // The caller reads both lists from the result intent; index i of one matches index i of
        // the other.
        intent.putExtra(IDS_KEY, idList.toArrayList())
        intent.putExtra(NAMES_KEY, nameList.toArrayList())
        this@MInboundFilterSomethingActivity.setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Chooses the endpoint by scene and turns each server page into a PageModel of
     * ItemModelWrapper rows, keeping page info as is. A row with a null id makes the mapping
     * throw, which reaches loadData's error handler.
     */
    private fun getRequestObservable(): Observable<PageModel<ItemModelWrapper<*>>> {
        return when (scene) {
            SCENE.SUPPLIER ->
                ApiClient.warehouseApi.listSuppliers(request).applyResponseSchedulers()
                    .map {
                        // Supplier rows show number and name joined by " - ", with contact and
                        // phone below separated by a space.
                        val list = it.list?.map { a ->
                            ItemModelWrapper(
                                id = a.client_id!!,
                                title = "${a.client_num} - ${a.client_name}",
                                content = "${a.contact} ${a.phone}",
                                originalData = a
                            )
                        }
                        PageModel(
                            it.page, it.count, it.pageSize, it.lastPage, list
                        )
                    }
            SCENE.COLLABORATOR ->
                ApiClient.warehouseApi.listCollaborators(request).applyResponseSchedulers().map {
                    // Collaborator rows use the name as title; the id is what selectIdList holds
                    // for this scene.
                    val list = it.list?.map { a ->
                        ItemModelWrapper(
                            id = a.collaborator_id!!,
                            title = a.collaborator_name.toString(),
                            content = "${a.contact} ${a.phone}",
                            originalData = a
                        )
                    }
                    PageModel(
                        it.page, it.count, it.pageSize, it.lastPage, list
                    )
                }
            SCENE.OPERATOR -> ApiClient.warehouseApi.listInboundStaffs(request).applyResponseSchedulers()
                .map {
                    // Staff rows show the name and, below it, the mobile number.
                    val list = it.list?.map { a ->
                        ItemModelWrapper(
                            id = a.staff_id!!,
                            title = a.staff_name.toString(),
                            content = a.mobile.toString(),
                            originalData = a
                        )
                    }
                    PageModel(
                        it.page, it.count, it.pageSize, it.lastPage, list
                    )
                }
            else -> Observable.empty()
        }
    }

    /**
     * Page 1 is a full reload and shows the blocking loading dialog; later pages rely on the
     * refresh layout's footer instead.
     */
    private fun loadData() {
        val isFH = request.page == 1
        if (isFH) {
            LoadingDialog.show(this, "加载中...")
        }

        getRequestObservable().autoDisposeWithSchedulers(this).subscribe(
            { model ->

                //成功
                LoadingDialog.dismiss()
                loadDataSuccess(model)
            }, { e ->

                //失败
                if (!isFH && request.page > 1) {
                    request.page -= 1
                }
                // Stops whichever indicator started this request, based on whether it was a
                // first-page load.
                if (isFH) {
                    binding.srlRefresh.finishRefresh()
                } else {
                    binding.srlRefresh.finishLoadMore()
                }
                LoadingDialog.dismiss()
                ErrorHelper.logError(e)
            }
        )
    }

    private fun loadDataSuccess(model: PageModel<ItemModelWrapper<*>>) {
        // Destructuring follows PageModel's component order: page, count, page size, last-page
        // flag, then list.
        val (cpage, count, pageSize, isEnd, list) = model

        // Page 1 replaces all rows, so a new search drops old results; later pages append, with a
        // null list treated as empty.
        if (request.page == 1) {
            binding.srlRefresh.finishRefresh()
            mAdapter.setNewData(list)
        } else {
            binding.srlRefresh.finishLoadMore()
            mAdapter.addData(list ?: listOf())
        }

        //空提示
        binding.recyclerShape.visibility = if (mAdapter.data.isEmpty()) {
            View.GONE
        } else View.VISIBLE

        //是否已到末页
        if (isEnd != false) {
            binding.srlRefresh.setNoMoreData(true)
        }
    }

    /**
     * Resetting the page first is what makes loadData treat this as a full reload.
     */
    private fun refresh() {
        request.page = 1
        loadData()
    }

    private fun loadMore() {
        // Incremented before the request; the error path in loadData takes it back on failure.
        request.page++
        loadData()
    }

    /**
     * Toggles this id, redraws only the tapped row, and keeps the button count equal to
     * selectIdList.size.
     */
    private fun performMultiSelect(item: ItemModelWrapper<*>, position: Int) {
        if (!selectIdList.contains(item.id)) selectIdList.add(item.id)
        else selectIdList.remove(item.id)
        mAdapter.notifyItemChanged(position)
        binding.btnConfirmMulti.run {
            text = if (selectIdList.isEmpty()) {
                "确定"
            } else {
                "确定（${selectIdList.size}）"
            }
        }
    }

    /**
     * Tapping the selected row clears it; tapping another row drops the old id, redraws its row,
     * then selects the new one. Either way backResult ends the screen, so a deselect returns empty
     * lists.
     */
    private fun performSingleSelect(item: ItemModelWrapper<*>, position: Int) {
        if (selectIdList.contains(item.id)) {
            selectIdList.remove(item.id)
            mAdapter.notifyItemChanged(position)
        } else {
            if (selectIdList.isNotEmpty()) {
                //存在被选
                //1.清空selects，刷新旧项，
                // 需要记录选中项位置
                val index = mAdapter.data.indexOfFirst { it.id == selectIdList.last() }
                selectIdList.clear()
                mAdapter.notifyItemChanged(index)
            }
            selectIdList.add(item.id)
            mAdapter.notifyItemChanged(position)
        }
        // Runs on every tap in single mode, so no confirm step is needed.
        backResult()
    }

    /***************************************  entity *********************************************/

    data class ItemModelWrapper<T>(
        val id: String,
        val title: String?,
        val content: String?,
        val originalData: T? = null
    )
}
