/*
 * A bottom popup that shows out-stock record actions in a three-column grid. The action code
 * strings passed in are turned into enum entries at construction. Tapping an action calls listener
 * with this popup and the chosen entry, then dismisses, and the cancel text only dismisses.
 */
package rs.dhb.manager.business.outstock.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import rs.dhb.manager.business.outstock.model.OutStockRecordActionEnum

/**
 * 发货单记录下方的操作弹框
 */
class OutStockRecordActionsDialog(
    context: Context,
    actions: List<String>,
    var listener: ((popup: BottomPopupView, item: OutStockRecordActionEnum) -> Unit)? = null
) :
    BottomPopupView(context) {

    /**
     * Filled in init in the order of the input codes. Codes with no matching entry are dropped,
     * and duplicate codes stay duplicated.
     */
    var data = mutableListOf<OutStockRecordActionEnum>()

    init {
        val enums = strings2Enums(actions)
        data.addAll(enums)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_out_stock_record_actions
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        val adapter = object : BaseQuickAdapter<OutStockRecordActionEnum, BaseViewHolder>(R.layout.item_bottom_action) {
            override fun convert(helper: BaseViewHolder, item: OutStockRecordActionEnum) {
                helper.setText(R.id.tvActionText, item.actionName)
                helper.setImageResource(R.id.ivActionImage, item.actionImgResId)
            }
        }
        // position indexes data, the same list given to the adapter below. The listener runs
        // before dismiss.
        adapter.setOnItemClickListener { adapter, view, position ->
            listener?.invoke(this, data[position])
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyActions).adapter = adapter
        findViewById<RecyclerView>(R.id.recyActions).layoutManager = GridLayoutManager(context, 3)
        adapter.setNewData(data)
    }

    /**
     * Each code takes the first enum entry whose actionCode equals it, and entries with a null
     * actionCode never match. For example, three codes of which one matches give a one-item list.
     */
    private fun strings2Enums(list: List<String>): List<OutStockRecordActionEnum> {
        val targetList = OutStockRecordActionEnum.values()
        return list.mapNotNull { code ->
            targetList.firstOrNull {
                it.actionCode?.let { hasCode ->
                    hasCode == code
                } ?: false
            }
        }
    }
}
