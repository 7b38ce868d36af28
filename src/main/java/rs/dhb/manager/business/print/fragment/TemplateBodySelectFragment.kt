/*
 * Shows template body fields in a list where each row can be toggled selected or renamed, with the
 * fields supplied by the host activity through setTemplateData. Clicks change the TemplateField
 * objects in place, redraw that row, and post a TEMPLATE_BODY_FIELD_SEL event. The fragment
 * listens on the event bus from onViewCreated to onDestroyView and redraws every row when a
 * TEMPLATE_BODY_FIELD_SORT event arrives.
 */
package rs.dhb.manager.business.print.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.TemplateField
import com.rs.dhb.utils.EventBusUtils
import com.zenvidex.dhbplugin.toast.ToastHelper as ToastUtils
import org.greenrobot.eventbus.Subscribe
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.common.model.event.PageRefreshEvent.Page
import rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity.TemplateDataCallback
import rs.dhb.manager.business.print.adapter.PrintTemplateBodyFieldEditAdapter
import rs.dhb.manager.business.print.utils.popup.TemplateFiledModifyPopup

/**
 * 模版货物栏选择碎片
 */
class TemplateBodySelectFragment : DHBFragment(), TemplateDataCallback {

    /**
     * Last list given by setTemplateData; the click handler indexes it by adapter position, so it
     * has to match the rows the adapter shows.
     */
    private var fieldList: List<TemplateField>? = null

    private val fieldAdapter: PrintTemplateBodyFieldEditAdapter by lazy {
        PrintTemplateBodyFieldEditAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = fieldAdapter
        fieldAdapter.setOnItemChildClickListener { adapter, view, position ->
            val field = fieldList!![position]
            when (view.id) {
                R.id.ivCheck -> {
                    // 选中状态切换
                    if (field.disabled == true) return@setOnItemChildClickListener
                    // Unselecting always goes through; only a change to selected is checked
                    // against the cap below.
                    var selFlag = !(field.select ?: false)
                    if (selFlag) {
                        val checkedCount = fieldList?.count {
                            it.select ?: false
                        } ?: 0
                        // Counts fields already selected before this toggle: with 10 selected an
                        // 11th is refused with a toast and nothing changes, while with 9 selected
                        // the 10th is accepted.
                        if (checkedCount >= 10) {
                            ToastUtils.showToastMessage(getString(R.string.template_body_field_max_num, 10))
                            return@setOnItemChildClickListener
                        }
                    }
                    field.select = selFlag
                    fieldAdapter.notifyItemChanged(position)
                    EventBusUtils.post(PageRefreshEvent(Page.TEMPLATE_BODY_FIELD_SEL))
                }
                R.id.ivEditFieldName -> {
                    // 编辑字段名称
                    TemplateFiledModifyPopup(requireActivity(), field.defaultName) { popup, fieldNameNew ->
                        if (fieldNameNew.isNotEmpty()) {
                            // Empty input keeps the old name, but the popup is still dismissed
                            // either way.
                            field.name = fieldNameNew
                            fieldAdapter.notifyItemChanged(position)
                            EventBusUtils.post(PageRefreshEvent(Page.TEMPLATE_BODY_FIELD_SEL))
                        }
                        popup.dismiss()
                    }.showPopup()
                }
            }
        }
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in onViewCreated, so events stop once the view is gone.
        EventBusUtils.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun setTemplateData(fields: List<TemplateField>?) {
        val oldList = fieldList
        this.fieldList = fields
        // 两个列表相同时不再刷新页面
        if (oldList != fields) {
            fieldAdapter.setNewData(fields)
        }
    }

    @Subscribe
    fun onPageRefresh(event: PageRefreshEvent) {
        // A sort can move any row, so the whole list is redrawn rather than one item.
        if (event.page === Page.TEMPLATE_BODY_FIELD_SORT) {
            fieldAdapter.notifyDataSetChanged()
        }
    }

}
