/*
 * Shows print template groups beside a paged list of templates and lets the user choose, edit or
 * add a template. Each UI action calls the view model, which updates its own categoryData and
 * templateListWrap and then signals through LiveData. The observers here redraw both adapters from
 * those view model fields. onCreate must wire views and observers before initData runs. An event
 * bus refresh event for this page also triggers a reload.
 */
package rs.dhb.manager.business.print.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.util.IntentUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import rs.dhb.manager.Utils.PermissionChecker
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.print.adapter.PrintCategoryAdapter
import rs.dhb.manager.business.print.adapter.PrintTemplateAdapter
import rs.dhb.manager.business.print.viewmodel.PrintTemplateListVM

class MPrintTemplateListActivity : MOutStockFrameActivity() {
    private val refreshLayoutDelegate by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }

    private val tvRightDelegate by lazy { findViewById<View>(com.rs.hongfubaicao.com.R.id.tvRight) }

    private val recyclerCategoryDelegate by lazy { findViewById<RecyclerView>(R.id.recyclerCategory) }

    private val recyclerTemplateListDelegate by lazy { findViewById<RecyclerView>(R.id.recyclerTemplateList) }

    private val categoryAdapter = PrintCategoryAdapter()

    private val templateListAdapter = PrintTemplateAdapter()

    /**
     * The view model is built on first access and attached to this activity at that moment.
     */
    private val viewModelDelegate by lazy {
        ViewModelProvider(this).get(PrintTemplateListVM::class.java)
            .apply { attach(this@MPrintTemplateListActivity) }
    }

    private fun observeData() {
        viewModelDelegate.apply {
            initDataLiveData.observe(this@MPrintTemplateListActivity) {
                // No-more-data is set only when the signal is true and the loaded list is null or
                // empty.
                refreshLayoutDelegate.setNoMoreData(it && templateListWrap.isNullOrEmpty())
                categoryAdapter.setNewData(categoryData?.printGroup)
                templateListAdapter.setNewData(templateListWrap)
            }

            refreshDataLiveData.observe(this@MPrintTemplateListActivity) {
                refreshLayoutDelegate.finishRefresh()
                refreshLayoutDelegate.finishLoadMore()
                // The signal means more pages exist, so false turns load-more off.
                refreshLayoutDelegate.setNoMoreData(!it)
                templateListAdapter.setNewData(templateListWrap)
            }

            updateTemplateSelectLiveData.observe(this@MPrintTemplateListActivity) {
                // A null or empty id is ignored and the current selection stays.
                if (it.isNullOrEmpty()) return@observe

                // Only the template whose id matches is marked selected; all others are cleared.
                templateListWrap
                    .forEach { data -> data.isSelected = data.id == it }
                templateListAdapter.notifyDataSetChanged()
            }

            // A non-null default template opens the edit screen, where it serves as the base for a
            // new one.
            getDefaultTemplateForAdd.observe(this@MPrintTemplateListActivity) {
                if (it != null) {
                    startActivity<MPrintTemplateEditActivity>("template" to it)
                }
            }
        }
    }

    private fun initView() {
        recyclerCategoryDelegate.layoutManager = LinearLayoutManager(this)
        recyclerCategoryDelegate.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (categoryAdapter.data[position].isSelected) return@setOnItemClickListener
            // Group selection is exclusive: only the tapped index stays selected. The list then
            // reloads with the same call that pull-to-refresh uses.
            viewModelDelegate.categoryData!!
                .printGroup!!
                .forEachIndexed { index, data -> data.isSelected = index == position }
            adapter.notifyDataSetChanged()
            viewModelDelegate.loadTemplateList(true)
        }


        recyclerTemplateListDelegate.layoutManager = LinearLayoutManager(this)
        recyclerTemplateListDelegate.adapter = templateListAdapter
        templateListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivCheckTemplate) {
                val templateData = viewModelDelegate.templateListWrap[position]
                // Choosing the template that is already selected sends no request.
                if (templateData.isSelected) return@setOnItemChildClickListener

                val type = templateData.printObject
                val id = templateData.id
                // The update needs both printObject and id. If either is null or empty, the tap is
                // dropped.
                if (!type.isNullOrEmpty() && !id.isNullOrEmpty()) {
                    viewModelDelegate.updateTemplateSelect(type, id)
                }
            }
        }

        templateListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!PermissionChecker.canPrintTemplate()) return@setOnItemClickListener

            viewModelDelegate.templateListWrap[position].also {
                if (it.isDefault) {
                    IntentUtils.showToastMessage("默认模板不能修改")
                    return@setOnItemClickListener
                }

                startActivity<MPrintTemplateEditActivity>("template" to it)
            }
        }

        refreshLayoutDelegate.setOnRefreshListener {
            viewModelDelegate.loadTemplateList(true)
        }
        refreshLayoutDelegate.setOnLoadMoreListener {
            viewModelDelegate.loadTemplateList(false)
        }

        // The add button appears only with print-template permission.
        tvRightDelegate.visibility = if (PermissionChecker.canPrintTemplate()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvRightDelegate.setOnClickListener {
            viewModelDelegate.getDefaultTemplate()
        }
    }

    // Reloads the list when the template list page is asked to refresh
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageRefreshEvent(event: PageRefreshEvent) {
        if (event.page == PageRefreshEvent.Page.TEMPLATE_LIST) {
            // autoRefresh fires the refresh listener, which reloads the list with
            // loadTemplateList(true).
            refreshLayoutDelegate.autoRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_template_list)

        // Views and listeners are set up first, then observers are registered, and only then does
        // initData start loading.
        initView()
        observeData()

        viewModelDelegate.initData()
    }
}
