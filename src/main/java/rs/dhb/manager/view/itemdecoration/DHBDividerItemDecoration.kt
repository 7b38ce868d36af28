/*
 * A RecyclerView decoration that reserves thickness pixels below each item except the last and
 * paints that strip with color. getItemOffsets and onDraw share isLast, so the space reserved and
 * the strips painted always cover the same items.
 */
package rs.dhb.manager.view.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A [thickness]-px gap under every row but the last of a vertical list, filled with [color] (0 leaves it blank). */
class DHBDividerItemDecoration(private val thickness: Int, private val color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = this@DHBDividerItemDecoration.color }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A child with no adapter position counts as last and gets no gap. With 5 items, positions
        // 0 to 3 get a gap and position 4 does not.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else thickness)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (color == 0 || thickness <= 0) return
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // The strip starts below the child's bottom margin and adds translationY, so it moves
            // with rows during item animations.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY
            c.drawRect(left, top, right, top + thickness, paint)
        }
    }
}
