/*
 * A bottom popup where a manager edits one goods option's quantity, unit, price, gift quantity,
 * gift unit and remark, then confirms. onCreate sets the host window to pan mode and calls
 * initView, which binds each field in turn. Every edit is written straight into the shared
 * mOption, and the same object is handed to the listener on confirm. Two debounced RxTextView
 * streams, one on the quantity field and one on the price field, recompute the displayed total.
 * Views are looked up through getCachedView and kept in a map, so each id is resolved by
 * findViewById at most once while the result is non-null.
 */
package rs.dhb.manager.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hjq.base.action.KeyboardAction
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.goods.model.NOptions
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.textformat.setDecimalInput
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.utils.isPresentEnabled
import com.rs.dhb.utils.isUpdatePriceRights
import com.rs.dhb.view.MultiUnitButton
import com.rs.dhb.widget.snackbar.SnackbarHelper
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView
import com.zenvidex.dhbplugin.text.StringUtils
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.util.IntentUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding2.widget.RxTextView

import app.dialog.factory.DialogFactory as MRemarkDialogFactory

import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.view.FocusLinearlayout
import rs.dhb.manager.view.ManagerMultiUnitButtonNoBg

/**
 * firstOption is used only to prefix the title and may be null. Subclasses can override initView,
 * performConfirm, setNotEditPrice, getCachedView and clearViewCache.
 */
open class MOnLineGoodsMulteUpdatePriceDialog(context: Context, option: NOptions, firstOption: NOptionsResult.FirstOption?) :
        BottomPopupView(context), KeyboardAction {

    var mFirstOption: NOptionsResult.FirstOption? = firstOption
    /**
     * This object is mutated in place by the watchers, the subscriptions and confirm. The caller
     * sees every change even if the popup is closed without confirming.
     */
    var mOption: NOptions = option

    // Set once the typed price differs from the option's common SKU price
    var isEditPrice = false
    var mListener: OnConfirmClickListener? = null
    var mRemarkDialogFactory: MRemarkDialogFactory = MRemarkDialogFactory()

    /**
     * Created only on the first bindPriceViewData call. The null check keeps later rebinds, such
     * as after a unit change, from adding a second subscription.
     */
    var priceDisposable: Disposable? = null
    /**
     * Same one-time rule as priceDisposable. bindUnitsNumberViewData runs again from confirm when
     * the quantity gets adjusted.
     */
    var goodsCountDisposable: Disposable? = null

    private val cachedViews = mutableMapOf<Int, View?>()

    /**
     * Clearing the flag lets the next bindPriceViewData call reload the shown price instead of
     * returning early. The unit listener relies on this.
     */
    private fun resetEditPrice() {
        isEditPrice = false
    }

    /**
     * The custom keyboard is bound to the quantity, price and gift quantity fields only, not the
     * remark field. After a 100 ms posted delay it is shown for the quantity field, so quantity is
     * the field open for input when the popup appears.
     */
    private fun setKeyBoardViewData() {
        getCachedView(R.id.keyBoardView)!!.let { (it as DHBKeyBoardView).bindRootView(getCachedView(R.id.kbRootView)!! as RelativeLayout) }
        getCachedView(R.id.keyBoardView)!!.let { (it as DHBKeyBoardView).bindEditText(getCachedView(R.id.priceEt)!! as EditText) }
        getCachedView(R.id.keyBoardView)!!.let { (it as DHBKeyBoardView).bindEditText(getCachedView(R.id.goodsCountEt)!! as EditText) }
        getCachedView(R.id.keyBoardView)!!.let { (it as DHBKeyBoardView).bindEditText(getCachedView(R.id.goodsGiftCountEt)!! as EditText) }
        getCachedView(R.id.goodsCountEt)!!.let {
            (it as EditText).postDelayed({
                getCachedView(R.id.keyBoardView)!!.let { keyboard ->
                    (keyboard as DHBKeyBoardView).show(getCachedView(R.id.goodsCountEt)!! as EditText)
                }
            }, 100)
        }
    }

    /**
     * Quantity rules apply only when isManagerAddCartValidateQuantity is true. An empty number
     * shows the minimum-quantity tip, and a non-empty optionErrorMsg is shown as is. Both appear
     * as a snackbar, while a bad price is shown as a toast.
     */
    private fun validateInput(): Boolean {
        if (mOption.isManagerAddCartValidateQuantity()) {
            //验证数量
            val optionErrorMsg = mOption.optionErrorMsg
            if (TextUtils.isEmpty(mOption.number)) {
                val string = AppUtils.appContext.getString(R.string.qidingliang_nzs)
                showTips(string)
                return false
            } else if (!TextUtils.isEmpty(optionErrorMsg)) {
                showTips(optionErrorMsg)
                return false
            }
        }
        // The price check runs on every confirm, even when the price field was disabled by
        // setNotEditPrice.
        if (!StringUtils.isNumeric(getCachedView(R.id.priceEt)!!.let { (it as EditText).text.toString() })) {
            AppUtils.appContext.getString(R.string.jiagewuxiao_fxp).let { IntentUtils.showToastMessage(it) }
            return false
        }
        return true
    }

    /**
     * The gift unit button takes its choices from allMultiUnitsBean, while the quantity unit
     * button uses units_list.
     */
    private fun bindGiftUnitsChangeBtnViewData() {
        mOption.giftUnits.let { giftUnits ->
            val button = getCachedView(R.id.goodsGiftCountUnitsBtn) as ManagerMultiUnitButtonNoBg?
            button?.text = mOption.getUnitName(giftUnits)

            mOption.allMultiUnitsBean.let {
                mOption.base_units.let { units ->
                    button?.setUnits(it, units)
                }
            }
            button?.refresh()
            button?.setCompact()

            // units_list must be non-null here or the call throws. With a single unit, the gift
            // divider is hidden and the button does not offer a choice.
            if (mOption.units_list!!.size > 1) {
                button?.setChangeListener(object : MultiUnitButton.OnUnitSelectedListener {
                    override fun onUnitSelected(unitButton: MultiUnitButton?, units: String?) {
                        mOption.giftUnits = units
                        button?.text = mOption.getUnitName(units)
                    }
                })
            } else {
                getCachedView(R.id.giftLineView)!!.let { (it as View).visibility = View.GONE }
                button?.setSingleUnitMode()
            }
        }
    }

    /**
     * The text is set before the watcher is attached, so the initial fill is not written back.
     * After that, every keystroke updates giftNumber without any debounce.
     */
    private fun bindGiftNumberViewData() {
        val giftNumber = mOption.giftNumber
        getCachedView(R.id.goodsGiftCountEt)!!.let { (it as EditText).setText(giftNumber) }
        getCachedView(R.id.goodsGiftCountEt)!!.let {
            (it as EditText).addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            mOption.giftNumber = s.toString()
                        }
                    })
        }
    }

    /**
     * When presents are disabled, the gift section is hidden and its fields and unit button are
     * never bound.
     */
    private fun bindGiftViewData() {
        if (isPresentEnabled()) {
            getCachedView(R.id.giftParentView)!!.let { (it as LinearLayout).visibility = View.VISIBLE }
            bindGiftNumberViewData()
            bindGiftUnitsChangeBtnViewData()
        } else {
            getCachedView(R.id.giftParentView)!!.let { (it as LinearLayout).visibility = View.GONE }
        }
    }

    /**
     * The title joins both names with a comma, for example first "Red" and option "XL" give
     * "Red,XL". With no first option, the title is hidden.
     */
    private fun bindOptionsNameViewData() {
        if (mFirstOption == null) {
            getCachedView(R.id.optionsNameTv)!!.let { (it as TextView).visibility = View.GONE }
        } else {
            (mFirstOption!!.options_name + "," + mOption.options_name).let {
                getCachedView(R.id.optionsNameTv)!!.let { text ->
                    (text as TextView).text = it
                }
            }
            getCachedView(R.id.optionsNameTv)!!.let {
                (it as TextView).visibility = View.VISIBLE
            }
        }
    }

    private fun bindOrderTipsViewData() {
        getCachedView(R.id.orderTipsTv)!!.let {
            (it as TextView).text = mOption.orderTipsAll
        }
    }

    /**
     * Each debounced change recomputes the total and sets isEditPrice by comparing the text with
     * commonSKUPrice. The setText below also reaches this stream after 200 ms. So if
     * managerViewShowPrice differs from commonSKUPrice, the flag becomes true without the user
     * typing.
     */
    private fun bindPriceViewData() {
        // Keep a price the user has already edited
        if (isEditPrice) return
        if (priceDisposable == null) {
            priceDisposable = RxTextView.textChanges(getCachedView(R.id.priceEt)!! as EditText)
                    .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val priceStr = it?.toString()
                        bindTotalPriceViewData(priceStr)
                        isEditPrice = priceStr != mOption.commonSKUPrice
                    }
        }
        // Shows the per-unit label, for example "/box" when the unit name is "box".
        getCachedView(R.id.priceUnitsTv)!!.let { (it as TextView).text = "/"+mOption.getUnitName() }

        if(!isUpdatePriceRights()){
            setNotEditPrice()
        }
        // The cursor is moved to the end of the filled price.
        getCachedView(R.id.priceEt)!!.let { (it as EditText).setText(mOption.managerViewShowPrice) }
        getCachedView(R.id.priceEt)!!.let { (it as EditText).setSelection((getCachedView(R.id.priceEt)!! as EditText).text.length) }
    }

    /**
     * When the remark gains focus, the custom keyboard is hidden. Each change copies the same text
     * into both remark and giftRemark.
     */
    private fun bindRemarkViewData() {
        (getCachedView(R.id.remarkView)!! as EditText).setText(mOption.remark)
        getCachedView(R.id.remarkView)!!.let { (it as EditText).onFocusChangeListener= View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (getCachedView(R.id.keyBoardView)!! as DHBKeyBoardView).hide()
            }
        } }
        getCachedView(R.id.remarkView)!!.let {
            (it as EditText).addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            val remark = s.toString()
                            mOption.remark = remark
                            mOption.giftRemark = remark
                        }
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    })
        }
    }

    /**
     * The total is quantity times price, for example number "3" and price "12.5" give 37.5. If
     * either parse throws, the total stays 0.0 and is still displayed, rounded by the system's
     * price rule.
     */
    private fun bindTotalPriceViewData(priceStr: String?) {
        var totalPrice: Double = 0.0
        try {
            val number = NumberUtils.parseDouble(mOption.number)
            val price = NumberUtils.parseDouble(priceStr)
            totalPrice = NumberUtils.multiplyDoubles(price.toDouble(), number.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        getCachedView(R.id.totalPriceTv)!!.let { (it as TextView).text = CommonUtil.roundOrderPriceBySystemNoZeroEnd(totalPrice.toString()) }
    }

    /**
     * A unit change stores the new unit, refreshes the label, and reloads the price for that unit
     * by clearing isEditPrice first. The existing price subscription is reused.
     */
    private fun bindUnitsChangeBtnViewData() {
        val button = getCachedView(R.id.goodsCountUnitsBtn) as ManagerMultiUnitButtonNoBg?
        button?.text = mOption.unitName
        button?.setUnits(mOption.units_list, mOption.base_units)

        if (mOption.units_list!!.size > 1) {
            button?.setChangeListener(object : MultiUnitButton.OnUnitSelectedListener {
                override fun onUnitSelected(button: MultiUnitButton?, units: String?) {
                    mOption.units = units
                    (getCachedView(R.id.goodsCountUnitsBtn) as ManagerMultiUnitButtonNoBg?)?.text = mOption?.unitName
                    resetEditPrice()
                    bindPriceViewData()
                }
            })
        } else {
            (getCachedView(R.id.lineView) as View?)?.visibility = View.GONE
            button?.setSingleUnitMode()
        }
    }
    /**
     * The subscription copies the debounced quantity text into mOption.number. When isUpdatePrice
     * is empty, it resets the price field to commonSKUPrice, which in turn feeds the price stream.
     * It then recomputes the total from whatever the price field holds.
     */
    protected fun bindUnitsNumberViewData() {
        val number = mOption.number
        getCachedView(R.id.goodsCountEt)!!.let { (it as EditText).setText(number) }

        if (goodsCountDisposable == null) {
            goodsCountDisposable = RxTextView.textChanges(getCachedView(R.id.goodsCountEt)!! as EditText)
                    .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        mOption.number = it?.toString()
                        if (TextUtils.isEmpty(mOption.isUpdatePrice)) {
                            (getCachedView(R.id.priceEt) as EditText?)?.setText(mOption.commonSKUPrice)
                        }
                        bindTotalPriceViewData((getCachedView(R.id.priceEt) as EditText?)?.text.toString())
                    }
        }

    }
    /**
     * quantitative_accuracy comes from the home activity's system info and defaults to 0 when
     * absent. A non-integer string makes toInt throw.
     */
    private fun configGoodsCountEt() {
        val accuracy: Int = if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.goods_set != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.goods_set.quantitative_accuracy)) {
            MHomeActivity.systemInfo.goods_set.quantitative_accuracy.toInt()
        } else {
            0
        }
        (getCachedView(R.id.goodsCountEt)!! as EditText).setDecimalInput(true, 6, accuracy)
    }

    /**
     * The popup is dismissed before the listener runs. With no listener, confirm just closes it.
     */
    open fun performConfirm() {
        dismiss()
        if (mListener != null) {
            mListener!!.onConfirm(mOption)
        }
    }

    /**
     * Called when the user lacks price-update rights. Background color 0 makes the price area
     * transparent, and the field is disabled but keeps dark text.
     */
    open fun setNotEditPrice(){
        (getCachedView(R.id.priceFatherView) as LinearLayout?)?.setBackgroundColor(0)
        (getCachedView(R.id.priceEt) as EditText?)?.isEnabled = false
        (getCachedView(R.id.priceEt) as EditText?)?.setTextColor(AppUtils.getColorById(R.color.color_black_333333))
    }

    /**
     * Errors are shown as a snackbar inside the tips layout, anchored to the confirm bar.
     */
    fun showTips(errorMsg: String) {
        SnackbarHelper.showTip(errorMsg, getCachedView(R.id.goodsTipsLayout)!! as RelativeLayout, getCachedView(R.id.confirmLl)!! as LinearLayout)
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    /**
     * ADJUST_PAN is set on the host window before the views are bound.
     */
    override fun onCreate() {
        super.onCreate()
        getHostWindow()!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initView()
    }

    /**
     * Quantity is read from the field at click time because the quantity stream lags 200 ms, so a
     * quick tap after typing still uses the latest text. If adjustOptionNumber changes the number,
     * rebinding writes it back into the field. The price is saved only after validation passes.
     */
    protected fun bindConfirmViewData() {
        (getCachedView(R.id.confirmLl) as LinearLayout?)?.setOnClickListener() {
            mOption.number = (getCachedView(R.id.goodsCountEt) as EditText?)?.text?.toString()
            if (mOption.adjustOptionNumber()) {
                bindUnitsNumberViewData()
            }
            if (validateInput()) {
                mOption.managerSaveUpdatePrice((getCachedView(R.id.priceEt) as EditText?)!!.text.toString())
                performConfirm()
            }
        }
    }

    protected override fun getImplLayoutId(): Int {
        return R.layout.layout_monline_goods_multe_update_price
    }

    fun getContentView(): ViewGroup {
        return getCachedView(R.id.contentViewLL)!! as FocusLinearlayout
    }

    fun getDialogView(): LinearLayout {
        return getCachedView(R.id.dialogView)!! as LinearLayout
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        mListener = listener
    }

    /**
     * Tapping the close text or the outer parent view dismisses the popup. Quantity text is set
     * before configGoodsCountEt applies its decimal input rule.
     */
    open fun initView() {
        getCachedView(R.id.closeTv)!!.let { (it as TextView).setOnClickListener { dismiss() } }
        getCachedView(R.id.dialogParentView)!!.let { (it as RelativeLayout).setOnClickListener { dismiss() } }
        setKeyBoardViewData();
        bindConfirmViewData()
        bindOptionsNameViewData()
        bindRemarkViewData()
        bindOrderTipsViewData()
        bindPriceViewData()
        bindUnitsNumberViewData()
        configGoodsCountEt()
        bindUnitsChangeBtnViewData()
        bindGiftViewData()
    }

    /**
     * getOrPut treats a stored null as absent, so an id that findViewById could not resolve is
     * looked up again on the next call.
     */
    protected open fun getCachedView(viewId: Int): View? {
        return cachedViews.getOrPut(viewId) { findViewById(viewId) }
    }

    /**
     * After clearing, each id is resolved again by findViewById on its next use.
     */
    open fun clearViewCache() {
        cachedViews.clear()
    }

    companion object {
        /**
         * Shared by the price and quantity streams.
         */
        const val DEBOUNCE_MS = 200L
    }

    /**
     * Receives the same NOptions instance the popup edited.
     */
    interface OnConfirmClickListener {
        fun onConfirm(option: NOptions)
    }
}
