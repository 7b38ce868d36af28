/*
 * Shows print-template head and tail fields in a reorderable list. Each row has a select checkbox
 * and a name. Depending on the field's flags, a row also shows a drag handle, a 16-character value
 * box, or a 200-character custom-text box. The checkbox and both boxes write their changes
 * straight back into the TemplateField objects held in the adapter's data. Dragging stays off
 * until enableLongDragMove is called with the RecyclerView; on release, its listener moves the
 * item back if the span it crossed holds any non-draggable field.
 */
package rs.dhb.manager.business.print.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.rs.dhb.utils.AppEnv
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import rs.dhb.manager.view.watcher.EmptyTextWatcher
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Every field uses one row layout, and convert shows or hides the parts each field needs instead
 * of inflating separate view types.
 */
class PrintTemplateHeadTailFieldAdapter : BaseItemDraggableAdapter<PrintTemplateResponse.TemplateField, BaseViewHolder>(R.layout.item_template_field_type_head, null) {
    /**
     * These are the layout choices made by getFieldItemViewType; only
     * HEADER_EDIT_FIELD_VALUE_NO_DRAG rows lack a drag handle and count as fixed when a drop is
     * checked.
     */
    enum class ViewTypeEnum {
        HEADER_ONLY_DRAG,
        HEADER_EDIT_FIELD_VALUE_NO_DRAG,
        HEADER_EDIT_CUSTOM_FIELD_VALUE_DRAG
    }

    /**
     * Disabled wins over selected, and a null flag counts as false, so a disabled field shows the
     * disabled icon whatever its select value.
     */
    private fun getCheckIconResource(field: PrintTemplateResponse.TemplateField): Int {
        val disabled = field.disabled == true
        val select = field.select == true
        return if (disabled) R.drawable.box_disabled_selected
        else if (select) R.drawable.box_blue_selected
        else R.drawable.box_default
    }

    private fun inRange(position: Int) = position >= 0 && position < this.mData.size

    /**
     * Branches are tried in order, and any field that matches none falls back to drag-only, for
     * example move false with editValue false, or move true and editValue true with a key not
     * starting with custom_text_.
     */
    private fun getFieldItemViewType(field: PrintTemplateResponse.TemplateField): ViewTypeEnum {
        return when {
            field.move == true && field.editValue == false && field.editName == false -> ViewTypeEnum.HEADER_ONLY_DRAG
            field.move == false && field.editValue == true -> ViewTypeEnum.HEADER_EDIT_FIELD_VALUE_NO_DRAG
            field.move == true && field.editValue == true && field.key!!.startsWith("custom_text_") -> ViewTypeEnum.HEADER_EDIT_CUSTOM_FIELD_VALUE_DRAG
            else -> ViewTypeEnum.HEADER_ONLY_DRAG
        }
    }

    private fun setView2HeaderEditCustomFieldValueDrag(holder: BaseViewHolder, field: PrintTemplateResponse.TemplateField) {
        setViewCheckAndName(holder, field)
        holder.setGone(R.id.etCustomFieldValue, true)
        with(holder) {
            with(getView<EditText>(R.id.etCustomFieldValue)) {
                hint = mContext.getString(R.string.input_field_limit_char_hint, "内容", 200)
                filters = arrayOf(InputFilter.LengthFilter(200))
                // Rows are recycled, so the watcher left behind by the previous field is removed
                // through the view tag before one bound to this field is added; otherwise typing
                // here would also overwrite the old field's value.
                removeTextChangedListener(getTag(R.id.etCustomFieldValue) as TextWatcher?)
                val textWatcher = CustomFieldTextWatcher(field)
                addTextChangedListener(textWatcher)
                setTag(R.id.etCustomFieldValue, textWatcher)
            }
            // The text is set after the new watcher is attached, so field.value is at once
            // replaced by its trimmed form: "  abc " becomes "abc", and null becomes an empty
            // string.
            setText(R.id.etCustomFieldValue, field.value)
        }
        // This layout keeps the drag handle, so custom text rows can still be reordered.
        holder.setGone(R.id.ivDrag, true)
    }

    private fun setView2HeaderEditFieldValueNoDrag(holder: BaseViewHolder, field: PrintTemplateResponse.TemplateField) {
        setViewCheckAndName(holder, field)
        holder.setGone(R.id.etFieldValue, true)
        with(holder) {
            with(getView<EditText>(R.id.etFieldValue)) {
                // The hint names the field and states the same 16-character cap that the
                // LengthFilter enforces.
                hint = mContext.getString(R.string.input_field_limit_char_hint, field.name, 16)
                filters = arrayOf(InputFilter.LengthFilter(16))
                removeTextChangedListener(getTag(R.id.etFieldValue) as TextWatcher?)
                val textWatcher = FieldValueTextWatcher(field)
                addTextChangedListener(textWatcher)
                setTag(R.id.etFieldValue, textWatcher)
                setText(field.value)
            }
        }
    }

    private fun setView2HeaderOnlyDrag(holder: BaseViewHolder, field: PrintTemplateResponse.TemplateField) {
        setViewCheckAndName(holder, field)
        holder.setGone(R.id.ivDrag, true)
    }

    private fun setViewCheckAndName(holder: BaseViewHolder, field: PrintTemplateResponse.TemplateField) {
        holder.setImageResource(R.id.ivCheck, getCheckIconResource(field))
        // Toggles select in place and redraws only this row; a null select counts as unselected. A
        // disabled field still toggles, but its icon stays disabled.
        holder.getView<View>(R.id.ivCheck).setOnClickListener { view ->
            field.select = field.select != true
            // adapterPosition is read when the click happens, so the correct row is redrawn even
            // after drags have moved it.
            notifyItemChanged(holder.adapterPosition)
        }
        holder.setText(R.id.tvFieldName, field.name)
    }

    /**
     * Every optional part is hidden first because a recycled row may still show parts from another
     * layout; each setView2 method then shows only what its type needs.
     */
    override fun convert(helper: BaseViewHolder, item: PrintTemplateResponse.TemplateField) {
        helper.setGone(R.id.ivDrag, false)
        helper.setGone(R.id.etFieldValue, false)
        helper.setGone(R.id.etCustomFieldValue, false)

        when (getFieldItemViewType(item)) {
            ViewTypeEnum.HEADER_ONLY_DRAG -> {
                setView2HeaderOnlyDrag(helper, item)
            }
            ViewTypeEnum.HEADER_EDIT_FIELD_VALUE_NO_DRAG -> {
                setView2HeaderEditFieldValueNoDrag(helper, item)
            }
            ViewTypeEnum.HEADER_EDIT_CUSTOM_FIELD_VALUE_DRAG -> {
                setView2HeaderEditCustomFieldValueDrag(helper, item)
            }
        }

    }

    /**
     * A drag starts from the ivDrag handle, which only the drag layouts show. The library reorders
     * the data while the row moves, and ItemDragSwapListener checks the result when the row is
     * dropped.
     */
    fun enableLongDragMove(recyclerView: RecyclerView) {
        val mCallback = ItemDragAndSwipeCallback(this)
        val mItemTouchHelper = ItemTouchHelper(mCallback)
        mItemTouchHelper.attachToRecyclerView(recyclerView)
        enableDragItem(mItemTouchHelper, R.id.ivDrag, true)
        this.setOnItemDragListener(ItemDragSwapListener(this, recyclerView))
    }

    /**
     * The text is stored trimmed, so "ab " is kept as "ab", and a null Editable stores null.
     */
    private class CustomFieldTextWatcher(private val field: PrintTemplateResponse.TemplateField) : EmptyTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            field.value = s?.trim()?.toString()
        }
    }

    private class FieldValueTextWatcher(private val field: PrintTemplateResponse.TemplateField) : EmptyTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            field.value = s?.trim()?.toString()
        }
    }

    /**
     * Remembers where a drag began and, when it ends, undoes the move if any fixed row lies
     * between the start and the drop.
     */
    private class ItemDragSwapListener(private val adapter: PrintTemplateHeadTailFieldAdapter, private val view: RecyclerView) : OnItemDragListener {
        private var startPosition = 0
        private var endPosition = 0
        /**
         * A position counts as fixed only when its field uses the no-drag layout.
         */
        private fun isItemNoDrag(position: Int) = adapter.getFieldItemViewType(adapter.data[position]) == ViewTypeEnum.HEADER_EDIT_FIELD_VALUE_NO_DRAG
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            startPosition = position

        }

        // 判断拖动区域是否包含不可拖动的item
        private inner class NoDragRangeCheck(private val toPosition: Int) : () -> Boolean {
            /**
             * A drag from 1 to 4 checks positions 1 to 4. The data is already reordered by then,
             * but the same items still fill that span, so any fixed field the drag passed is
             * found.
             */
            override fun invoke(): Boolean {
                val start = min(startPosition, toPosition)
                val end = max(startPosition, toPosition)
                for (p in start..end) {
                    if (isItemNoDrag(p)) return true
                }
                return false
            }
        }

        /**
         * The move is done by adjacent swaps so the rows in between keep their order: moveItem(4,
         * 1) on a,b,c,d,e swaps 4↔3, 3↔2 and 2↔1, giving a,e,b,c,d.
         */
        private fun moveItem(from: Int, to: Int) {
            if (adapter.inRange(from) && adapter.inRange(to)) {
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(adapter.mData, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(adapter.mData, i, i - 1)
                    }
                }
                adapter.notifyItemMoved(from, to)
            }
            view.postDelayed({
                scrollToEnd(view, this)
            }, 300)
        }

        private fun scrollToEnd(view: RecyclerView, listener: ItemDragSwapListener) {
            view.smoothScrollToPosition(listener.endPosition)
        }

        private fun resetPositions() {
            startPosition = 0
            endPosition = 0
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            // A drop at the starting position needs no check, and the next drag start overwrites
            // startPosition.
            if (startPosition == position) return
            endPosition = position
            // The range check runs only when hasNoDrag is read on the next line.
            val hasNoDrag by lazy(NoDragRangeCheck(position))
            if (hasNoDrag) {
                // This undoes the drag by moving the item from where it was dropped back to where
                // it started.
                moveItem(endPosition, startPosition)
            }
            resetPositions()
        }

        override fun onItemDragMoving(fromHolder: RecyclerView.ViewHolder?, from: Int, toHolder: RecyclerView.ViewHolder?, to: Int) {
            AppEnv.logD("onItemDragMoving from $from to $to")
        }

    }

}
