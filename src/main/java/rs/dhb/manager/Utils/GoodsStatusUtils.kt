/*
 * Converts between a full list of status tags and selections kept in a string-keyed map of tag
 * lists. The find methods turn selected tags into list indices by comparing value fields.
 * putSelectedItems turns indices back into tags and stores them under a key, and getFirstItem and
 * joinNames read those lists back. Null maps and empty lists give null or are ignored.
 */
package rs.dhb.manager.Utils

import rs.dhb.manager.goods.model.CommonKeyValueItem

object GoodsStatusUtils {
    /**
     * 找到 goodsStatus 中与 goodsStatusTag 的 value 相等的位置索引
     * @param goodsStatus 全部标签
     * @param goodsStatusTag 单个标签对象
     * @return LinkedHashSet<Int> 保存匹配位置的索引，如果没有匹配返回 null
     */
    fun findPositionOf(
        goodsStatus: List<CommonKeyValueItem>,
        goodsStatusTag: CommonKeyValueItem?
    ): LinkedHashSet<Int>? {
        try {
            val res = LinkedHashSet<Int>()
            val size = goodsStatus.size
            for (i in 0..<size) {
                val goodsStatusItem = goodsStatus[i]
                // Returns at the first match, so the set holds at most one index; a null
                // goodsStatusTag throws inside the try and gives null.
                if (goodsStatusItem.value == goodsStatusTag!!.value) {
                    res.add(i)
                    return res
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 找到 goodsStatus 中与 selectTags 的 value 相等的位置索引
     * @param goodsStatus 全部标签
     * @param selectTags 选中的标签（可以为 null）
     * @return LinkedHashSet<Int> 保存匹配位置的索引，如果没有匹配返回 null
     */
    fun findMatchingPositions(
        goodsStatus: List<CommonKeyValueItem>,
        selectTags: ArrayList<CommonKeyValueItem>?
    ): LinkedHashSet<Int>? {
        try {
            val res = LinkedHashSet<Int>()
            val size = goodsStatus.size
            // Because the outer loop runs over goodsStatus, the result is the lowest matching
            // index: values [a, b, c] with selections [c, b] give {1}.
            for (i in 0..<size) {
                val goodsStatusItem = goodsStatus[i]
                // A null or empty selectTags matches nothing, so the method returns null.
                if (selectTags != null && !selectTags.isEmpty()) {
                    for (selectItem in selectTags) {
                        if (goodsStatusItem.value == selectItem.value) {
                            res.add(i)
                            return res
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 获取集合的第一个元素（封装空值判断）
    fun getFirstItem(
        map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?,
        key: String
    ): CommonKeyValueItem? {
        val list = map?.get(key)
        if (list != null && !list.isEmpty()) {
            return list.get(0)
        }
        return null
    }

    // 拼接列表中各项的 name 为 "、" 分隔的字符串
    fun joinNames(
        map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?,
        key: String
    ): String? {
        val list = map?.get(key)
        if (list != null && !list.isEmpty()) {
            // Joins names in list order, so A and B give A、B; every name must be non-null.
            return list.map { it.name!! }.joinToString(SEPARATOR)
        }
        return null
    }

    // 封装集合覆盖逻辑
    fun putItems(
        map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?,
        key: String,
        list: ArrayList<CommonKeyValueItem>
    ) {
        if (map != null) {
            // Replaces any list already stored under key; a null map drops the call.
            map.put(key, list)
        }
    }

    // ============ 封装的公共方法：处理索引映射+集合覆盖 =============
    fun putSelectedItems(
        map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?,
        selectPos: HashSet<Int>,
        goodsStatus: List<CommonKeyValueItem>,
        key: String
    ) {
        // Follows selectPos iteration order, which is insertion order only for a LinkedHashSet; an
        // index outside goodsStatus throws.
        val selectedItems = selectPos.mapTo(ArrayList()) { goodsStatus.get(it) }
        if (map != null) {
            map.put(key, selectedItems)
        }
    }

    const val SEPARATOR = "、"
}
