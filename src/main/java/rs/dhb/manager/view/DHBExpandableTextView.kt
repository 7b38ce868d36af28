/*
 * Provides a TextView that truncates its text to maxLinesCollapsed lines and adds a clickable
 * expandText suffix; the full text ends with a clickable collapseText suffix. collapse() first
 * sets the full text, then posts applyCollapsedText so that the truncation is measured against a
 * finished layout. expand() restores originalText with the collapse span attached. Clicking the
 * view outside the spans also toggles between the two states.
 */
package rs.dhb.manager.view

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rs.ipc.R

class DHBExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * At Int.MAX_VALUE the line count never exceeds the limit, so no truncation happens.
     */
    private var maxLinesCollapsed = Int.MAX_VALUE
    private var isExpanded = false
    /**
     * Only setTextWithCollapseExpand assigns this; expand() does nothing while it is null.
     */
    private var originalText: CharSequence? = null
    private val ellipsis = "... "
    private val expandText = "查看全部"
    private val collapseText = "收起"
    private var enableCollapsed= false

    init {
        // 从 XML 属性获取 enableCollapsed 和 maxLinesCollapsed 的值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DHBExpandableTextView)
        enableCollapsed = typedArray.getBoolean(R.styleable.DHBExpandableTextView_enableCollapsed, false)
        maxLinesCollapsed = typedArray.getInt(R.styleable.DHBExpandableTextView_maxLinesCollapsed, Int.MAX_VALUE)
        typedArray.recycle()

        // Applies to the text set from XML during inflation, and only when both attributes allow
        // it.
        if (enableCollapsed){
            if (maxLinesCollapsed > 0) {
                setTextWithCollapseExpand(text)
            }
        }

        setOnClickListener {
            if (isExpanded) {
                collapse()
            } else {
                expand()
            }
        }
    }


    private fun collapse() {
        isExpanded = false
        // The layout must reflect the full text before the truncation point is measured; post
        // defers that work until layout has run.
        setText(originalText)
        post {
            applyCollapsedText(this@DHBExpandableTextView)
        }
    }

    private fun applyCollapsedText(textView: DHBExpandableTextView) {
        val layout = textView.layout
        val lineCount = layout.lineCount

        // If the text already fits within the limit, the full text stays as it is, with no suffix.
        if (lineCount > maxLinesCollapsed && maxLinesCollapsed > 0) {
            val endOfLastLine = layout.getLineEnd(maxLinesCollapsed - 1)
            val endIndex = (endOfLastLine - expandText.length - ellipsis.length).coerceAtLeast(0)
            val visiblePartStart = 0 // You can change this if you want a custom part of the text
            val visiblePartEnd = endIndex
            val visiblePart = originalText!!.subSequence(visiblePartStart, visiblePartEnd).toString().trim()

            val spannableString = SpannableString(visiblePart + ellipsis + expandText)
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Posting lets the span's click event finish before the text is replaced.
                        textView.post { textView.expand() }
                    }
                },
                spannableString.length - expandText.length,
                spannableString.length,
                0
            )
            textView.text = spannableString
            // ClickableSpan only receives touches when LinkMovementMethod is set.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun expand() {
        if (originalText == null) return
        isExpanded = true
        // The span covers only the trailing collapseText characters, after a separating space.
        val spannableString = SpannableString(originalText.toString() + " " + collapseText)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    post { collapse() }
                }
            },
            spannableString.length - collapseText.length,
            spannableString.length,
            0
        )
        setText(spannableString)
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only stores the value; it takes effect on the next collapse.
     */
    fun setMaxLinesCollapsed(maxLines: Int) {
        maxLinesCollapsed = maxLines
    }

    /**
     * Line limiting therefore comes only from the truncation in applyCollapsedText.
     */
    override fun setMaxLines(maxLines: Int) {
        // Intentionally left blank to disable setting max lines directly
    }


    fun setTextWithCollapseExpand(text: CharSequence) {
        originalText = text
        // Stores the text unchanged and shows it in full until the posted truncation runs.
        collapse()  // Initially set the text in collapsed state
    }

}
