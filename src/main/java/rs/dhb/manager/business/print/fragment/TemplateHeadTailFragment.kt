/*
 * Shows header or footer template fields in a list that can be reordered by long-press drag,
 * filled by the edit activity through setTemplateData. The adapter is created lazily, so data
 * given before the view exists is kept by it and shown once onCreateView attaches it.
 */
package rs.dhb.manager.business.print.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse

import rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity
import rs.dhb.manager.business.print.adapter.PrintTemplateHeadTailFieldAdapter

class TemplateHeadTailFragment : DHBFragment(), MPrintTemplateEditActivity.TemplateDataCallback {
    private var fieldList: List<PrintTemplateResponse.TemplateField>? = null
    private val fieldAdapter by lazy {
        PrintTemplateHeadTailFieldAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Built in code with no layout file; the list is the fragment's whole view.
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = fieldAdapter
        fieldAdapter.enableLongDragMove(recyclerView)
        return recyclerView
    }

    override fun setTemplateData(fields: List<PrintTemplateResponse.TemplateField>?) {
        val oldFieldList = fieldList
        fieldList = fields
        // != compares the lists by equals, so passing an equal list again does not reset the
        // adapter's data.
        if (oldFieldList != fields) {
            fieldAdapter.setNewData(fields)
        }
    }
}
