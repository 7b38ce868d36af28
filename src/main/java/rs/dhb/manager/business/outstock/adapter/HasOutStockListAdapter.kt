/*
 * Binds out-stock shipment records into list rows, each with a number, a coloured status, a nested
 * label/value list and a row of action buttons. convert fills the header, then reuses or creates a
 * NestedColumnsAdapter and feeds it the pairs from convertItemToColumnModelList. Action codes in
 * item.functions are matched to OutStockRecordActionEnum and built into styled buttons, and their
 * clicks reach normalActionListener with the row position. Taps on the inner list are passed on to
 * this adapter's own item-click listener.
 */
package rs.dhb.manager.business.outstock.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.ColumnFieldModel
import com.rs.dhb.tools.okhttp.response.OutStockDetailRecordList
import app.order.status.OrderStatusColors
import rs.dhb.manager.business.outstock.model.OutStockRecordActionEnum
import rs.dhb.manager.order.model.OrderStatusEnum
import kotlin.math.min
import kotlin.math.roundToInt

class HasOutStockListAdapter(

  /**
   * 普通Action点击监听，并可提供操作类型
   */
  private var normalActionListener: ((adapterPosition: Int, item: OutStockRecordActionEnum) -> Unit)? = null
) : BaseQuickAdapter<OutStockDetailRecordList.WaitToOutStock, BaseViewHolder>(R.layout.item_list_has_out_stock) {

  override fun convert(helper: BaseViewHolder, item: OutStockDetailRecordList.WaitToOutStock) {
    helper.setText(R.id.tvOrderNO, item.ships_num)
    helper.setText(com.rs.hongfubaicao.com.R.id.tvOrderStatus, item.status_name)
    helper.setTextColor(com.rs.hongfubaicao.com.R.id.tvOrderStatus, OrderStatusColors.getStatusColor(item.status))
    val rv = helper.getView<RecyclerView>(com.rs.hongfubaicao.com.R.id.rv)
    // Holders are recycled, so the layout manager and nested adapter are created once per view and
    // reused on later binds.
    if (rv.layoutManager == null) {
      rv.layoutManager = LinearLayoutManager(mContext)
    }
    rv.adapter.apply {
      val adapter: NestedColumnsAdapter
      if (this == null) {
        adapter = NestedColumnsAdapter()
        rv.adapter = adapter
      } else {
        // The cast requires that any adapter already attached to this RecyclerView is a
        // NestedColumnsAdapter.
        adapter = this as NestedColumnsAdapter
      }
      rv.isClickable = false
      adapter.setNewData(convertItemToColumnModelList(item))
      // Forwarding with the outer itemView and helper.adapterPosition, read at click time, makes a
      // tap on the columns act like a tap on the whole row.
      adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        this@HasOutStockListAdapter.onItemClickListener?.onItemClick(this@HasOutStockListAdapter, helper.itemView, helper.adapterPosition)
      }
    }

    val llActions = helper.getView<LinearLayout>(R.id.llActions)
    if (item.functions.orEmpty().isNotEmpty()) {
      llActions.visibility = View.VISIBLE
      // Buttons from the previously bound item are cleared first, otherwise they would pile up on
      // recycled rows.
      llActions.removeAllViews()
      // The sublist end is min(size - 1, 1) + 1, so at most the first two codes are used: one code
      // gives an end of 1, and three codes give 2.
      item.functions.orEmpty().subList(0, min(item.functions.orEmpty().size - 1, 1) + 1).forEachIndexed { index, operation ->
        getActionViewNormal(mContext, item.functions!![index])?.let {
          it.setOnClickListener {
            normalActionListener?.run {
              // The !! holds because a button exists only when findActionEnum matched this same
              // code.
              this(helper.adapterPosition, findActionEnum(item.functions!![index])!!)
            }
          }
          llActions.addView(it)
        }
      }
    } else {
      llActions.visibility = View.GONE
      llActions.removeAllViews()
    }

    // The more-action view is shown only if at least one button was actually added. Its click goes
    // through the adapter's child-click listener.
    helper.getView<View>(R.id.tvMoreAction).visibility = if (llActions.childCount > 0) View.VISIBLE else View.GONE
    helper.addOnClickListener(R.id.tvMoreAction)
  }

  /**
   * Every record gets goods count, warehouse and out-stock time. A record whose status is not
   * stock-up, partial stock or shipped also gets shipping date, logistics company, tracking number
   * and remark. A null field reads as "--", so a goods_list of three entries shows 3种 and a
   * missing list shows --种.
   */
  private fun convertItemToColumnModelList(item: OutStockDetailRecordList.WaitToOutStock): List<ColumnFieldModel> {
    val columnFieldModelList = mutableListOf<ColumnFieldModel>()
    val statusExceptOutStock = listOf(OrderStatusEnum.STOCK_UP.status, OrderStatusEnum.PART_STOCK.status, OrderStatusEnum.SHIPPED.status)
    columnFieldModelList.add(
      ColumnFieldModel("商品数量:", "${if (item.goods_list == null) "--" else item.goods_list?.size?.toString()}种")
    )
    columnFieldModelList.add(ColumnFieldModel("出库仓库:", "${if (item.stock_name == null) "--" else item.stock_name}"))
    columnFieldModelList.add(ColumnFieldModel("出库时间:", "${if (item.ships_time == null) "--" else item.ships_time}"))
    if (!statusExceptOutStock.contains(item.status)) {
      columnFieldModelList.add(ColumnFieldModel("发货时间:", "${if (item.ships_date == null) "--" else item.ships_date}"))
      columnFieldModelList.add(ColumnFieldModel("物流公司:", "${if (item.logistics_name == null) "--" else item.logistics_name}"))
      columnFieldModelList.add(ColumnFieldModel("物流单号:", "${if (item.express_num == null) "--" else item.express_num}"))
      columnFieldModelList.add(ColumnFieldModel("备注:", "${if (item.remark == null) "--" else item.remark}"))
    }
    return columnFieldModelList
  }

  private fun findActionEnum(operation: String): OutStockRecordActionEnum? {
    OutStockRecordActionEnum.values()?.forEach { if (it.actionCode == operation) return it }
    return null
  }

  /**
   * Returns null for an unknown code so the caller can skip it. Otherwise it builds a single-line
   * rounded button with a 1-dip frame and a start margin that spaces it from the previous button.
   */
  private fun getActionViewNormal(context: Context, operation: String): View? {
    // 找出对应的操作Enum
    val actionEnum = findActionEnum(operation) ?: return null

    val res = context.resources
    val colorTriple = getColorTriple(actionEnum)

    val bgColor = colorTriple.component1()
    val frameColor = colorTriple.component2()
    val textColor = colorTriple.component3()
    val dp10 = res.getDimension(R.dimen.dimen_10_dip).roundToInt()
    val dp16 = res.getDimension(R.dimen.dimen_16_dip).roundToInt()

    return ShapeTextView(context).apply {
      isSingleLine = true
      text = actionEnum.actionName
      setPadding(dp16, dp10, dp16, dp10)
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      ).apply {
        marginStart = res.getDimensionPixelSize(R.dimen.dimen_30_dip)
      }
      setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.dimen_30_dip))
      // background fill, frame colour, frame width and corner radius
      shapeDrawableBuilder.apply {
        setSolidColor(bgColor)
        setStrokeColor(frameColor)
        setStrokeSize(res.getDimension(R.dimen.dimen_1_dip).toInt())
        setRadius(res.getDimension(R.dimen.dimen_8_dip))
      }.intoBackground()
      textColorBuilder.apply {
        setTextColor(textColor)
      }.intoTextColor()
    }
  }

  private fun getColorTriple(actionEnum: OutStockRecordActionEnum): Triple<Int, Int, Int> {
    var bgColor = mContext.resources.getColor(R.color.color_3487ED)
    var frameColor = mContext.resources.getColor(R.color.transparent)
    var textColor = mContext.resources.getColor(R.color.white)
    // CONFIRM_SHIPS and CONFIRM_RECEIPT keep the filled default with a transparent frame and white
    // text. Every other action is drawn outlined, on white, with color_3487ED text.
    if (actionEnum != OutStockRecordActionEnum.CONFIRM_SHIPS &&
        actionEnum != OutStockRecordActionEnum.CONFIRM_RECEIPT) {
      bgColor = mContext.resources.getColor(R.color.white)
      frameColor = mContext.resources.getColor(R.color.color_FFEBEBEB)
      textColor = mContext.resources.getColor(R.color.color_3487ED)
    }
    return Triple(bgColor, frameColor, textColor)
  }

}
