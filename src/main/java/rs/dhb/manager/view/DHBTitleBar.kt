/*
 * Builds a title bar from a shared layout, showing a title and an optional back button set from
 * XML attributes. Callers then attach the back action and may replace the title. An id-to-view
 * cache is kept alongside for repeated lookups.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.rs.ipc.R

class DHBTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {


    private val backButton: ImageView
    private val titleTextView: TextView

    init {
        // Inflate attaches the layout to this bar before the lookups below, which would otherwise
        // find nothing.
        inflate(context, R.layout.include_title_bar_normal, this)
        backButton = findViewById(com.rs.hongfubaicao.com.R.id.tv_back)
        titleTextView = findViewById(R.id.tv_title)

        // 获取自定义属性值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DHBTitleBar)
        val title = typedArray.getString(1)
        // The back button is shown unless the attribute sets this to false, and a missing title
        // gives empty text.
        val showBack = typedArray.getBoolean(0, true)
        titleTextView.text = title
        backButton.visibility = if (showBack) View.VISIBLE else View.GONE
        typedArray.recycle()
    }

    fun setBackButtonClickListener(listener: OnClickListener) {
        backButton.setOnClickListener(listener)
    }

    fun setTitleText(text: String) {
        titleTextView.text = text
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
