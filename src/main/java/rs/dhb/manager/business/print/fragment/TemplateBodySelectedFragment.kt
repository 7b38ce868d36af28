/*
 * Shows the selected, non-merged template body fields as a drag-sortable list whose widths must
 * add up to at most 100, with a red hint of the share still free. The edit activity pushes the
 * full list through setTemplateData, which keeps it in sortFieldList and derives fieldList from it
 * by filtering and sorting on sort; a page-refresh event derives fieldList again from that kept
 * list. Width edits in the adapter are checked by isWidthAllowed first, and the end of a drag
 * renumbers sort from 1 in list order.
 */
package rs.dhb.manager.business.print.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.rs.dhb.utils.EventBusUtils
import com.zenvidex.dhbplugin.util.IntentUtils

import org.greenrobot.eventbus.Subscribe

import rs.dhb.manager.Utils.KeyboardHeightObserver
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity
import rs.dhb.manager.business.print.adapter.PrintTemplateBodyFieldSortAdapter

class TemplateBodySelectedFragment : DHBFragment(),
    MPrintTemplateEditActivity.TemplateDataCallback {
    /**
     * Set in onCreateView; the two getters below dereference it with !! and look the view up on
     * every access, so they must not run before onCreateView.
     */
    private var rootView: View? = null
    private val recyclerView: RecyclerView
        get() = rootView!!.findViewById<RecyclerView>(R.id.recycler)
    private val tvFieldsWidth: TextView
        get() = rootView!!.findViewById<TextView>(R.id.tvFieldsWidth)

    // 监听键盘高度变化
    private val keyboardHeightObserver by lazy {
        KeyboardHeightObserver(requireActivity())
    }
    private var fieldList: List<PrintTemplateResponse.TemplateField>? = null
    private var sortFieldList: List<PrintTemplateResponse.TemplateField>? = null
    private val fieldAdapter by lazy {
        PrintTemplateBodyFieldSortAdapter(
            keyboardHeightObserver, object : PrintTemplateBodyFieldSortAdapter.WidthUpdateListener {
                override fun onWidthUpdated() {
                    updateWidthSumHint()
                }

                // Example with widths 30, 40 and 20 (sum 90): changing 20 to 25 gives 90 + 5 = 95
                // and is allowed, while changing it to 35 gives 105 and is rejected; a new width
                // of 4 is rejected before the sum is computed.
                override fun isWidthAllowed(oldWidth: Int, newWidth: Int): Boolean {
                    // 单个字段宽度至少为 5，所有字段宽度之和不超过 100
                    if (newWidth < 5) {
                        IntentUtils.showToastMessage(getString(R.string.template_body_field_min_width))
                        return false
                    }
                    // Null widths count as 0 and a null list sums to 0; the sum still holds
                    // oldWidth, so only the difference is added.
                    val sumValue = fieldList?.sumOf { it.width ?: 0 } ?: 0
                    if (sumValue + (newWidth - oldWidth) > 100) {
                        IntentUtils.showToastMessage(getString(R.string.template_body_all_field_max_width))
                        return false
                    }
                    return true
                }
            })
    }
    /**
     * Only drag end does any work; start and move are left empty.
     */
    val itemDragListener = object : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int,
            target: RecyclerView.ViewHolder?,
            to: Int,
        ) {

        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // 拖动结束后，更新列表 sort 字段的值
            fieldList!!.forEachIndexed { index, templateField ->
                templateField.sort = index + 1
            }
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so events arrive only while
     * the view exists.
     */
    @Subscribe
    fun onPageRefresh(event: PageRefreshEvent) {
        when (event.page) {
            PageRefreshEvent.Page.TEMPLATE_BODY_FIELD_SEL -> {
                // Runs the filter and sort again on the last full list, so later changes to those
                // objects' select, merge or sort values appear.
                updateListData(sortFieldList)
            }

            else -> {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_template_body_field_width, container, false)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = fieldAdapter
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(fieldAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // Drags start from the ivDrag view inside each row, and the adapter's item moves are
        // carried out by the ItemTouchHelper built above.
        fieldAdapter.enableDragItem(itemTouchHelper, R.id.ivDrag, true)
        fieldAdapter.setOnItemDragListener(itemDragListener)
        return rootView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the observer at fragment destroy, which comes after the view is destroyed.
        keyboardHeightObserver.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
        updateView()
    }


    /**
     * May be called before the view exists; updateView then returns early, and onViewCreated shows
     * the stored list.
     */
    override fun setTemplateData(fields: List<PrintTemplateResponse.TemplateField>?) {
        sortFieldList = fields
        updateListData(fields)
    }

    private fun updateListData(data: List<PrintTemplateResponse.TemplateField>?) {
        // 选中的数据
        fieldList = data?.filter {
            // Only select exactly true counts, so a null select is left out, and merge fields are
            // always excluded.
            it.select == true && !it.isMergeField
        }?.sortedWith(SortComparator())
        updateView()
    }

    private fun updateView() {
        // Guards against calls arriving while the fragment is detached.
        if (!isAdded) return
        updateWidthSumHint()
        fieldAdapter.setNewData(fieldList)

    }

    private fun updateWidthSumHint() {
        val builder = SpannableStringBuilder("还可用比例")
        // Example: widths 30 and 40 give " 30 ", so the hint reads the fixed prefix, then a bold
        // red 30, then "%".
        val originalText = " ${100 - (fieldList?.sumOf { it.width ?: 0 } ?: 0)} "
        // 创建一个带样式的文本字符串
        val spannableString = SpannableString(originalText)
        // 设置红色颜色
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.text_red_text_color)),
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置粗体
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(spannableString)
        builder.append("%")
        tvFieldsWidth.text = builder

    }

    private class SortComparator : Comparator<PrintTemplateResponse.TemplateField> {
        override fun compare(l: PrintTemplateResponse.TemplateField, r: PrintTemplateResponse.TemplateField): Int {
            // compareValues places a null sort before any number.
            return compareValues(l.sort, r.sort)
        }
    }
}
