/*
 * Shows a bottom-sheet popup listing title-and-icon items, with a cancel button, and hands item
 * taps to a caller-supplied callback. showPopup wraps the popup in an XPopup builder capped at two
 * thirds of the screen height. Once the layout from getImplLayoutId is in place, onCreate wires
 * the views through the lazy Binding. Taps pass the popup and the tapped position, so the caller
 * decides whether to dismiss.
 */
package rs.dhb.manager.view.popup

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager
import rs.dhb.manager.Utils.CommonUtils

class DHBBottomGridPopup(
    context: Context,
    val items: List<ItemModel>,
    var onItemClickListener: ((DHBBottomGridPopup, Int) -> Unit)?
) : BottomPopupView(context) {

    data class ItemModel(val title: String, val icon: Int)

    /**
     * Views are looked up only on first access, so binding must not be touched before onCreate has
     * run.
     */
    val binding by lazy { Binding() }

    private fun initViews() {
        binding.tvCancel.setOnClickListener {
            this.dismiss()
        }

        binding.recycler.apply {

            val mAdapter = object : BaseQuickAdapter<ItemModel, BaseViewHolder>(
                R.layout.layout_bottom_grid_popup_item,
                items
            ) {
                override fun convert(holder: BaseViewHolder?, item: ItemModel?) {
                    holder?.setText(R.id.tvTitle, item?.title)
                    // A missing item or icon falls back to resource id 0.
                    holder?.setImageResource(R.id.ivIcon, item?.icon ?: 0)
                }
            }

            // position indexes into items; the popup stays open unless the callback dismisses it.
            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(this@DHBBottomGridPopup, position)
            }

            // several items go in a grid, a single one is centred
            layoutManager = if (items.size > 1) {
                DHBGridLayoutManager(context)
            } else {
                FlexboxLayoutManager(context).apply {
                    justifyContent = JustifyContent.CENTER
                }
            }

            adapter = mAdapter

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_bottom_grid_popup
    }

    override fun onCreate() {
        super.onCreate()
        this.initViews()
    }

    fun showPopup(): BasePopupView? {
        // two thirds of the screen height
        val height2 = (CommonUtils.getDisplayMetrics().heightPixels) / 3 * 2
        return XPopup.Builder(context)
            .maxHeight(height2)
            .asCustom(this)
            .show()
    }

    inner class Binding {
        val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }
        val tvCancel by lazy { findViewById<TextView>(R.id.tvCancel) }
    }
}
