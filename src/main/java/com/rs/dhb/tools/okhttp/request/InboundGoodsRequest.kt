/*
 * Mutable query for stock goods. Warehouse, collaborator, category and keyword set the scope,
 * while brand, goods type, putaway, translation, split type, supplier and tag are the goods
 * filters. resetFilters clears only those filters. updateFilter copies them from another request
 * and goes back to the first page.
 */
package com.rs.dhb.tools.okhttp.request

/** A page of stock goods for an inbound order: warehouse, collaborator, category, keyword and the goods filters. */
data class InboundGoodsRequest(
    var page: Int = 1,
    var step: Int = 20,
    var kw: String? = null,
    var stock_id: String? = null,
    var collaborator_id: String? = null,
    var collaborator_id_name: String? = null,
    var category_id: String? = null,
    var brand_id: String? = null,
    var brand_id_name: String? = null,
    var goods_type_id: String? = null,
    var goods_type_name: String? = null,
    var putaway: String? = null,
    var translation: String? = null,
    var split_type: String? = null,
    var split_type_name: String? = null,
    var supplier_id: String? = null,
    var supplier_id_name: String? = null,
    var tag_id: String? = null,
    var tags_name: String? = null
) {
    /**
     * Page, keyword and scope fields are kept; unlike updateFilter, this does not set page back to
     * 1.
     */
    fun resetFilters() {
        brand_id = null; brand_id_name = null; goods_type_id = null; goods_type_name = null
        putaway = null; translation = null; split_type = null; split_type_name = null
        supplier_id = null; supplier_id_name = null; tag_id = null; tags_name = null
    }

    fun updateFilter(other: InboundGoodsRequest) {
        brand_id = other.brand_id; brand_id_name = other.brand_id_name
        goods_type_id = other.goods_type_id; goods_type_name = other.goods_type_name
        putaway = other.putaway; translation = other.translation
        split_type = other.split_type; split_type_name = other.split_type_name
        supplier_id = other.supplier_id; supplier_id_name = other.supplier_id_name
        tag_id = other.tag_id; tags_name = other.tags_name
        // Goes back to page 1 because the changed filters make pages loaded earlier stale.
        page = 1
    }
}
