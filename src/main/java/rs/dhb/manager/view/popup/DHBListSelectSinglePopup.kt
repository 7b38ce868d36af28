/*
 * Bottom-sheet popup that lists data under a title for choosing a single item. onCreate binds an
 * anonymous adapter that keeps the checked item itself, seeded from checked. A row tap marks that
 * row, passes the popup and item to onConfirm, and then dismisses. The cancel controls dismiss
 * without calling onConfirm. showPopup displays the popup with its height capped at two thirds of
 * the screen, and subclasses give each row's text through getItemText.
 */
package rs.dhb.manager.view.popup

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R

import kotlinx.android.synthetic.main.popup_common_list_select_single.view.*

import rs.dhb.manager.Utils.CommonUtils

abstract class DHBListSelectSinglePopup<T>(
    context: Context,
    private val title: String,
    private val data: List<T>? = null,
    private val checked: T?,
    private val onConfirm: (DHBListSelectSinglePopup<T>, T) -> Unit
) :
    BottomPopupView(context) {

    abstract fun getItemText(item: T): String

    override fun onCreate() {
        super.onCreate()
        tvTitle.text = title
        btnCancel.setOnClickListener { this.dismiss() }
        ivCancel.setOnClickListener { this.dismiss() }
        val adapter = object :
            BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_list_pop_item_choose) {
            private var checkedItem: T? = null
            override fun convert(helper: BaseViewHolder, item: T) {
                // Whether the check icon shows depends on the row being equal to checkedItem, so
                // only rows matching it are drawn differently.
                helper.setGone(R.id.ivCheck, checkedItem == item)
                helper.setText(com.rs.hongfubaicao.com.R.id.tvTitle, getItemText(item))
                // The divider is shown on every row but the last; for example, with 3 items only
                // positions 0 and 1 get it.
                helper.setVisible(R.id.line, helper.adapterPosition < itemCount - 1)
            }

            fun getCheckedItem(): T? {
                return checkedItem
            }

            fun setCheckedItem(checkedItem: T?) {
                this.checkedItem = checkedItem
                // A full rebind is needed so the row that was previously checked also loses its
                // mark.
                notifyDataSetChanged()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            adapter.setCheckedItem(item)
            onConfirm(this, item)
            this.dismiss()
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setNewData(data)
        // Checked is applied after the data, and its full rebind draws the initial mark.
        adapter.setCheckedItem(checked)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_common_list_select_single
    }

    fun showPopup(): BasePopupView {
        val dm = CommonUtils.getDisplayMetrics()
        return XPopup.Builder(context)
            .maxHeight(dm.heightPixels / 3 * 2)
            .asCustom(this)
            .show()
    }
}
