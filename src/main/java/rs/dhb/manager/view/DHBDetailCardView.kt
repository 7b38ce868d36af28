package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rs.ipc.R

/**
 * Card view container.<br/>
 * contains the following view components:<br/>
 * <ul>
 * <li>head region, include：</li><ul>
 *     <li>title(can be hidden via visibility)</li>
 *     <li>divider line(can be hidden via visibility)</li>
 * </ul><li>recycler view content region.</li>
 * </ul>
 *
 */
class DHBDetailCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // region: ui members
    private val titleText: TextView
    private val actionIcon: ImageView
    private val divider: View
    private val fieldList: RecyclerView
    // endregion


    // <editor-fold desc="getters">
    val tvItemTitle: TextView get() = titleText
    val ivAction: ImageView get() = actionIcon
    val viewDivider: View get() = divider
    val recyFields: RecyclerView get() = fieldList
    // </editor-fold>


    // <editor-fold desc="instance methods">
    fun setTitle(title: String) {
        titleText.text = title
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden icon takes no space.
     */
    fun setActionIconVisibility(visible: Boolean) {
        actionIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the adapter is set here; a layout manager must come from the layout or the caller.
     */
    fun setRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>) {
        fieldList.adapter = adapter
    }
    // </editor-fold>


    init {
        // Attaching to this LinearLayout means the layout's root views become children of the
        // card.
        LayoutInflater.from(context).inflate(R.layout.layout_list_detail_head_s1, this, true)

        // retrieve ui controls.
        titleText = findViewById<TextView>(R.id.tvItemTitle)
        actionIcon = findViewById<ImageView>(R.id.ivAction)
        divider = findViewById<View>(R.id.viewDivider)
        fieldList = findViewById<RecyclerView>(R.id.recyFields)
    }
}
