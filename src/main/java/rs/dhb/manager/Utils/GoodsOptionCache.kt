package rs.dhb.manager.Utils

import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.zenvidex.dhbplugin.number.NumberUtils
import java.util.Collections

/**
 * In-memory cache of goods option models, grouped by goods id and keyed
 * by price id, promotion id and promotion type.
 */
object GoodsOptionCache {

    // goods_id -> LinkedHashMap(price_id|promotionId|promotionType -> model)
    private var onlineCache = Collections.synchronizedMap(
        LinkedHashMap<String, LinkedHashMap<String, AbsGoodsOptionModel>>()
    )

    // --- Write ---

    fun clear() {
        onlineCache.clear()
    }

    fun addAll(options: ArrayList<AbsGoodsOptionModel>?) {
        options?.forEach { model ->
            val groupId = goodsKey(model)
            val key = optionKey(model)
            // Creating a group and putting it back is not atomic, so two threads adding to the
            // same goods may drop entries.
            val group = onlineCache[groupId] ?: LinkedHashMap()
            // A later model with the same key replaces the earlier one but keeps its insertion
            // position.
            group[key] = model
            onlineCache[groupId] = group
        }
    }

    // --- Read ---

    fun findCached(model: AbsGoodsOptionModel?): AbsGoodsOptionModel? {
        model ?: return null
        val groupId = goodsKey(model)
        val key = optionKey(model)
        return onlineCache[groupId]?.get(key)
    }

    /**
     * Returns true when the model is multiple and any cached option of its goods
     * has a positive number.
     */
    fun hasPositiveNumber(model: AbsGoodsOptionModel?): Boolean {
        // Single-option models always return false, whatever is cached.
        if (model?.isMultiple() != true) return false
        val groupId = goodsKey(model)
        val group = onlineCache[groupId] ?: return false
        for ((_, m) in group) {
            // Numbers are parsed from strings, so "0.5" counts as positive and "0" does not.
            val num = NumberUtils.toDouble(m.getNumber()).toDouble() > 0
            if (num) return true
        }
        return false
    }

    /**
     * Copies transient state (numbers, prices, units, remarks, unique id, errorMessage) from
     * [cached] (or the result of [findCached] if not provided) into [item].
     *
     * Identity fields such as goods_id and price_id are left untouched.
     */
    fun copyOptionFields(item: AbsGoodsOptionModel, cached: AbsGoodsOptionModel? = null) {
        // An explicit cached argument wins; if neither it nor a cache hit exists, item is left
        // unchanged.
        val src = cached ?: findCached(item) ?: return
        item.setNumber(src.getNumber())
        item.setUnits(src.getUnits())
        item.setGiftNumber(src.getGiftNumber())
        item.setGiftUnits(src.getGiftUnits())
        item.setUpdateBasePrice(src.getUpdateBasePrice())
        item.setUpdateMiddlePrice(src.getUpdateMiddlePrice())
        item.setUpdateContainerPrice(src.getUpdateContainerPrice())
        item.setRemark(src.getRemark())
        item.setGiftRemark(src.getGiftRemark())
        item.setUnique_id(src.getUnique_id())
        // A null cached error falls back to the item's own option message instead of clearing it.
        item.setErrorMessage(src.getErrorMessage() ?: item.getOptionErrorMsg())
    }

    /** A single goods takes the number of its cached option, if any. */
    fun initNumber(item: AbsGoodsOptionModel) {
        findCached(item)?.let { item.setNumber(it.getNumber()) }
    }

    // --- Query ---

    val isNotEmpty: Boolean
        get() = onlineCache.size > 0

    /**
     * Exposes the live map, not a snapshot; iterating it needs the same lock as the synchronized
     * wrapper.
     */
    val onlineCache_: Map<String, LinkedHashMap<String, AbsGoodsOptionModel>>
        get() = onlineCache

    // --- Key builders ---

    fun goodsKey(model: AbsGoodsOptionModel?): String =
        model?.getGoods_id() ?: ""

    /**
     * Unique key for an option within a goods group,
     * built from price_id, promotionId and promotionType.
     */
    fun optionKey(model: AbsGoodsOptionModel?): String {
        model ?: return ""
        // A null field becomes the text "null", e.g. "12|null|null".
        return "${model.getPrice_id()}|${model.getPromotionId()}|${model.getPromotionType()}"
    }

    // --- Callback interface ---

    fun interface OptionCallback {
        fun onItemEvent(
            item: app.cart.model.CartMeldaNia
        )

        fun onValueChanged(selectedModel: Any?) {
            // do nothing
        }

    }
}
