/*
 * Shows items as wrapping chips in a part-shadow popup and lets the user pick exactly one.
 * onCreate puts a flex-wrapping layout and an adapter over data into the recycler. A tap replaces
 * the caller-owned selected list's contents with the tapped item, redraws, dismisses, then reports
 * the position and item to onSelect. Subclasses supply chip text through getItemTitle, and
 * onDismiss forwards to onDismissCallback.
 */
package rs.dhb.manager.view.popup

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.rs.ipc.R

import kotlinx.android.synthetic.main.popup_flexbox_single_check.view.*

/**
 * 流式布局的单选弹窗
 */
abstract class DHBFlexboxSelectPopup<T>(
    context: Context?,
    val data: List<T>,
    val selected: MutableList<T>,
    val onSelect: (Int, T) -> Unit,
    val onDismissCallback: () -> Unit
) : PartShadowPopupView(context!!) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_flexbox_single_check
    }

    override fun onCreate() {
        super.onCreate()
        val layoutManager = FlexboxLayoutManager(context)
        // WRAP moves chips that do not fit onto new rows instead of one overflowing line.
        layoutManager.flexWrap = FlexWrap.WRAP
        recycler.layoutManager = layoutManager
        val mAdapter: BaseQuickAdapter<T, BaseViewHolder> =
            object : BaseQuickAdapter<T, BaseViewHolder>(
                R.layout.item_flexbox_single_check,
                data
            ) {
                override fun convert(holder: BaseViewHolder?, item: T) {
                    val view = holder!!.getView<ShapeTextView>(R.id.tvItem)
                    view!!.text = getItemTitle(item)
                    // Selection is read from the caller's list by equality, so items already in it
                    // show as chosen when the popup opens.
                    view.isSelected = selected.contains(item)
                    val layoutParams: FlexboxLayoutManager.LayoutParams =
                        holder.itemView.layoutParams as FlexboxLayoutManager.LayoutParams
                    layoutParams.marginStart =
                        context.resources.getDimension(R.dimen.dimen_20_dip).toInt()
                    // Both sides use the same margin, so neighbouring chips are separated by twice
                    // dimen_20_dip.
                    layoutParams.marginEnd = layoutParams.marginStart
                }
            }
        recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val tvItem = view.findViewById<TextView>(R.id.tvItem)
            // Clearing before adding leaves selected with exactly one element, even if the caller
            // passed several.
            selected.clear()
            selected.add(data[position])
            adapter.notifyDataSetChanged()
            this.dismiss()
            // onSelect is called only after dismissal has been requested.
            onSelect(position, data[position])
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback()
    }

    abstract fun getItemTitle(item: T): String

    abstract fun getItemId(item: T): Any
}
