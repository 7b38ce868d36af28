/*
 * Shows a paged, searchable list of goods and lets the user pick one, handing its id and name back
 * to the caller as the activity result. onCreate reads the already chosen id, wires the search
 * field, settings button, list and pull-to-refresh in initView, and then loads page 1. Every load
 * goes through loadData, which sends the shared request object; refresh and loadMore only set its
 * page first. updateListView then either replaces the list or appends to it, depending on that
 * page.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.InboundGoodsRequest
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.utils.KeyboardUtils2
import com.zenvidex.dhbplugin.view.ClearEditText
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.network.service.ServiceLocator
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.outstock.activity.MTableConfigActivity
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration
import rs.dhb.manager.view.watcher.EmptyTextWatcher

/**
 * Companion keys are used both to read the preselected id from the launching intent and to write
 * the picked item into the result.
 */
class MInboundFilterGoodsActivity: MOutStockFrameActivity() {

    companion object {
        const val EXTRA_GOODS_ID = "goodsID"
        const val EXTRA_GOODS_NAME = "goodsName"
    }

    /**
     * Lazy, so each view is looked up on first use in initView, which runs after setContentView
     * has inflated the layout.
     */
    private val binding: Binding by lazy { Binding() }

    /**
     * Only drives the check mark on rows; when it is null, no row shows one.
     */
    private var selectGoodsId: String? = null
    private var mAdapter = ParentRvAdapter()
    /**
     * Shared query state: the text watcher writes kw and refresh or loadMore write page, and
     * loadData sends it unchanged.
     */
    var request: InboundGoodsRequest = InboundGoodsRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbound_filter_select_single)
        selectGoodsId = intent.extras?.getString(EXTRA_GOODS_ID)

        initView()
        refresh()
    }

    private fun initView() {
        val activity = this
        // Registered from onCreate, since result launchers must be registered before the activity
        // is started.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // When the table configuration screen returns OK, the list is reloaded from page 1 so
            // it shows the new configuration.
            if (it.resultCode == RESULT_OK) {
                refresh()
            }
        }
        binding.ivSetting.setOnClickListener {
            launcher.launch(
                MTableConfigActivity.createIntent(
                    context,
                    TableNameEnum.APP_STOCK_GOODS_LIST.tableName
                )
            )
        }
        binding.etSearch.apply {
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.refresh()
                    true
                } else false
            }
            // Typing only updates the keyword; a query runs on the keyboard search action or when
            // the field is cleared.
            addTextChangedListener(object : EmptyTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    request.kw = "$editable"
                }
            })
            // setText(null) fires the watcher first, so kw is already emptied when refresh runs.
            setOnClearClickListener {
                setText(null)
                KeyboardUtils2.hideKeyboard(this)
                activity.refresh()
            }
        }

        // Picking a row returns its goods_id and goods_name under the same keys this screen reads,
        // then closes.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val itemModel = mAdapter.getItem(position)!!
            val intent = Intent()
            intent.putExtra(EXTRA_GOODS_ID, itemModel.goods_id)
            intent.putExtra(EXTRA_GOODS_NAME, itemModel.goods_name)
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        }

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(activity)
            val dividerThickness = resources.getDimensionPixelSize(R.dimen.divider_thickness)
            val dividerColor = resources.getColor(R.color.divider_color)
            addItemDecoration(DHBDividerItemDecoration(dividerThickness, dividerColor))
            adapter = mAdapter

        }
        binding.srlRefresh.apply {
            setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        activity.loadMore()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        activity.refresh()
                    }
                }
            )
        }
    }

    /**
     * Advances to the next page, for example from 2 to 3; if that load fails, loadData steps it
     * back to 2.
     */
    private fun loadMore() {
        request.page = request.page!! + 1
        loadData()
    }

    /**
     * Page 1 makes updateListView replace the list instead of appending to it.
     */
    private fun refresh() {
        request.page = 1
        loadData()
    }

    private fun updateListView(pageModel: PageModel<InboundGoodsModel>?) {
        // A null response is treated as an empty default PageModel; only the fourth and fifth
        // components are used.
        val (_, _, _, isLastPage, list) = pageModel ?: PageModel()
        if (request.page == 1) {
            binding.srlRefresh.finishRefresh()
            mAdapter.setNewData(list)
        } else {
            binding.srlRefresh.finishLoadMore()
            mAdapter.addData(list ?: emptyList())
        }
        // A null or true isLastPage both stop further load-more; paging continues only on an
        // explicit false.
        if (isLastPage != false) {
            binding.srlRefresh.setNoMoreData(true)
        }
    }

    fun loadData() {
        // The blocking dialog shows only for the first page, since loading more pages shows the
        // refresh layout's own footer.
        val isShowLoading = request.page == 1
        if (isShowLoading) LoadingDialog.show(this, "加载中...")
        ServiceLocator.configService.listInboundGoods(request)
            .autoDisposeResponse(this).subscribe({
                LoadingDialog.dismiss()
                updateListView(it)
            }, {
                // Rolls back the increment from loadMore so the next load-more retries the same
                // page; page 1 is never decremented.
                if (!isShowLoading && request.page > 1)
                    request.page -= 1
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
    }




    /**
     * Each row shows the goods title, image and check mark, plus a nested list of that item's
     * columns.
     */
    private inner class ParentRvAdapter : BaseQuickAdapter<InboundGoodsModel, BaseViewHolder>(
        R.layout.item_common_select_with_sublist) {
        override fun convert(helper: BaseViewHolder, item: InboundGoodsModel) {
            helper.setText(com.rs.hongfubaicao.com.R.id.tvTitle, item.goods_name)
            helper.getView<SimpleDraweeView>(R.id.sdvImg).setImageURI(
                Uri.parse(item.goods_picture_full_path))
            helper.getView<ImageView>(R.id.ivChecked).setVisibility(
                if (selectGoodsId == item.goods_id) View.VISIBLE else View.INVISIBLE
            )
            val recyclerView = helper.getView<RecyclerView>(com.rs.hongfubaicao.com.R.id.recycler)
            // Row views are recycled, so the nested layout manager and adapter are created once
            // per view and reused after that.
            if (recyclerView.layoutManager == null)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
            val childAdapter: NestedColumnsAdapter =
                if (recyclerView.adapter == null)
                    NestedColumnsAdapter().apply {
                        recyclerView.adapter = this
                    }
                else
                    recyclerView.adapter as NestedColumnsAdapter

            // Clicks on the nested list are passed on to the outer item listener, so tapping
            // anywhere in a row selects it.
            childAdapter.setOnItemClickListener { _, _, _ ->
                onItemClickListener?.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
            childAdapter.setNewData(item.columns)
        }

    }

    data class PageRequest(
        var page: Int = DEFAULT_PAGE,
        val pageSize: Int? = DEFAULT_PAGE_SIZE,
        var keyword: String? = null
    ) {
        companion object {
            const val DEFAULT_PAGE = 1
            const val DEFAULT_PAGE_SIZE = 20
        }
    }

    /**
     * Each view is found lazily on first access and cached after that.
     */
    private inner class Binding {
        val srlRefresh: SmartRefreshLayout by lazy { findViewById(R.id.srlRefresh) }
        val recycler: RecyclerView by lazy { findViewById(com.rs.hongfubaicao.com.R.id.recycler) }
        val ivSetting: ImageView by lazy { findViewById(R.id.ivSetting) }
        val etSearch: ClearEditText by lazy { findViewById(R.id.etSearch) }
    }
}
