/*
 * Renders the header of one inbound goods item: sort number, status hint, name with an optional
 * sell-status badge, image, tag chips, a nested list of fields and a styled price. bindData must
 * run first, because item and scene are lateinit and every private bind method reads them. It
 * stores the item, filters and scene, then fills each view in turn. Deleted goods get a grey
 * placeholder name, a fixed drawable and no fields. The price shows only in the GOODS_LIST scene,
 * with the cost-price permission and a numeric price.
 */
package rs.dhb.manager.business.inboundOrder.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.utils.CommonUtil
import rs.dhb.manager.Utils.PermissionChecker
import rs.dhb.manager.Utils.ShapeTextFactory
import rs.dhb.manager.business.inboundOrder.model.Config
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter
import rs.dhb.manager.view.badge.RoundedBackgroundSpan

class MInboundGoodsHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bindData; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: Config.GoodsInfoModelWrap

    private lateinit var scene: Scene

    /**
     * When null, no sell-status badge can be found, so the name is shown alone.
     */
    private var filterModel: InboundGoodsFiltersModel? = null

    init {
        // Attached to this layout, so the findViewById calls below search the inflated children
        // directly.
        LayoutInflater.from(context).inflate(R.layout.layout_m_inbound_goods_header, this, true)
    }

    fun bindData(
        tItem: Config.GoodsInfoModelWrap,
        filterModel: InboundGoodsFiltersModel?,
        sort: String? = null,
        scene: Scene = Scene.GOODS_LIST
    ) {
        this.item = tItem
        this.filterModel = filterModel
        this.scene = scene
        val tvSortNO = findViewById<TextView>(R.id.tvSortNO)
        tvSortNO.text = sort
        // A null or empty sort hides the number instead of showing a blank view.
        tvSortNO.visibility = if (sort.isNullOrEmpty()) GONE else VISIBLE
        val tvStatusHint = findViewById<ShapeTextView>(R.id.tvStatusHint)
        // The hint shows only when status is exactly "F".
        tvStatusHint.visibility = if ("F" == item.status) VISIBLE else GONE
        bindGoodsName()
        val iv = findViewById<SimpleDraweeView>(R.id.ivGoodsIcon)
        if (isGoodsDel()) iv.setActualImageResource(R.drawable.invalid) else iv.setImageURI(
            Uri.parse(
                item.imageUrl
            )
        )
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        bindGoodsTags()
        val recyclerFields = findViewById<RecyclerView>(R.id.recyclerFields)
        // Created only on the first bind; later binds reuse the same layout manager and adapter
        // and only replace the data.
        if (recyclerFields.layoutManager == null) {
            recyclerFields.layoutManager = LinearLayoutManager(recyclerFields.context)
        }
        val adapter = recyclerFields.adapter ?: NestedColumnsAdapter().also {
            it.textSizeRes = R.dimen.dimen_24_dip
            recyclerFields.adapter = it
        }
        (adapter as NestedColumnsAdapter).setNewData(if (!isGoodsDel()) item.fields else null)
        bindPriceText()
    }


    /**
     * 绑定商品名
     */
    private fun bindGoodsName() {
        val tvGoodsName = findViewById<TextView>(R.id.tvGoodsName)
        if (isGoodsDel()) {
            val builder: SpannableString = SpannableString("已删除商品")
            builder.setSpan(
                ForegroundColorSpan(tvGoodsName.resources.getColor(R.color.color_999999)),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvGoodsName.text = builder
        } else {
            val builder = SpannableStringBuilder()
            // The first translation entry whose valueUp equals optionValue gives the badge text.
            // For example, "预售" yields a green badge, a space, then the name. "正常" or no match
            // yields just the name.
            if (item.optionValue.isNullOrEmpty().not()) {
                val optionModel = filterModel?.translation?.find { it.valueUp == item.optionValue }
                if (optionModel != null && getSellStatusColorBG(optionModel) != 0) {
                    val badge: SpannableString = SpannableString(optionModel.text)
                    badge.setSpan(
                        RoundedBackgroundSpan(
                            Color.WHITE,
                            0,
                            tvGoodsName.resources.getColor(getSellStatusColorBG(optionModel)),
                            tvGoodsName.resources.getDimension(R.dimen.dimen_24_dip),
                            tvGoodsName.resources.getDimension(R.dimen.dimen_8_dip),
                            0f,
                            tvGoodsName.resources.getDimension(R.dimen.dimen_6_dip),
                            tvGoodsName.resources.getDimension(R.dimen.dimen_4_dip),
                            0f
                        ), 0, badge.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(badge).append(" ")
                }
            }
            builder.append(item.goodsName)
            tvGoodsName.text = builder
        }
    }

    /**
     * 售卖状态对应颜色，0 表示不显示状态标签
     */
    private fun getSellStatusColorBG(optionModel: DHBOptionModel): Int {
        // Matches on display text. "正常" and any unlisted text return 0, which callers treat as no
        // badge.
        return when (optionModel.text) {
            "正常" -> 0
            "预售" -> R.color.color_6DD400
            "停售" -> R.color.color_B5B5B5
            else -> 0
        }
    }

    private fun bindGoodsTags() {
        val tvGoodsTags = findViewById<TextView>(R.id.tvGoodsTags)
        // A null or empty result hides the view, so the !! below only runs on a non-empty list.
        val tags = CommonUtil.getTagNames(null, item.tags, null)?.map { it.tags_name }
        tvGoodsTags.visibility = if (tags.isNullOrEmpty()) GONE else VISIBLE
        if (tvGoodsTags.visibility == VISIBLE) {
            val builder = SpannableStringBuilder()
            tags!!.forEach {
                val span: SpannableString = SpannableString(it)
                span.setSpan(
                    RoundedBackgroundSpan(
                        tvGoodsTags.resources.getColor(R.color.color_FF6645),
                        0,
                        tvGoodsTags.resources.getColor(R.color.color_FFE1D3),
                        tvGoodsTags.resources.getDimension(R.dimen.dimen_24_dip),
                        tvGoodsTags.resources.getDimension(R.dimen.dimen_8_dip),
                        0f,
                        tvGoodsTags.resources.getDimension(R.dimen.dimen_6_dip),
                        tvGoodsTags.resources.getDimension(R.dimen.dimen_4_dip),
                        0f
                    ), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Adds a space only between chips, never before the first one.
                if (builder.isNotEmpty()) builder.append(" ")
                builder.append(span)
            }
            tvGoodsTags.text = builder
        }
    }

    private fun bindPriceText() {
        // Returns without doing anything if this layout has no price view.
        val tvPrice = findViewById<TextView>(R.id.tvGoodsPriceHeader) ?: return
        // The price must parse as a BigDecimal. For example, "abc" or null hides the view.
        tvPrice.visibility = if (scene == Scene.GOODS_LIST && hasPricePermission() && item.price?.toBigDecimalOrNull() != null) VISIBLE else GONE
        if (tvPrice.visibility == VISIBLE) {
            val spb = SpannableStringBuilder()
            // 拆分整数与小数部分，分别设置字号
            val priceParts = item.price?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()?.split(".") ?: listOf("", "")
            val price = priceParts[0]
            val point = if (priceParts.size >= 2 && priceParts[1].isNotEmpty()) {
                ".${priceParts[1]}"
            } else ""
            val unit = item.unit
            // The integer part is drawn at the larger 34 size and the decimals and unit at 24, all
            // coloured through ShapeTextFactory.
            spb.append(ShapeTextFactory.buildStyledText(price, R.dimen.dimen_34_dip, R.color.color_FF6645))
            spb.append(ShapeTextFactory.buildStyledText(point, R.dimen.dimen_24_dip, R.color.color_FF6645))
            spb.append(ShapeTextFactory.buildStyledText(" / ", R.dimen.dimen_24_dip, R.color.color_333333))
            spb.append(ShapeTextFactory.buildStyledText(unit, R.dimen.dimen_24_dip, R.color.color_333333))
            tvPrice.text = spb
        }
    }

    private fun hasPricePermission(): Boolean {
        // The price needs the "canCostpriceAmount" rule under "Costprice".
        return PermissionChecker.hasRule("Costprice", "canCostpriceAmount")
    }

    /**
     * A null isDel counts as not deleted.
     */
    private fun isGoodsDel() = item.isDel == true

    /**
     * This class only checks GOODS_LIST, which turns the price on. Every other scene hides it.
     */
    enum class Scene {
        GOODS_LIST,
        GOODS_DIALOG,
        GOODS_CONFIRM,
        GOODS_DETAIL,
    }
}
