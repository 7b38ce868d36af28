/*
 * Shows a bottom-sheet dialog for editing one SKU line of an inbound order: quantity, counting
 * unit, cost price and remark. Each edit is written straight into config.goodsOption. initView
 * reads the Config from the fragment arguments and then runs the bind methods in a fixed order.
 * Debounced Rx streams on the quantity and price fields recompute the total cost and the stock
 * tips. Switching unit refills the option's unit fields and rebinds price and tips. Confirm passes
 * the edited option to mListener, the dismiss listener reports to scanCallback, and onDestroyView
 * disposes the Rx subscriptions.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rs.ipc.R
import com.rs.dhb.goods.model.MultiUnitsBean
import com.rs.dhb.textformat.setDecimalInput
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.util.IntentUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding2.widget.RxTextView

import rs.dhb.manager.Utils.AccuracyUtils
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment
import rs.dhb.manager.business.inboundOrder.model.Config
import app.inbound.confirm.InboundConfirmHelper
import rs.dhb.manager.business.inboundOrder.utils.OnConfirmClickListener
import app.inbound.confirm.UnitFormatter
import rs.dhb.manager.business.inboundOrder.view.MInboundGoodsHeader
import rs.dhb.manager.view.ManagerMultiUnitButtonNoBg

internal class MInboundGoodsSigSkuFrag :DHBBottomSheetFragment(){

    /**
     * Set only through create; the dismiss listener calls it with a weak reference to this dialog
     * and an empty map.
     */
    private var scanCallback:MInboundScanFragment.IOnResultCallback? = null
    /**
     * Both disposables are assigned only on the isInit pass, so each text field gets one
     * subscription, which onDestroyView later disposes.
     */
    private var goodsCountDisposable: Disposable? = null
    private var priceDisposable:Disposable? = null
    /**
     * Assigned in initView from the arguments bundle; every bind method reads and mutates it, so
     * it must be set before any of them runs.
     */
    lateinit var config: Config
    companion object {
        const val CONFIG_MODEL_KEY = "config_model"
        /**
         * The listener and callback go straight onto the instance, while config travels in the
         * arguments bundle; the dialog is shown before it is returned, tagged with the class's
         * simple name.
         */
        @JvmStatic
        fun create(
                fm: FragmentManager,
                config: Config,
                b: MInboundScanFragment.IOnResultCallback? = null,
                l: OnConfirmClickListener? = null,
        ): MInboundGoodsSigSkuFrag {
            val frag = MInboundGoodsSigSkuFrag()
            frag.mListener = l
            frag.scanCallback = b
            frag.arguments = Bundle().apply {
                putParcelable(CONFIG_MODEL_KEY,config)
            }
            frag.show(fm, MInboundGoodsSigSkuFrag::class.java.simpleName)
            return frag
        }
    }

    var mListener: OnConfirmClickListener? = null

    private fun bindConfirmViewData() {
        binding.confirmView.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(v: View) {
        // verify returns true unconditionally, so every click currently reaches performConfirm.
        if (verify().not()) {
            return
        }
        performConfirm()
    }

    private fun performConfirm() {
        // Passes the same goodsOption object the text watchers have been mutating, wrapped in a
        // one-element list; this method does not dismiss the dialog.
        mListener?.onSkuSelected(this, arrayListOf(config.goodsOption))
    }

    private fun bindGoodsHeaderViewData() {
        binding.goodsHeader.apply {
            // The header is shown and bound only when goods.headerData is non-null.
            visibility = if (config.goods.headerData != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (visibility == View.VISIBLE) {
                bindData(config.goods, config.extraData, scene = MInboundGoodsHeader.Scene.GOODS_DIALOG)
            }
        }
    }

    private fun bindOptionsNameViewData() {
       // The option name is shown only when options_id is non-null and non-empty; a null id hides
       // the row through the run branch.
       config.goodsOption.options_id?.also {
           binding.optionsNameTv.text = config.goodsOption.options_name
           binding.optionsNameTv.visibility = if (it.isEmpty()) {
               View.GONE
           }else {
               View.VISIBLE
           }
       } ?: run {
           binding.optionsNameTv.visibility = View.GONE
       }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPriceViewData(isInit:Boolean){
        // When cost price is disabled the method returns before subscribing, so priceDisposable
        // stays null and no price is ever written back.
        binding.priceLayout.visibility = if(InboundConfirmHelper.isCostPriceEnabled()){ View.VISIBLE }else { View.GONE }
        if (binding.priceLayout.visibility != View.VISIBLE) {
            return
        }
        if(isInit){
            // textChanges also emits the field's current text on subscribe; the 200 ms debounce
            // folds that and the setText below into one call to onPriceChanged on the main thread.
            priceDisposable =  RxTextView.textChanges(binding.priceEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { charSequence: CharSequence? ->
                    onPriceChanged(charSequence)
                }
        }
        // Rerun after a unit change, this relabels the price with the new unit name and reloads
        // whatever cost price fillUnit left in goodsOption.
        binding.priceUnitsTv.text ="/" + config.goodsOption.warehousing_list_units_name
        binding.priceEt.setDecimalInput(true, 8, AccuracyUtils.priceAccuracy)
        binding.priceEt.setText(NumberUtils.stringToPlainString(config.goodsOption.warehousing_list_units_cost_price))
        // Moves the cursor to the end of the text that was just set.
        binding.priceEt.setSelection(binding.priceEt.text.length)
    }

    private fun onPriceChanged(charSequence: CharSequence?) {
        val s = charSequence?.toString()
        bindTotalPriceViewData(s)
        // The total is computed from the raw text before the stored value is normalised, e.g.
        // "12." is stored as "12.0", while "" or a non-number is stored as null.
        config.goodsOption.warehousing_list_units_cost_price = s?.toDoubleOrNull()?.toString()
    }

    private fun bindRemarkViewData() {
        // The text is set before the watcher is added, so loading the saved remark does not pass
        // through afterTextChanged.
        binding.remarkEt.setText(config.goodsOption.remark)
        binding.remarkEt.setOnFocusChangeListener(::onRemarkFocusChange)
        binding.remarkEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                this@MInboundGoodsSigSkuFrag.config.goodsOption.remark = s.toString()
            }
        })
    }

    private fun onRemarkFocusChange(v: View?, hasFocus: Boolean) {
        // Hides the custom keyboard, which is bound only to the price and count fields, whenever
        // the remark gains focus.
        if (hasFocus) {
            binding.keyBoardView.hide()
        }
    }


    private fun bindTipsViewData() {
        // Quantity times conversion number gives the amount in base units, e.g. "3" and "12" give
        // 36, which feeds the assist-quantity line.
        val number = NumberUtils.safeMultiplyStrings(
            config.goodsOption.warehousing_list_units_number,
            config.goodsOption.warehousing_list_conversion_number,
        )
        binding.orderTipsTv.text = getInboundTipsSpan(number.toString())
    }


    private fun bindTotalPriceViewData(stringOrNull:String?){
        binding.totalCostLayout.visibility = if(InboundConfirmHelper.isCostPriceEnabled()){ View.VISIBLE }else { View.GONE }
        if (binding.totalCostLayout.visibility != View.VISIBLE) {
            return
        }
        // Total = price × quantity: a count of "2" and a price of "3.5" give 7.0, formatted to
        // orderAccuracy; any exception while parsing or multiplying prints its trace and shows
        // 0.0.
        val totalPrice = try {
            val count =  NumberUtils.parseDouble(config.goodsOption.warehousing_list_units_number)
            val price = NumberUtils.parseDouble(stringOrNull)
            NumberUtils.multiplyDoubles(price, count)
        }catch (e:Exception){
            e.printStackTrace()
            0.0
        }
        binding.totalPriceTv.text = NumberUtils.formatScaled(totalPrice, AccuracyUtils.orderAccuracy, true)
    }


    private fun bindUnitsChangeBtnViewData(){
        binding.goodsCountUnitsBtn.text = config.goodsOption.warehousing_list_units_name
        //将单位转为生效的
        val units = config.goods.unitsList ?: arrayListOf()
        // baseUnits is passed as the initially selected unit type.
        val selectedType = config.goods.baseUnits
        binding.goodsCountUnitsBtn.setUnits(
            units.map {
                MultiUnitsBean(
                    it.units_type,
                    it.units_name,
                    it.rate_number,
                    it.purchase_price)
            },
            selectedType)
        // Switching is offered only when there is more than one unit; otherwise the divider is
        // hidden and the button cannot change unit.
        if (units.size > 1) {
            binding.lineView.visibility = View.VISIBLE
            binding.goodsCountUnitsBtn.setChangeListener { button, s ->
                val goodsCountUnit = units.firstOrNull {e -> e.units_type == s } ?: run {
                    throw IllegalStateException("未找到商品单位")
                }
                // fillUnit rewrites the option's unit fields; the button text, price field and
                // tips are then refreshed from them. isInit is false, so no second price
                // subscription is created.
                config.goodsOption.fillUnit(goodsCountUnit)
                //重新配置一次
                binding.goodsCountUnitsBtn.text = config.goodsOption.warehousing_list_units_name
                // 重置单价
                bindPriceViewData(false)
                bindTipsViewData()
            }
        }else{
            binding.lineView.visibility = View.GONE
            binding.goodsCountUnitsBtn.disableUnitChange()
        }
    }

    /**
     * 配置商品数量
     * @param isInit Boolean 为 true 时监听数量输入
     */
    private fun bindUnitsNumberViewData(isInit:Boolean) {
        // Shows the stored quantity formatted to quantitativeAccuracy; as with price, the first
        // debounced emission writes it back through onCountChanged.
        val formatStringScaled = NumberUtils.formatStringScaled(
            config.goodsOption.warehousing_list_units_number,
            AccuracyUtils.quantitativeAccuracy,
            true
        )
        binding.goodsCountEt.setText( formatStringScaled )
        if(isInit){
            goodsCountDisposable = RxTextView.textChanges(binding.goodsCountEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { charSequence: CharSequence? ->
                    onCountChanged(charSequence)
                }
        }
    }

    private fun onCountChanged(charSequence: CharSequence?) {
        // Unlike price, the quantity is stored as raw text; the total then uses the current price
        // field text, and the tips are rebuilt.
        config.goodsOption.warehousing_list_units_number = charSequence?.toString()
        bindTotalPriceViewData(binding.priceEt.text.toString())
        bindTipsViewData()
    }



    private fun configGoodsCountEt() {
        val accuracy = AccuracyUtils.quantitativeAccuracy
        // Runs in initView before bindUnitsNumberViewData, so the input limits are in place before
        // the quantity text is set.
        binding.goodsCountEt.setDecimalInput(true, 6, accuracy)
    }

    private fun getCountTextHint(numStr:String):String{
        val number = numStr.toDoubleOrNull()
        val units = config.goods.unitsList ?: arrayListOf()
        // Returns an empty string for unparsable or zero quantities or when the goods have no
        // units, which suppresses the assist line in getInboundTipsSpan.
        return if (number == null || number == 0.0 || units.isNullOrEmpty()) {
            ""
        } else {
            UnitFormatter.formatUnits(
                number,
                units = units.map {
                    // rate_number is force-unwrapped, so a unit with a null rate throws here.
                    UnitFormatter.UnitRate(it.units_name ?: "", it.rate_number!!.toDouble())
                },
                trimZero = true
            )
        }
    }

    /**
     * Builds up to two lines: an optional grey assist-quantity line, then the usable and real
     * stock, each labelled with the base unit name.
     */
    private fun getInboundTipsSpan(numStr: String): SpannableStringBuilder {
        val usableStock = config.goods.usableStock
        val realStock = config.goods.realStock
        val defaultUnits = config.goods.baseUnits

        val builder = SpannableStringBuilder()

        /**
         * 计算辅助数量
         */
        val assistString = getCountTextHint(numStr)
        if (assistString.isNotEmpty()) {
            SpannableString("辅助数量：${assistString}").run {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_666666)),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(this)
            }
        }

        // The newline is added only after an assist line, so the stock line never starts with a
        // blank line.
        if (builder.isNotEmpty()) builder.append("\n")

        // A null stock value is formatted as "0.0" instead of being left out.
        val usableStr = NumberUtils.formatStringScaled(usableStock?:"0.0",AccuracyUtils.quantitativeAccuracy, true)
        val realStr = NumberUtils.formatStringScaled(realStock?:"0.0",AccuracyUtils.quantitativeAccuracy, true)
        val tips
                = arrayListOf(
            SpannableString("可售库存: ${usableStr}${defaultUnits?:""}"),
            SpannableString(" | "),
            SpannableString("实际库存: ${realStr}${defaultUnits?:""}")
        )
        for (temp in tips) {
            // A new span object is created for each piece, because setting one span instance on a
            // later piece would move it off the earlier one.
            val color = ForegroundColorSpan(resources.getColor(R.color.color_999999))
            temp.setSpan(color,0,temp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(temp)
        }
        return builder
    }

    private fun onCloseClick(v:View){
        dismiss()
    }

    /**
     * Tapping the surrounding parent view closes the dialog the same way as the close button.
     */
    private fun onDialogParentClick(v:View){
        dismiss()
    }

    override fun initView(rootView: View) {
        // A missing Config shows a toast and dismisses the dialog.
        arguments?.getParcelable<Config>(CONFIG_MODEL_KEY)?.also { temp ->
            config = temp
        }?:kotlin.run {
            IntentUtils.showToastMessage("参数错误")
            dismiss()
        }
        setOnDialogListener(object : DHBBottomSheetFragment.OnDialogListener {
            override fun onDismiss(
                dialogFragment: DHBBottomSheetFragment,
                di: DialogInterface?
            ) {
                // Each dismissal notifies scanCallback with an empty result map and only a weak
                // reference to this fragment.
                scanCallback?.onResult(
                    WeakReference(this@MInboundGoodsSigSkuFrag),
                    mutableMapOf(),
                )
            }
        } )

        binding.closeTv.setOnClickListener(::onCloseClick)
        binding.dialogParentView.setOnClickListener(::onDialogParentClick)
        bindGoodsHeaderViewData()
        bindOptionsNameViewData()
        // Binds the keyboard to the price and count fields before their text and subscriptions are
        // set up.
        setKeyBoardViewData()
        bindConfirmViewData()
        bindRemarkViewData()
        // Builds the tips once from the initial values; the count subscription refreshes them
        // after each edit.
        bindTipsViewData()
        configGoodsCountEt()
        bindPriceViewData(true)
        bindUnitsNumberViewData(true)
        bindUnitsChangeBtnViewData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops the debounced callbacks from touching views that no longer exist.
        goodsCountDisposable?.dispose()
        priceDisposable?.dispose()
    }

    override fun configBehavior(b: BottomSheetBehavior<*>) {
        // The sheet cannot be dragged and opens fully expanded.
        b.setDraggable(false)
        b.state = (BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Every lookup dereferences view!!, so this class may only be built once the fragment's view
     * exists.
     */
    inner class Binding{
        val dialogParentView: View = view!!.findViewById(R.id.dialogParentView)
        val confirmLayout: View = view!!.findViewById(R.id.confirmLl)
        val confirmView: View = view!!.findViewById(R.id.confirmView)
        val orderTipsTv: TextView = view!!.findViewById(R.id.orderTipsTv)
        val priceLayout: View = view!!.findViewById(R.id.llPrice)
        val totalCostLayout: View = view!!.findViewById(R.id.llTotalCost)
        val totalPriceTv: TextView = view!!.findViewById(R.id.totalPriceTv)
        val keyboardRootView: View = view!!.findViewById(R.id.kbRootView)
        val keyBoardView: DHBKeyBoardView = view!!.findViewById(R.id.keyBoardView)
        val closeTv: View = view!!.findViewById(R.id.closeTv)
        val goodsHeader: MInboundGoodsHeader = view!!.findViewById(R.id.mInboundGoodsHeader)
        val optionsNameTv: TextView = view!!.findViewById(R.id.optionsNameTv)
        val goodsCountUnitsBtn: ManagerMultiUnitButtonNoBg = view!!.findViewById(R.id.goodsCountUnitsBtn)
        val lineView: View = view!!.findViewById(R.id.lineView)
        val goodsCountEt: EditText = view!!.findViewById(R.id.goodsCountEt)
        val priceEt: EditText = view!!.findViewById(R.id.priceEt)
        val priceUnitsTv: TextView = view!!.findViewById(R.id.priceUnitsTv)
        val remarkEt: EditText = view!!.findViewById(R.id.remarkView)
    }

    /**
     * Lazy, so the Binding is created on first use inside initView and reused afterwards.
     */
    private val binding by lazy { Binding() }

    private fun verify():Boolean {
        return true
    }

    private fun setKeyBoardViewData() {
        binding.keyBoardView.bindRootView(binding.keyboardRootView)
        binding.keyBoardView.bindEditText(binding.priceEt)
        binding.keyBoardView.bindEditText(binding.goodsCountEt)
        // The keyboard for the count field is opened 500 ms later, posted on that field.
        binding.goodsCountEt.postDelayed({
            showKeyboardForCount()
        }, 500)

    }

    private fun showKeyboardForCount(){
        binding.keyBoardView.show(binding.goodsCountEt)
    }

    override fun getImpLayoutId(): Int {
        // Supplies the layout that the Binding lookups expect.
        return R.layout.dialog_m_inbound_single_sku_goods
    }

}
