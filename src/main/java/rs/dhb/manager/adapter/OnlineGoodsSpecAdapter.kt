/*
 * Adapts the shared spec-list adapter for the manager's online-goods screen by overriding its
 * binding hooks. Each option row shows its available stock, an edited price in place of the whole
 * price, the shelf status next to the name, and an out-of-stock label. Tapping add opens a
 * price-edit dialog. When the dialog confirms, the whole list is redrawn so the price hooks read
 * the changed option.
 */
package rs.dhb.manager.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import com.lxj.xpopup.XPopup
import com.rs.ipc.R
import com.rs.dhb.base.adapter.NewAdd2SPCAdapter
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.callback.AdapterListener
import com.rs.dhb.goods.model.GoodsOrder
import com.rs.dhb.goods.model.MultiUnitsBean
import com.rs.dhb.goods.model.NOptions
import com.rs.dhb.goods.model.NOptionsResult
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView
import com.zenvidex.dhbplugin.number.NumberUtils
import rs.dhb.manager.Utils.GoodsStatusText
import rs.dhb.manager.dialog.MOnLineGoodsMulteUpdatePriceDialog

/**
 * 线上商品-规格适配器
 */
class OnlineGoodsSpecAdapter(
    private val mContext: Context,
    mData: List<NOptions>?,
    order: GoodsOrder?,
    firstOption: NOptionsResult.FirstOption?,
    adapterListener: AdapterListener?,
) : NewAdd2SPCAdapter(mData, order, firstOption, adapterListener) {

    override fun onItemBound(option: NOptions, h: Holder) {
        val availableStockValue = NumberUtils.parseDouble(option.number)
        // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or not
        // stock is positive.
        if (availableStockValue.toDouble() > 0.0) {
            // 数量大于0时显示勾选图标
            h.managerCheckIv.visibility = View.VISIBLE
        } else {
            h.managerCheckIv.visibility = View.INVISIBLE
        }
    }

    override fun onAddClicked(option: NOptions) {
        showPriceDialog(option)
    }

    override fun bindNumber(holder: Holder?, option: NOptions) {
        getInputView(holder).num = option.number
    }

    override fun getPriceSuffix(options: NOptions?): String {
        val updatePrice: String? = options?.isUpdatePrice
        // Once an edited price exists the suffix is dropped, because getDisplayWholePrice then
        // returns the edited text as it stands.
        if (!TextUtils.isEmpty(updatePrice)) {
            return ""
        }

        return super.getPriceSuffix(options)
    }

    override fun getDisplayWholePrice(bean: MultiUnitsBean?, options: NOptions?): String {
        val updatePrice = options?.isUpdatePrice
        if (!TextUtils.isEmpty(updatePrice)) {
            // The `!!` cannot fail here, since TextUtils.isEmpty is true for null.
            return updatePrice!!
        }
        return super.getDisplayWholePrice(bean, options)
    }

    override fun bindOptionsName(h: Holder, option: NOptions) {
        val putaway = option.putaway
        GoodsStatusText.setOffShelfStatus(h.optionsNameV, putaway, option.options_name)
    }

    override fun bindTips(options: NOptions?, holder: Holder?) {
        super.bindTips(options, holder)
        // Colour 0 is fully transparent, so the tip loses any background the base set and is drawn
        // in bold error colour instead.
        holder?.tipsV?.setBackgroundColor(0)
        holder?.tipsV?.setTextColor(AppUtils.getColorById(R.color.common_color_m_goods_error_msg))
        holder?.tipsV?.setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun applyOutOfStock(h: Holder, option: NOptions): Boolean {
        val outOfStock = option.managerNoneStock()
        if (outOfStock) {
            h.inputLayout.visibility = View.GONE
            // tipsV is only hidden in the out-of-stock branch; otherwise it keeps whatever
            // visibility the base binding gave it.
            h.tipsV.visibility = View.INVISIBLE
            h.noGoodsV.visibility = View.VISIBLE
            h.noGoodsV.text = "缺货"
        } else {
            h.inputLayout.visibility = View.VISIBLE
            h.noGoodsV.visibility = View.GONE
        }
        return outOfStock
    }

    override fun setKeyBoardView(keyBoardView: DHBKeyBoardView) {
        // 此处不使用自定义键盘
    }

    override fun showOrderUnit(h: Holder) {
        h.orderUnitV.setManagerOnLineDefaultBackground(true)
    }

    override fun getShowNumber(option: NOptions): String {
        // The label shows available_number, while bindNumber puts option.number into the input, so
        // the two can differ.
        return option.available_number
    }

    private fun showPriceDialog(options: NOptions) {
        val dialog = MOnLineGoodsMulteUpdatePriceDialog(mContext, options, firstOption)
        dialog.setOnConfirmClickListener(object : MOnLineGoodsMulteUpdatePriceDialog.OnConfirmClickListener {
            override fun onConfirm(option: NOptions) {
                // Redraws every row, not just the edited one, so getPriceSuffix and
                // getDisplayWholePrice pick up the new isUpdatePrice.
                notifyDataSetChanged()
            }
        })
        XPopup.Builder(mContext)
            .moveUpToKeyboard(false)
            .asCustom(dialog)
            .show()
    }
}
