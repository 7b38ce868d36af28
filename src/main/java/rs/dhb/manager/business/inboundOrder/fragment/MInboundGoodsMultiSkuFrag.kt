/*
 * Shows a non-draggable bottom sheet where inbound quantities for a product with several specs are
 * entered, optionally grouped by a first-level option. The MultiSkuDialogConfig read from the
 * arguments holds the product, the option tree and the mOption list of entered quantities, which
 * every list, batch control and total reads and writes in place. Picking a first-level option
 * swaps the second-level rows below it. Row edits, the plus/minus buttons and the batch text field
 * all end in bindTotalCountAndCost, which recomputes the totals and the selected chip's count.
 * Confirm hands mOption to the listener, and each dismissal reports to the result callback.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.Option
import com.rs.dhb.tools.okhttp.response.SecondOption
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import data.dhb.db.InboundGoodsOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.widget.RxTextView
import rs.dhb.manager.Utils.AccuracyUtils
import rs.dhb.manager.Utils.ShapeTextFactory
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment
import rs.dhb.manager.business.inboundOrder.adapter.MInboundGoodsMultiSkuAdapter
import rs.dhb.manager.business.inboundOrder.adapter.MultiOptionFilterAdapter
import rs.dhb.manager.business.inboundOrder.model.Config
import rs.dhb.manager.business.inboundOrder.model.MultiSkuDialogConfig
import app.inbound.confirm.InboundConfirmHelper
import rs.dhb.manager.business.inboundOrder.utils.OnConfirmClickListener
import rs.dhb.manager.business.inboundOrder.view.MInboundGoodsHeader

@SuppressLint("NotifyDataSetChanged")
class MInboundGoodsMultiSkuFrag : DHBBottomSheetFragment() {

    /**
     * Each property looks up its view through view!!, so an instance can only be built while the
     * fragment's view exists; the lazy binding below first creates it inside initView.
     */
    inner class Binding {
        val horizontalOptionRv: RecyclerView = view!!.findViewById(R.id.horizontalOptionRv)
        val closeView: View = view!!.findViewById(R.id.close)
        val dialogRootView: View = view!!.findViewById(R.id.dialogRootView)
        val headerView: MInboundGoodsHeader = view!!.findViewById(R.id.mInboundGoodsHeader)
        val keyBoardView: DHBKeyBoardView = view!!.findViewById(R.id.keyBoardView)
        val kbRootView: View = view!!.findViewById(R.id.kbRootView)
        val confirmView: TextView = view!!.findViewById(R.id.confirmView)
        val recyclerView: RecyclerView = view!!.findViewById(R.id.recyclerView)
        val totalCountView: TextView = view!!.findViewById(R.id.tvTotalCount)
        val totalCostView: TextView = view!!.findViewById(R.id.tvTotalCost)
        val minusView: View = view!!.findViewById(R.id.ivMinus)
        val plusView: View = view!!.findViewById(R.id.ivPlus)
        val valueEditText: EditText = view!!.findViewById(R.id.etValue)
    }

    companion object {
        const val CONFIG_MODEL_KEY = "config_model"

        @JvmStatic
        fun create(
            fm: FragmentManager,
            config: MultiSkuDialogConfig,
            callback: MInboundScanFragment.IOnResultCallback? = null,
            listener: OnConfirmClickListener? = null
        ): MInboundGoodsMultiSkuFrag {
            // Only the config travels through the arguments Bundle, so it must be Serializable;
            // the listener and callback are assigned directly on the new instance before show is
            // called.
            return MInboundGoodsMultiSkuFrag().apply {
                onConfirmClickListener = listener
                iOnResultCallback = callback
                arguments = Bundle().apply {
                    putSerializable(CONFIG_MODEL_KEY, config)
                }
            }.also { frag ->
                frag.show(fm, MInboundGoodsMultiSkuFrag::class.java.simpleName)
            }
        }
    }

    /**
     * Told on each dismissal, with a weak reference to this fragment and an empty map.
     */
    private var iOnResultCallback: MInboundScanFragment.IOnResultCallback? = null
    private var onConfirmClickListener: OnConfirmClickListener? = null

    private val binding: Binding by lazy {
        Binding()
    }

    /**
     * Assigned in initView from the arguments; every other member reads it on the assumption that
     * it is set.
     */
    lateinit var config: MultiSkuDialogConfig

    private val firstOptions: MutableList<Option>?
        get() = config.sku.first_option

    /**
     * Rows for the selected first-level option, looked up in second_option by its id; null when
     * the map or that key is absent.
     */
    private val secondOptions: MutableList<SecondOption>?
        get() = config.sku.second_option?.let {
            it[curOptionId]
        }

    /**
     * Falls back to "-1" when no first-level option is selected, so the lookup in secondOptions
     * still gets a key.
     */
    private val curOptionId: String
        get() = curOption?.options_id ?: "-1"

    private var curOption: Option? = null

    private var firstOptionAdapter: MultiOptionFilterAdapter? = null
    private var goodsOptionAdapter: MInboundGoodsMultiSkuAdapter? = null

    /**
     * With dragging off and the state forced to expanded, the sheet cannot be swiped down; the
     * close view and the root view call dismiss instead.
     */
    override fun configBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getImpLayoutId(): Int = R.layout.dialog_m_inbound_multi_sku_goods

    private var disposable: Disposable? = null

    /**
     * The custom keyboard types into the batch value field, so its input drives the text-change
     * stream set up in bindBatchNumInput.
     */
    private fun setKeyBoardViewData() {
        binding.keyBoardView.bindRootView(binding.kbRootView)
        binding.keyBoardView.bindEditText(binding.valueEditText)
    }

    private fun bindConfirmViewData() = binding.confirmView.setOnClickListener {
        if (verify()) performConfirm()
    }

    /**
     * The sheet does not dismiss itself here; the listener receives the fragment together with
     * config.mOption, the list of entered SKU quantities.
     */
    private fun performConfirm() {
        onConfirmClickListener?.onSkuSelected(this, config.mOption)
    }

    /**
     * The horizontal list is shown only when the product has first-level options; the adapter and
     * its click handling are created only in that case, so firstOptionAdapter stays null
     * otherwise.
     */
    private fun bindFirstOptionList() = binding.horizontalOptionRv.run {
        val data = firstOptions

        visibility = when (!data.isNullOrEmpty()) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        if (visibility == View.VISIBLE) {
            layoutManager = LinearLayoutManager(context)
            firstOptionAdapter = MultiOptionFilterAdapter().also { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    firstOptions!!.forEach {
                        it.select = false
                    }

                    curOption = firstOptions!![position].apply {
                        select = true
                    }

                    adapter.notifyDataSetChanged()
                    goodsOptionAdapter?.apply {
                        setNewData(secondOptions)
                    }
                }

                this@run.adapter = adapter
                adapter.setNewData(firstOptions)
            }
        }
    }

    private fun bindGoodsHeader() = binding.headerView.bindData(
        tItem = Config.GoodsInfoModelWrap.convert(
            config.item
        ),
        filterModel = config.filterModel,
        scene = MInboundGoodsHeader.Scene.GOODS_DIALOG
    )

    /**
     * Rows start from the second-level list of the option preselected in initView; a row change
     * recomputes all totals and then redraws only that row.
     */
    private fun bindOptionList() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(context)

        goodsOptionAdapter = MInboundGoodsMultiSkuAdapter(
            secondOptions,
            config,
            object : MInboundGoodsMultiSkuAdapter.OnOptionChangeListener {
                @SuppressLint("CheckResult")
                override fun onOptionChanged(pos: Int, option: InboundGoodsOption) {
                    bindTotalCountAndCost()
                    goodsOptionAdapter!!.notifyItemChanged(pos)
                }

            },
            childFragmentManager
        ).also {
            adapter = it
        }
    }

    /**
     * The amount line appears only when cost prices are enabled.
     */
    private fun bindTotalCostViewData() = binding.totalCostView.run {
        visibility = when {
            InboundConfirmHelper.isCostPriceEnabled() -> View.VISIBLE
            else -> View.GONE
        }

        if (visibility == View.VISIBLE) {
            val builder = SpannableStringBuilder()
            builder.append("金额: ")

            val cost = when (config.mOption.isEmpty()) {
                true -> 0.0
                else -> {
                    var totalCost = 0.0

                    // Each entry adds cost price times units number, without the conversion number
                    // used in the count sums; e.g. 2.5 × 4 plus 1 × 3 gives 13, which is then
                    // formatted to the order accuracy.
                    config.mOption.forEach { option ->
                        val unitCost =
                            NumberUtils.safeMultiplyStrings(
                                option.warehousing_list_units_cost_price,
                                option.warehousing_list_units_number
                            )

                        totalCost = NumberUtils.safeAddDouble(
                            totalCost.toString(),
                            unitCost.toString()
                        )
                    }

                    totalCost
                }
            }

            builder.append(
                ShapeTextFactory.buildStyledText(
                    NumberUtils.formatScaled(
                        cost,
                        AccuracyUtils.orderAccuracy,
                        true
                    ),
                    R.dimen.dimen_40_dip,
                    R.color.color_FF6645
                )
            )
            this.text = builder
        }
    }

    /**
     * Counts entries whose quantity parses to non-zero and sums base-unit quantities. Example:
     * numbers "3", "0" and "1.5" give 2 kinds; with mOption empty, the kind count is 0 and the sum
     * shows "0".
     */
    private fun bindTotalCountViewData() {
        val str = when (config.mOption.isEmpty()) {
            true -> "0"
            else -> {
                sumOptionGoodsCount()
            }
        }
        val countNumber = config.mOption.filter {
            NumberUtils.parseDouble(it.warehousing_list_units_number) != 0.0
        }.size
        binding.totalCountView.text =
            "数量: ".plus("${countNumber} 种 $str ${config.item.base_units}")
    }

    /**
     * Totals are refreshed first, then the selected chip's options_num is recomputed from only the
     * SKUs of curOption and that chip is redrawn, so the horizontal list tracks row edits. The
     * chip step is skipped when there is no first-level list.
     */
    private fun bindTotalCountAndCost() {
        bindTotalCountViewData()
        bindTotalCostViewData()

        firstOptionAdapter?.let { adapter ->
            curOption?.let { selectOption ->
                val optionGoodsCount = sumOptionGoodsCount(true)
                // The per-option total is a formatted string, and toIntOrNull yields
                // null whenever it still holds a decimal part.
                selectOption.options_num = optionGoodsCount.toIntOrNull()
            }

            adapter.notifyItemChanged(firstOptions!!.indexOf(curOption))
        }
    }

    /**
     * Plus and minus add 1 or -1 to every visible row, while the text field replaces every visible
     * row's quantity with the typed value.
     */
    private fun bindBatchNumInput() {
        binding.minusView.setOnClickListener { view ->
            batchSetInboundCount(-1.0, false)
        }

        binding.plusView.setOnClickListener { view ->
            batchSetInboundCount(1.0, false)
        }

        // skipInitialValue stops an emission at subscribe time from overwriting quantities;
        // debounce waits 200 ms after the last keystroke and emits off the main thread, hence
        // observeOn before views are touched.
        disposable = RxTextView.textChanges(binding.valueEditText).skipInitialValue()
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Empty or non-numeric text becomes 0.0, which sets every visible row to 0.
                val value = it.toString().toDoubleOrNull() ?: 0.0
                batchSetInboundCount(value, true)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Acts only on rows of the current first-level option, updating the entry
     * InboundConfirmHelper.findOrCreateOption returns for each. Quantities are strings: a reset
     * with 5.0 stores "5.0", while a step adds to the stored value.
     */
    private fun batchSetInboundCount(num: Double, reset: Boolean) {
        secondOptions?.forEach { option ->

            val newOption = InboundConfirmHelper.findOrCreateOption(
                option,
                config
            )

            newOption.warehousing_list_units_number = when (reset) {
                true -> num.toString()
                else -> NumberUtils.safeAddToString(
                    newOption.warehousing_list_units_number,
                    num.toString()
                )
            }
        }

        // Totals are recomputed before the rows redraw; the whole list is redrawn because every
        // visible row may have changed.
        bindTotalCountAndCost()
        goodsOptionAdapter?.notifyDataSetChanged()
    }

    /**
     * Seeds options_num for every first-level chip once at startup, summing units number times
     * conversion number over SKUs whose options_id contains that chip's id, so counts show before
     * any chip is tapped.
     */
    private fun calcOptionGoodsCount() {
        firstOptions?.forEach { option ->
            val allOptionSku = config.mOption.filter { sku ->
                sku.options_id?.contains(
                    option.options_id!!
                ) ?: false
            }

            val count = allOptionSku.sumOf {
                val unitNumber = NumberUtils.safeMultiplyStrings(
                    it.warehousing_list_units_number,
                    it.warehousing_list_conversion_number
                )
                unitNumber
            }

            option.options_num = NumberUtils.formatScaled(
                count, AccuracyUtils.quantitativeAccuracy,
                true
            ).toIntOrNull()
        }
    }

    /**
     * Returns the formatted base-unit total; e.g. quantities 2 and 1 with conversions 12 and 6
     * give 2 × 12 + 1 × 6 = 30. With filterCurFirstOption true, only SKUs whose options_id
     * contains curOptionId are summed; otherwise all of mOption.
     */
    private fun sumOptionGoodsCount(filterCurFirstOption: Boolean = false): String {
        val allOptionSku = config.mOption.filter { sku ->
            when (filterCurFirstOption) {
                true -> {
                    when (filterCurFirstOption) {
                        true -> sku.options_id?.contains(curOptionId) ?: false
                        else -> false
                    }
                }
                else -> true
            }
        }

        val count = allOptionSku.sumOf {
            val unitNumber = NumberUtils.safeMultiplyStrings(
                it.warehousing_list_units_number,
                it.warehousing_list_conversion_number
            )
            unitNumber
        }

        return NumberUtils.formatScaled(
            count, AccuracyUtils.quantitativeAccuracy,
            true
        )
    }

    override fun initView(rootView: View) {
        (arguments?.getSerializable(CONFIG_MODEL_KEY) as MultiSkuDialogConfig?).let {
            it?.apply {
                config = this
                // Preselecting the first option fixes curOptionId before bindOptionList resolves
                // secondOptions.
                firstOptions?.firstOrNull()?.apply {
                    select = true
                    curOption = this
                }

                calcOptionGoodsCount()
            }
        } ?: run {
            // Reached when the arguments hold no config: a toast is shown and the sheet is
            // dismissed.
            IntentUtils.showToastMessage("参数错误")
            dismiss()
        }

        // Fires on every dismissal, whichever path triggered it.
        addDialogListener(object : DHBBottomSheetFragment.DialogListener {
            override fun onDismiss(dialogFragment: DHBBottomSheetFragment, dialogInterface: DialogInterface?) {
                iOnResultCallback?.onResult(WeakReference(this@MInboundGoodsMultiSkuFrag), mutableMapOf())
            }
        })

        binding.closeView.setOnClickListener {
            dismiss()
        }

        binding.dialogRootView.setOnClickListener {
            dismiss()
        }

        // Order matters: config and curOption are set above, the first-level adapter must exist
        // before bindTotalCountAndCost redraws its chip, and that last call fills the totals from
        // quantities already present in config.mOption.
        bindGoodsHeader()
        setKeyBoardViewData()
        bindBatchNumInput()
        bindFirstOptionList()
        bindConfirmViewData()
        bindOptionList()
        bindTotalCountAndCost()
    }

    private fun verify(): Boolean = true

    /**
     * Disposes the text subscription once the view is gone, so a pending debounced value is not
     * delivered afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }
}
