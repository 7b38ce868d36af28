/*
 * Keeps promotion maps in memory under the key promotion_id followed by promotion_type, e.g. id
 * "12" and type "3" give "123"; maps without promotion_type are skipped.
 */
package app.cart

import java.util.HashMap

object PromotionCache {
    private val promotionMap = HashMap<String, Map<String, String>>()

    fun cachePromotion(promotion: Map<String, String>) {
        val id = promotion["promotion_id"]
        promotion["promotion_type"]?.let { promotionType ->
            promotionMap.put(
                    "$id$promotionType",
                    promotion
            )
        }
    }

    fun clearPromotions() {
        promotionMap.clear()
    }

    fun getPromotion(id: String): Map<String, String>? {
        return promotionMap[id]
    }
}
