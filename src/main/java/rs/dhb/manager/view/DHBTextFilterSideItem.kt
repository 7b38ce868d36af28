/*
 * Builds a labelled filter row with value or hint text, an optional required marker and an
 * optional divider, all taken from XML attributes. Init binds the children, sets the row padding
 * and ends with setEditAble, so the enabled or faded look applies from the start.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rs.ipc.R

/**
 * 文本内容的过滤栏
 */
class DHBTextFilterSideItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    val llFilterItem: View
    private val tvLabel: TextView
    val tvValue: TextView
    val divider: View
    val vRequired: View

    init {
        orientation = VERTICAL

        val root = LayoutInflater.from(context).inflate(R.layout.item_filter_text_data, this, true)
        llFilterItem = root.findViewById(R.id.llFilterItem)
        tvLabel = root.findViewById(R.id.tvLabel)
        tvValue = root.findViewById(R.id.tvValue)
        divider = root.findViewById(R.id.divider)
        vRequired = root.findViewById(R.id.vRequired)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DHBTextFilterSideItem,
            defStyleAttr,
            0
        )

        // Attributes are read by index into the styleable array. The divider and enabled state
        // default to true and the required marker to false, and missing strings give null text.
        val label = typedArray.getString(3)
        val valueText = typedArray.getString(5)
        val hintValue = typedArray.getString(1)
        val needDouble =
            typedArray.getBoolean(4, true)
        val isRequired =
            typedArray.getBoolean(2, false)
        val enable =
            typedArray.getBoolean(0, true)



        typedArray.recycle()

        // With no top padding in XML, the row gets the 30dip dimension above and below. Otherwise
        // paddingTop is used for both, so paddingTop 12px gives 12px top and bottom, and
        // paddingBottom is not passed to the row.
        val verticalSpace = if (paddingTop == 0) {
            resources.getDimensionPixelSize(R.dimen.dimen_30_dip)
        } else paddingTop

        llFilterItem.setPadding(
            paddingLeft,
            verticalSpace,
            paddingRight,
            verticalSpace
        )
        tvLabel.text = label
        tvValue.text = valueText
        tvValue.hint = hintValue
        divider.visibility = if (needDouble) View.VISIBLE else View.GONE
        vRequired.visibility = if (isRequired) View.VISIBLE else View.GONE

        setEditAble(enable)
    }

    fun setEditAble(editAble: Boolean) {
        // This calls the base setEnabled, which changes only this container's own enabled state;
        // the faded alpha and the missing arrow are the visible cues.
        super.setEnabled(editAble)
        this.alpha = if (editAble) 1f else 0.6f
        tvValue.setCompoundDrawablesWithIntrinsicBounds(
            0,0,if (editAble) R.drawable.ic_arrow_black_right else 0,0
        )
    }


    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(res: Int): View? {
        var view = viewCache[res]
        if (view == null) {
            view = findViewById(res)
            if (view != null) {
                viewCache[res] = view
            }
        }
        return view
    }


}
