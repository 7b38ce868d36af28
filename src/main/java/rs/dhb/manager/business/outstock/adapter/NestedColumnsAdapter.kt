/*
 * Binds key/value rows for a nested column list. Each key gets a trailing colon if it has none,
 * and an empty value shows as "--". Both texts take the size from textSizeRes, and every key view
 * gets the width of the widest field name, measured once. Binding reads the context of the
 * RecyclerView stored in onAttachedToRecyclerView, so the adapter must be attached before any row
 * is bound.
 */
package rs.dhb.manager.business.outstock.adapter

import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R

/**
 * 子ItemView内部的列表
 */
open class NestedColumnsAdapter :
    BaseQuickAdapter<NestedColumnsAdapter.IColumnModel, BaseViewHolder>(R.layout.item_sub_list_out_stock) {

    /**
     * Dimension resource read on every bind. Set it before rows bind, because the key width is
     * cached from the first bind's size.
     */
    @DimenRes
    var textSizeRes: Int = R.dimen.dimen_28_dip

    interface IColumnModel {
        fun fieldName(): String
        fun fieldValue(): String?
        fun fieldBold(): Boolean?
    }

    class Binding(holder: BaseViewHolder) {
        val keyView: TextView = holder.getView(R.id.tvKey)
        val valueView: TextView = holder.getView(R.id.tvValue)
    }

    /**
     * Width of the widest field name, in pixels. It is only assigned during the first bind and
     * never cleared, so later data is not re-measured.
     */
    private var leftSideWidth: Float? = null
    private var mRecyclerViewLocal: RecyclerView? = null

    /**
     * Marked final so subclasses customize through convertWithBinding and getMaxLine. A null
     * holder or item is skipped.
     */
    protected final override fun convert(helper: BaseViewHolder?, item: IColumnModel?) {
        if (helper != null && item != null) {
            val binding = Binding(helper)
            convertWithBinding(binding, item)
        }
    }

    open fun convertWithBinding(
        binding: Binding,
        item: IColumnModel,
    ) {
        // The !! throws if no RecyclerView has been attached yet.
        val context = mRecyclerViewLocal!!.context
        val textSize = context.resources.getDimensionPixelSize(textSizeRes).toFloat()
        // For example, "Qty" becomes "Qty:", while "Qty:" is left as is.
        val key =
            item.fieldName() + if (item.fieldName().contains(":")) {
                ""
            } else {
                ":"
            }

        // Both a null value and an empty string display as "--".
        val value: String? = if(item.fieldValue().isNullOrEmpty()) "--" else item.fieldValue()

        // 值的最大行数由子类通过 getMaxLine 决定
        binding.keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.valueView.maxLines = getMaxLine(item.fieldName(), value)


        // Measures the raw field names, without the appended colon, at the key view's pixel size.
        // For names measuring 40f and 56f, the cached width is 56f.
        if (leftSideWidth == null) {
            val paint = Paint()
            paint.textSize = binding.keyView.textSize
            // 左侧宽度取所有字段名中最宽的一个
            data.map {
                leftSideWidth = maxOf(paint.measureText(it.fieldName()), leftSideWidth ?: 0f)
            }
        }
        // The same width applies to every key view, so the value column lines up.
        binding.keyView.layoutParams.width = leftSideWidth!!.toInt()

        binding.keyView.text = key
        binding.valueView.text = value
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerViewLocal = recyclerView
    }

    /**
     * The default allows unlimited lines.
     */
    open fun getMaxLine(key: String?, value: String?): Int {
        return Int.MAX_VALUE
    }
}
