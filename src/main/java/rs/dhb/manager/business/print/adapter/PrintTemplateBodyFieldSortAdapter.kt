/*
 * Shows template body fields in a draggable list, each with an editable width. A width edit is
 * committed when its field loses focus, or when the keyboard-height ratio from
 * KeyboardHeightObserver stays at or below 0.15 for 300 ms while the field has focus.
 * WidthUpdateListener then either accepts the new width, which is stored and announced, or rejects
 * it, and the old text is restored.
 */
package rs.dhb.manager.business.print.adapter

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.zenvidex.dhbplugin.view.filter.DigitInputFilter
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import rs.dhb.manager.Utils.KeyboardHeightObserver

/**
 * 打印模板表体字段排序适配器
 */
class PrintTemplateBodyFieldSortAdapter(
    private val keyboardHeightObserver: KeyboardHeightObserver,
    private val widthUpdateListener: WidthUpdateListener
) :
    BaseItemDraggableAdapter<PrintTemplateResponse.TemplateField, BaseViewHolder>(
        R.layout.item_template_field_type_body_sort,
        null
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: PrintTemplateResponse.TemplateField
    ) {
        helper.setText(R.id.tvFieldName, item.name)
        helper.getView<EditText>(R.id.etFieldWidth).also {
            it.filters = arrayOf(DigitInputFilter())
            // Recycled views still carry the listener of an earlier item; disposing its keyboard
            // subscription stops it from validating into that item.
            val listener = it.onFocusChangeListener
            if (listener is OnFocusChangeListener) {
                listener.disposable?.dispose()
            }
            it.onFocusChangeListener = OnFocusChangeListener(it, item)
            // A null width shows an empty field.
            it.setText(item.width?.toString())
        }
    }

    private fun checkText(text: EditText, templateField: PrintTemplateResponse.TemplateField) {
        // Blank or non-numeric text parses to null and is compared as 0, so clearing a field whose
        // width is null or 0 changes nothing; e.g. width 10 with text "10" returns early.
        val value = text.text.toString().toIntOrNull()
        val oldValue = templateField.width ?: 0
        if (oldValue == (value ?: 0)) {
            return
        }
        if (widthUpdateListener.isWidthAllowed(oldValue, value ?: 0)) {
            // The stored width becomes null rather than 0 when the text is blank.
            templateField.width = value
            widthUpdateListener.onWidthUpdated()
        } else {
            text.setText(templateField.width.toString())
        }
    }

    private inner class OnFocusChangeListener(
        private val editText: EditText,
        private val templateField: PrintTemplateResponse.TemplateField
    ) : View.OnFocusChangeListener {

        var disposable: Disposable? = null

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Each focus gain subscribes afresh; distinctUntilChanged drops repeated ratios,
                // so a check runs once per settled keyboard height.
                disposable = keyboardHeightObserver.getHeightSubject().debounce(300, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                        onFocusValueChanged(this, it)
                    }
            } else {
                disposable?.dispose()
                checkText(editText, templateField)
            }
        }

        private fun onFocusValueChanged(listener: OnFocusChangeListener, value: Float) {
            // 键盘高度占比不超过15%时校验输入
            if (value <= 0.15) {
                listener.let {
                    checkText(it.editText, it.templateField)
                }
            }
        }
    }

    interface WidthUpdateListener {
        fun isWidthAllowed(oldValue: Int, newValue: Int): Boolean
        fun onWidthUpdated()
    }
}
