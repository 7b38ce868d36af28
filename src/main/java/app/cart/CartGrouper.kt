/*
 * Turns a cart response into one flat display list. process fills errorMap from the response
 * errors, then group sorts each item into invalid, gift or goods buckets, tagging its viewItemType
 * and attaching any matching error message. flatten then emits the goods groups in first-seen
 * order, inserting a header copy before multi-item groups, followed by a header and the gift
 * items. Error and invalid items are kept in their own lists and are not part of that result;
 * buildSections builds a separate list from such lists.
 */
package app.cart

import com.zenvidex.dhbplugin.crypto.JsonUtils
import rs.dhb.manager.goods.model.MCartGoodsListData
import rs.dhb.manager.goods.model.MCartGoodsListDataError
import rs.dhb.manager.goods.model.MGoodsItem
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

/**
 * Pure-logic helper for cart item grouping and error matching.
 */
class CartGrouper {

    /**
     * Keyed by groupKey; LinkedHashMap keeps first-seen order, which sets both the output order
     * and the index numbers of groups in flatten.
     */
    var groupedItems: LinkedHashMap<String, ArrayList<MOnlineCartGoodsItem>> = LinkedHashMap()
    var giftItems: ArrayList<MOnlineCartGoodsItem> = ArrayList()
    var errorItems: ArrayList<MOnlineCartGoodsItem> = ArrayList()
    var invalidItems: ArrayList<MOnlineCartGoodsItem> = ArrayList()
    /**
     * Filled from unique_id, so a later error with the same unique_id replaces an earlier one.
     */
    var errorMap: HashMap<String, MCartGoodsListDataError> = HashMap()

    var sourceItems: ArrayList<MOnlineCartGoodsItem>? = null

    /**
     * errorMap is not cleared here; buildErrorMap resets it.
     */
    private fun clearLists() {
        groupedItems.clear()
        giftItems.clear()
        errorItems.clear()
        invalidItems.clear()
    }

    private fun buildErrorMap(errors: ArrayList<MCartGoodsListDataError>?) {
        errorMap.clear()
        if (errors != null) {
            for (err in errors) {
                errorMap[err.unique_id] = err
            }
        }
    }

    private fun copyItem(item: MOnlineCartGoodsItem): MOnlineCartGoodsItem {
        // Deep copy through a JSON round trip, so setting the header's viewItemType leaves the
        // group's first item unchanged.
        return JsonUtils.fromJsonSafe(JsonUtils.toJsonText(item), MOnlineCartGoodsItem::class.java) as MOnlineCartGoodsItem
    }

    private fun createHeaderItem(): MOnlineCartGoodsItem {
        val header = MOnlineCartGoodsItem()
        header.viewItemType = 30
        return header
    }

    private fun createInvalidHeader(): MOnlineCartGoodsItem {
        val header = MOnlineCartGoodsItem()
        header.viewItemType = 50
        return header
    }

    private fun createGroupHeader(groupItems: ArrayList<MOnlineCartGoodsItem>): MOnlineCartGoodsItem {
        // groupItems must be non-empty; flatten only calls this for groups with size > 0.
        val header = copyItem(groupItems[0])
        header.viewItemType = 20
        return header
    }

    /** Returns true if an error was found and applied. */
    private fun applyError(item: MOnlineCartGoodsItem): Boolean {
        val err = errorMap[item.unique_id]
        if (err != null) {
            item.setErrorMessage(err.getMessage())
            return true
        }
        return false
    }

    private fun flatten(): ArrayList<MOnlineCartGoodsItem> {
        val result = ArrayList<MOnlineCartGoodsItem>()
        var groupIndex = 0
        for ((_, group) in groupedItems) {
            if (group.size > 0) {
                // Indexes count only non-empty groups and start at 1.
                groupIndex++
                val first = group[0]
                // For example, multiple items A and C with goods_id 7 and a single item B seen as
                // A, B, C give header (index 1), A, C, then B (index 2).
                if (first.isMultiple) {
                    val groupHeader = createGroupHeader(group)
                    groupHeader.index = groupIndex
                    result.add(groupHeader)
                    result.addAll(group)
                } else {
                    first.index = groupIndex
                    result.add(first)
                }
            }
        }
        if (giftItems.size > 0) {
            result.add(createHeaderItem())
            result.addAll(giftItems)
        }
        return result
    }

    /** Build flat list of cart sections: error items on top, then invalid items under their header. */
    fun buildSections(
        err: ArrayList<MOnlineCartGoodsItem>?,
        invalid: ArrayList<MOnlineCartGoodsItem>?
    ): ArrayList<MOnlineCartGoodsItem> {
        val sections = ArrayList<MOnlineCartGoodsItem>()
        if (err != null) {
            for (errItem in err) {
                errItem.viewItemType = 40
                sections.add(errItem)
            }
        }
        // The invalid header is added only when there is at least one invalid item.
        if (invalid != null && invalid.size > 0) {
            sections.add(createInvalidHeader())
            sections.addAll(invalid)
        }
        return sections
    }

    fun groupKey(item: MOnlineCartGoodsItem): String {
        return if (item.isMultiple) {
            item.goods_id
        } else {
            // Single items are also split by promotion, so the same goods under different
            // promotions form separate rows.
            item.goods_id + "|" + item.promotionType + "|" + item.promotionId
        }
    }

    fun group(data: ArrayList<MOnlineCartGoodsItem>?): ArrayList<MOnlineCartGoodsItem> {
        clearLists()
        if (data != null) {
            var giftCounter = 0
            for (item in data) {
                MGoodsItem.converteGoodsItem(item)
                // Classification continues after an error match, so an item can be in errorItems
                // and also in the invalid, gift or grouped lists.
                if (applyError(item)) {
                    errorItems.add(item)
                }
                // Invalid is checked before gift, so an invalid gift goes only to invalidItems.
                if (item.isIs_invalid) {
                    item.viewItemType = 51
                    invalidItems.add(item)
                    continue
                }
                if (item.isIs_gift) {
                    giftCounter++
                    item.viewItemType = 31
                    // Gift indexes run 1, 2, … over gifts alone, separate from group indexes.
                    item.index = giftCounter
                    giftItems.add(item)
                    continue
                }
                val key = groupKey(item)
                if (item.isMultiple) {
                    var group = groupedItems[key]
                    if (group == null) {
                        group = ArrayList()
                        groupedItems[key] = group
                    }
                    item.viewItemType = 21
                    group.add(item)
                } else {
                    val list = ArrayList<MOnlineCartGoodsItem>()
                    item.viewItemType = 10
                    list.add(item)
                    // A later single item with the same key replaces the earlier one-item list.
                    groupedItems[key] = list
                }
            }
        }
        return flatten()
    }

    /** Full pipeline: buildErrorMap → group → flatten. */
    fun process(data: MCartGoodsListData?): ArrayList<MOnlineCartGoodsItem> {
        // The error map must be built before group, because applyError reads it; calling group
        // directly reuses whatever map the last process call left.
        buildErrorMap(data?.getErrors())
        sourceItems = data?.getLists()
        return group(sourceItems)
    }
}
