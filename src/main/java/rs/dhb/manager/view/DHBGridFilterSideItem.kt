/*
 * Builds a titled filter section that shows its options as checkable tags in a three-column grid.
 * Init inflates the layout and applies the title and divider flag from XML. initFilterData then
 * supplies the options and the starting selection, and the adapter reports every selection change
 * through the caller's callback. An id-to-view cache avoids searching the tree again on repeated
 * lookups.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.hongfubaicao.com.R
import rs.dhb.manager.adapter.CommonSelectTagAdapter
import rs.dhb.manager.goods.model.CommonKeyValueItem

/**
 * 网格内容的过滤栏
 */
class DHBGridFilterSideItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups run on first use, which comes after init has inflated the layout.
     */
    val recycler: RecyclerView by lazy { findViewById(R.id.rv) }
    val tvTitle: TextView by lazy { findViewById(R.id.tvTitle) }
    val divider: TextView by lazy { findViewById(com.rs.ipc.R.id.divider) }

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(com.rs.ipc.R.layout.item_filter_grid_data, this, true)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.rs.ipc.R.styleable.DHBGridFilterSideItem,
            defStyleAttr,
            0
        )

        // Attributes are read by index into the styleable array. A missing title gives null text,
        // and the divider stays shown unless the flag is set to false.
        val title = typedArray.getString(0)
        val needDouble = typedArray.getBoolean(1, true)

        typedArray.recycle()

        tvTitle.text = title

        recycler.layoutManager = GridLayoutManager(context, 3)

        if (!needDouble) {
            divider.visibility = View.GONE
        }
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Only views that are found get cached, so an id absent from this layout is searched again on
     * every call; clearViews forces fresh lookups for all ids.
     */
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


    fun initFilterData(
        items: List<CommonKeyValueItem>,
        selectPosList: List<Int>,
        inverseSelectEnable: Boolean = false,
        callback: (selectPos: HashSet<Int>) -> Unit
    ) {
        // Each call builds a new adapter and replaces the previous one, which drops its selection
        // state.
        val newAdapter = object : CommonSelectTagAdapter<CommonKeyValueItem>(items) {
            override fun bindView(
                holder: BaseViewHolder?,
                keyValueItem: CommonKeyValueItem?
            ): CheckedTextView? {
                return holder?.let {
                    val nameTv = it.getView<CheckedTextView>(R.id.nameTv)
                    nameTv?.text = keyValueItem?.name
                    nameTv
                }
            }

        }
        newAdapter.setInverseSelectEnable(inverseSelectEnable)
        // Positions become a set, so duplicates collapse: [0, 2, 2] starts with tags 0 and 2
        // selected.
        newAdapter.setSelectedPositions(selectPosList.toHashSet())
        newAdapter.setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(selectPos: HashSet<Int>) {
                callback.invoke(selectPos)
            }

        })
        recycler.adapter = newAdapter
    }
}
