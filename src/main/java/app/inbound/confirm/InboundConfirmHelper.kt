/*
 * Groups stateless row-binding, formatting and persistence steps for an inbound-goods confirmation
 * list. The row binders act on the first cached InboundGoodsOption of an AdapterWrap. A quantity
 * edit comes either from DHBNumInput through a 300 ms debounce or from a tap that opens the
 * single-SKU bottom sheet. Either way it writes warehousing_list_units_number back onto that
 * option and notifies the IOnItemChange listener. requestDelete then merges the option into the
 * cached InboundAddGoodsRequest, drops it when its quantity is zero, saves the request and
 * refreshes the adapter. The remaining functions build price and unit text, read permission rules
 * and copy stock fields into a network request.
 */
package app.inbound.confirm

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View
import app.cart.InboundRepository
import app.privilege.PrivilegeCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.request.InboundGoodsRequest
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.SecondOption
import com.zenvidex.dhbplugin.number.NumberUtils
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import rs.dhb.manager.Utils.AccuracyUtils
import rs.dhb.manager.Utils.PermissionChecker
import rs.dhb.manager.Utils.ShapeTextFactory
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment
import rs.dhb.manager.business.inboundOrder.adapter.MInboundConfirmAdapter
import rs.dhb.manager.business.inboundOrder.fragment.MInboundGoodsSigSkuFrag
import rs.dhb.manager.business.inboundOrder.model.Config
import rs.dhb.manager.business.inboundOrder.model.MultiSkuDialogConfig
import rs.dhb.manager.business.inboundOrder.view.DHBNumInput
import rs.dhb.manager.view.MCartRemarkAndDeleteView

/**
 * 入库明细页面逻辑工具类，集中处理数据转换、业务逻辑和事件处理
 */
object InboundConfirmHelper {

    /**
     * 获取账户 Key
     */
    fun getAccountKey(): String {
        // A null accountInfo makes each part the text "null" through the string template, for
        // example "null,null", so the key is never empty.
        return "${PrivilegeCache.accountInfo?.company_id},${PrivilegeCache.accountInfo?.accounts_id}"
    }

    /**
     * 查找或创建 InboundGoodsOption
     * 根据 SKU 选项查找现有记录，或创建新记录（基于商品信息）
     */
    fun findOrCreateOption(
        item: SecondOption,
        multiSkuDialogConfig: MultiSkuDialogConfig
    ): InboundGoodsOption {
        // Options are matched by options_id only. A miss builds a new option from the SKU and the
        // goods name and appends it to mOption, so a second call with the same SKU returns that
        // same instance instead of adding a duplicate.
        return multiSkuDialogConfig.mOption.firstOrNull { option ->
            item.options_id == option.options_id
        } ?: InboundGoodsOption.newInstanceWithSecondOption(
            item,
            multiSkuDialogConfig.item.goods_name
        ).also {
            multiSkuDialogConfig.mOption.add(it)
        }
    }

    /**
     * 格式化单位数量文本
     */
    fun formatUnitText(itemData: InboundGoodsModel, item: InboundGoodsOption): CharSequence {
        // unit_list and every rate_number must be non-null, or the !! throws. UnitFormatter sorts
        // the units by rate itself, so their order here does not matter. For example, 30 base
        // units with rates 12 and 1 gives 2 of the 12-rate unit and 6 of the 1-rate unit.
        val units = itemData.unit_list!!.map {
            UnitFormatter.UnitRate(it.units_name.orEmpty(), it.rate_number!!.toDouble())
        }
        return UnitFormatter.formatUnits(
            num = item.baseUnitNumber,
            units = units,
            trimZero = true
        )
    }

    /**
     * 绑定数量输入控件并支持防抖处理
     * @param fragmentManager 用于显示 SKU 选择弹窗
     */
    fun bindNumInput(
        numInput: DHBNumInput,
        helper: BaseViewHolder,
        itemData: MInboundConfirmAdapter.AdapterWrap,
        onChangeCallback: MInboundConfirmAdapter.IOnItemChange?,
        goodsModel: InboundGoodsFiltersModel? = null,
        adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        fragmentManager: androidx.fragment.app.FragmentManager
    ) {
        // first() throws when caches is empty. Only the first cached option is bound, and both the
        // debounced input and the dialog write into this same object.
        val option = itemData.caches.first()

        // 取消之前的订阅，避免重复订阅
        val previousDisposable = numInput.getTag(numInput.id) as? Disposable
        // A recycled row view keeps the Disposable from its previous bind under its own id as the
        // tag key. Disposing it stops the older option from receiving this row's edits.
        previousDisposable?.dispose()

        // 设置初始值
        numInput.value = option.warehousing_list_units_number?.toDoubleOrNull() ?: 0.0

        // 防抖处理数量变化 (subscribed here on the main thread, so a tap right after the bind is heard)
        val disposable = numInput.onValueChange.debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value ->
                    onUnitNumberChanged(
                        option,
                        onChangeCallback,
                        adapter,
                        helper,
                        value
                    )
                },
                { throwable ->
                    onUnitNumberError(throwable)
                }
            )
        // The subscription is stored under the same key that is read at the top of this method, so
        // the next bind of this view disposes it first.
        numInput.setTag(numInput.id, disposable)

        // 处理数量点击事件，打开 SKU 选择对话框
        numInput.onNumClickListener = {
            showMultiSkuDialog(itemData, goodsModel, option, fragmentManager, onChangeCallback, adapter, helper, it)
        }
    }

    /**
     * 处理单位数量变化
     */
    private fun onUnitNumberChanged(
        option: InboundGoodsOption,
        listener: MInboundConfirmAdapter.IOnItemChange?,
        adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        helper: BaseViewHolder,
        value: Double
    ) {
        // The quantity is kept as a string scaled to quantitativeAccuracy. bindNumInput and
        // requestDelete later parse it back into a number.
        option.warehousing_list_units_number = NumberUtils.formatStringScaled(
            value.toString(),
            AccuracyUtils.quantitativeAccuracy,
            true
        )
        // helper.adapterPosition is read when the debounced value arrives, not at bind time, so
        // the listener gets the row's position as it stands at that moment.
        listener?.onOptionRemarkChanged(adapter, helper.adapterPosition, option)
    }

    /**
     * 处理数量变化错误
     */
    private fun onUnitNumberError(throwable: Throwable) {
        // 忽略错误
    }

    /**
     * 显示 SKU 选择对话框
     */
    private fun showMultiSkuDialog(
        item: MInboundConfirmAdapter.AdapterWrap,
        goodsModel: InboundGoodsFiltersModel?,
        option: InboundGoodsOption,
        fragmentManager: androidx.fragment.app.FragmentManager,
        listener: MInboundConfirmAdapter.IOnItemChange?,
        adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        helper: BaseViewHolder,
        view: View
    ) {
        // goodsModel may be null here when bindNumInput was called without it. The option passed
        // in is the one that is being edited.
        val config = Config.build(
            item.goodsModel,
            goodsModel,
            option
        )
        
        // The anonymous listener closes over the same option, adapter and holder as the debounced
        // input, so both paths update one object and report through one callback.
        MInboundGoodsSigSkuFrag.create(
            fm = fragmentManager,
            config = config,
            l = object : SkuSelectListener {
                @SuppressLint("CheckResult")
                override fun onSkuSelected(
                    dialog: DHBBottomSheetFragment,
                    result: List<InboundGoodsOption>
                ) {
                    dialog.dismiss()
                    // Only the first selected option's quantity is used. An empty result writes
                    // null, which bindNumInput reads as 0.0 on the next bind.
                    option.warehousing_list_units_number = result.firstOrNull()?.warehousing_list_units_number
                    listener?.onOptionRemarkChanged(adapter, helper.adapterPosition, option)
                }
            }
        )
    }

    /**
     * 检查是否允许查看成本价（进货价）
     */
    fun isCostPriceEnabled(): Boolean {
        return PermissionChecker.hasRule("Costprice", "canCostpriceAmount")
    }

    /**
     * 检查入库审核权限是否开启
     */
    fun isInStockAuditEnabled(): Boolean {
        return PermissionChecker.hasRule(
            "inStock",
            "audit"
        )
    }

    /**
     * 绑定侧滑菜单（删除、备注）
     */
    fun bindSwipeMenu(
        adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        swipeMenuLayout: SwipeMenuLayout,
        mCartRemarkAndDeleteView: MCartRemarkAndDeleteView,
        adapterPosition: Int,
        itemData: MInboundConfirmAdapter.AdapterWrap,
        mIOnItemChange: MInboundConfirmAdapter.IOnItemChange? = null
    ) {
        // Swiping is enabled for every bound row. A new listener is built on each bind and holds
        // that bind's position and item.
        swipeMenuLayout.setSwipeEnable(true)
        mCartRemarkAndDeleteView.setOnRemarkAndDeleteViewClickListener(
            RemarkDeleteListener(
                swipeMenuLayout,
                mIOnItemChange,
                adapter,
                adapterPosition,
                itemData
            )
        )
    }

    /**
     * 备注和删除操作监听器
     */
    class RemarkDeleteListener(
        private val swipeMenuLayout: SwipeMenuLayout,
        private val mIOnItemChange: MInboundConfirmAdapter.IOnItemChange?,
        private val adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        private val adapterPosition: Int,
        private val itemData: MInboundConfirmAdapter.AdapterWrap
    ) : MCartRemarkAndDeleteView.IRemarkAndDeleteListener {

        /**
         * The input-note button closes the swipe menu first. It then forwards the row's goods and
         * first cached option to onGoodsNumChanged, with the position captured at bind time.
         */
        override fun onClickInputNote() {
            swipeMenuLayout.quickClose()
            mIOnItemChange?.onGoodsNumChanged(
                adapter,
                adapterPosition,
                itemData.goodsModel,
                itemData.caches.first()
            )
        }

        /**
         * The delete button closes the menu the same way and forwards the same arguments, but to
         * onGoodsPriceChanged.
         */
        override fun onClickDelete() {
            swipeMenuLayout.quickClose()
            mIOnItemChange?.onGoodsPriceChanged(
                adapter,
                adapterPosition,
                itemData.goodsModel,
                itemData.caches.first()
            )
        }
    }

    /**
     * 更新缓存中的选项，数量为 0 时删除
     */
    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    fun requestDelete(
        cacheItem: InboundGoodsOption,
        adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        index: Int,
        inboundRequest: InboundAddGoodsRequest
    ) {
        // The callable merges, deletes and saves in one step. It emits true only when the option
        // was removed, and that value picks the kind of adapter refresh below.
        Observable.fromCallable {
            var result = false
            // cacheItem is appended only when no entry with the same full_id exists. If
            // table_result is null, nothing is appended and the removal below does nothing either.
            inboundRequest.table_result?.firstOrNull {
                it.full_id == cacheItem.full_id
            } ?: inboundRequest.table_result?.add(cacheItem)
            // Deletion happens only when the stored quantity converts to exactly 0.0. removeAll by
            // full_id then drops every matching entry, including duplicates.
            val isDelete = NumberUtils.toDouble(cacheItem.warehousing_list_units_number) == 0.0
            if (isDelete) {
                InboundRepository.deleteOption(cacheItem)
                inboundRequest.table_result?.removeAll {
                    it.full_id == cacheItem.full_id
                }
                result = true
            }
            // The request is saved in both cases, so a non-zero quantity edit is persisted
            // together with the merged entry.
            InboundRepository.saveRequest(inboundRequest)
            result
        }.applySchedulers()
            .doOnNext {
                // A removal changes the row count, so the whole list is refreshed. Otherwise only
                // the row at index is redrawn.
                if (it) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemChanged(index)
                }
            }
            .subscribe(
                { value ->
                    onDeleteSuccess(value)
                },
                { throwable ->
                    onDeleteError(throwable)
                }
            )
    }

    private fun onDeleteSuccess(value: Boolean) {
        // 忽略结果
    }

    /**
     * If the callable throws, for example on a failed save, the error ends here and doOnNext never
     * refreshes the adapter.
     */
    private fun onDeleteError(throwable: Throwable) {
        // 忽略错误
    }

    /**
     * 同步缓存选项数据
     */
    fun syncCacheOptions(
        adapter: BaseQuickAdapter<out Any, BaseViewHolder>,
        cacheOptions: MutableList<InboundGoodsOption>,
        map: Map<String, List<InboundGoodsOption>?>
    ) {
        // The map is keyed by goods id, but only options_id is matched, so an incoming option
        // replaces any cached one with the same options_id. Null or empty lists are skipped.
        map.forEach { (goodsId, options) ->
            if (options.isNullOrEmpty()) return@forEach
            options.forEach { inboundGoodsOption ->
                val findIndex = cacheOptions.indexOfFirst {
                    it.options_id == inboundGoodsOption.options_id
                }
                // New options_id values are appended at the end. Existing ones are replaced in
                // place and keep their index in cacheOptions.
                if (findIndex == -1) {
                    cacheOptions.add(inboundGoodsOption)
                } else {
                    cacheOptions[findIndex] = inboundGoodsOption
                }
            }
        }
        // The whole list is refreshed once after all merges, even when the map held nothing to
        // merge.
        adapter.notifyDataSetChanged()
    }

    /**
     * 创建成本价格文本
     */
    fun buildPriceText(optionCache: InboundGoodsOption): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder()

        val price = NumberUtils.formatScaled(
            NumberUtils.toDouble(optionCache.warehousing_list_units_cost_price),
            AccuracyUtils.quantitativeAccuracy,
            true
        )
        // The price is split at the decimal point so the integer part can be drawn larger. For
        // "12.5", "12" goes into the 38-dip span and ".5" into the 24-dip span. "12" on its own
        // gives an empty fraction span.
        val split = price.split(".")
        val unit = optionCache.warehousing_list_units_name

        spanBuilder.append(
            ShapeTextFactory.buildStyledText(
                split[0],
                R.dimen.dimen_38_dip,
                R.color.color_FF6645
            )
        )
        spanBuilder.append(
            ShapeTextFactory.buildStyledText(
                if (split.size > 1 && split[1].isNotEmpty()) ".${split[1]}" else "",
                R.dimen.dimen_24_dip,
                R.color.color_FF6645
            )
        )
        spanBuilder.append(
            ShapeTextFactory.buildStyledText(
                " / ",
                R.dimen.dimen_24_dip,
                R.color.color_333333
            )
        )
        spanBuilder.append(
            ShapeTextFactory.buildStyledText(
                unit,
                R.dimen.dimen_24_dip,
                R.color.color_333333
            )
        )

        return spanBuilder
    }

    /**
     * 填充入库请求的基础信息
     */
    fun fillStockInfo(request: InboundGoodsRequest, cacheRequest: InboundAddGoodsRequest?) {
        // Each field is copied straight across. A null cacheRequest sets all three to null rather
        // than leaving the request's existing values.
        request.stock_id = cacheRequest?.stock_id
        request.collaborator_id = cacheRequest?.collaborator_id
        request.collaborator_id_name = cacheRequest?.collaborator_id_name
    }
}
