/*
 * Base activity for paged lists inside a SmartRefreshLayout. Pull-to-refresh fetches the refresh
 * page id and load-more fetches providePageId, while loadState records which of the two is
 * pending. When data arrives the subclass calls resetData, which stops both spinners and enables
 * load-more only when provideHasNextPage returns 1. resetData also clears the adapter only after a
 * refresh, so new pages are appended. Page ids, page size and the has-next default sit in the
 * companion and are shared by every subclass.
 */
package rs.dhb.manager.base

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.daggerbase.MBaseMvpActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

abstract class MBaseRefershActivity : MBaseMvpActivity(), OnRefreshLoadMoreListener {

    /**
     * 刷新加载状态
     */
    enum class LOAD_STATE {
        REFERSH,//下拉刷新
        LOAD_MORE//滑动加载
    }

    private var firstLoad = true
    private var loadState: LOAD_STATE = LOAD_STATE.REFERSH

    abstract fun getRefershView(): SmartRefreshLayout?

    abstract fun getBaseAdapter(): BaseQuickAdapter<*, BaseViewHolder>?

    abstract fun getServerDataByRefreshView(pageId: Int)

    fun loadFinish() {
        getRefershView()?.finishRefresh()
        getRefershView()?.finishLoadMore()
    }

    private fun clearAdapterData() {
        getBaseAdapter()?.data?.clear()
    }

    open fun providePageId(): Int {
        return MBaseRefershActivity.defaultLastPageId
    }

    protected fun refreshFromFirstPage() {
        loadState = LOAD_STATE.REFERSH
        getServerDataByRefreshView(MBaseRefershActivity.refreshPageId)
        // Cleared after the request is issued, so anything running synchronously inside
        // getServerDataByRefreshView still sees firstLoad as true.
        firstLoad = false
    }

    open fun provideHasNextPage(): Int {
        // The shared default starts at 1, so unless a subclass overrides this, load-more stays
        // enabled after every page.
        return MBaseRefershActivity.firstPageIndex
    }

    open fun resetLoadState() {
        loadState = LOAD_STATE.REFERSH
    }

    override fun initData() {
        refreshFromFirstPage()
    }

    override fun initView() {
        getRefershView()?.let {
            it.setOnRefreshLoadMoreListener(this)
            // Load-more is switched on here only when enableLoadMore allows it.
            if (enableLoadMore()) {
                it.setOnLoadMoreListener(this)
                it.setEnableLoadMore(true)
            }
        }
    }

    /** Screens with their own search bar drop the action-bar title. */
    fun hideTitleBarView() {
        supportActionBar?.hide()
    }

    /** Search field of a screen with its own search bar: one line, keyboard action "search". */
    fun initSearchEdit(editText: EditText) {
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    open fun enableLoadMore(): Boolean {
        return true
    }

    fun resetData() {
        loadFinish()
        resetRefershView()
        // Must run before the new page is added to the adapter. After a refresh the rows are
        // replaced, and after a load-more they are kept.
        if (loadState == LOAD_STATE.REFERSH) {
            clearAdapterData()
        }
    }

    fun getLoadState(): LOAD_STATE {
        return loadState
    }

    fun getFirstLoad(): Boolean {
        return firstLoad
    }

    open fun isFirstLoad(): Boolean {
        return firstLoad
    }

    open fun isLoadStateRefersh(): Boolean {
        return loadState == LOAD_STATE.REFERSH
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadState = LOAD_STATE.LOAD_MORE
        getServerDataByRefreshView(providePageId())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshFromFirstPage()
    }

    fun resetRefershView() {
        // Only the exact value 1 means another page exists; any other value, such as 0, disables
        // load-more.
        if (provideHasNextPage() == 1 && enableLoadMore()) {
            getRefershView()?.setEnableLoadMore(true)
        } else {
            getRefershView()?.setEnableLoadMore(false)
        }
    }

    protected fun setEmptyView() {
        // A null adapter or null data gives a size of null, which is not 0, so it counts as
        // non-empty and hides loading.
        val notEmpty = getBaseAdapter()?.data?.size != 0
        if (!notEmpty) {
            showEmptyView(getEmptyStrResId())
        } else {
            hideLoading()
        }
    }

    open fun getEmptyStrResId(): Int {
        return R.string.zanwushuju_prb
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    fun setLoadState(loadState: LOAD_STATE) {
        this.loadState = loadState
    }

    companion object {
        /**
         * These are static, so a setter called from one screen changes the values for all
         * subclasses.
         */
        private var refreshPageId = 0//下拉刷新 页面 ID
        private var defaultLastPageId = 0//加载更多的默认页面 ID
        private var pageSize = 10//每一页的请求数据的个数
        private var firstPageIndex = 1//是否有下一页 1 =有，0 =没有

        fun getFirstPageIndex(): Int {
            return firstPageIndex
        }

        fun getRefreshPageId(): Int {
            return refreshPageId
        }

        fun getDefaultLastPageId(): Int {
            return defaultLastPageId
        }

        fun getPageSize(): Int {
            return pageSize
        }

        fun setFirstPageIndex(index: Int) {
            MBaseRefershActivity.firstPageIndex = index
        }

        fun setRefreshPageId(refreshPageId: Int) {
            MBaseRefershActivity.refreshPageId = refreshPageId
        }

        fun setDefaultLastPageId(defaultLastPageId: Int) {
            MBaseRefershActivity.defaultLastPageId = defaultLastPageId
        }

        fun setPageSize(pageSize: Int) {
            MBaseRefershActivity.pageSize = pageSize
        }
    }
}
