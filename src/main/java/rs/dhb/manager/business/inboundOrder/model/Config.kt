/*
 * Data edited by the single-SKU inbound dialog: a header view of the goods, the optional filters
 * and the InboundGoodsOption being changed. The companion factories build it from a goods-list
 * model or from a row of an existing order; for an order row, an option is filled in from the
 * row's values and marked single_option. GoodsInfoModelWrap puts the header fields of both sources
 * into one shape, with fields a source lacks left null. Parcelling writes the whole Config as one
 * Gson JSON string and reads it back the same way, so every nested field must survive a Gson round
 * trip.
 */
package rs.dhb.manager.business.inboundOrder.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.rs.dhb.tools.okhttp.response.ColumnFieldModel
import com.rs.dhb.tools.okhttp.response.GoodsUnit
import com.rs.dhb.tools.okhttp.response.InboundDetailModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundGoodsOption
import java.io.Serializable

/** What the single-SKU dialog edits: the goods shown in its header, the filters for the header badge and the option. Parcelled as its JSON. */
class Config(
    var goods: GoodsInfoModelWrap,
    var extraData: InboundGoodsFiltersModel?,
    var goodsOption: InboundGoodsOption
) : Parcelable, Serializable {

    /** The goods as the inbound header shows it, whichever model it came from. */
    class GoodsInfoModelWrap(
        var goodsName: String? = null,
        var imageUrl: String? = null,
        var status: String? = null,
        var optionValue: String? = null,
        var tags: String? = null,
        var price: String? = null,
        var unit: String? = null,
        var isDel: Boolean? = null,
        var baseUnits: String? = null,
        var usableStock: String? = null,
        var realStock: String? = null,
        var unitsList: List<GoodsUnit>? = null,
        var fields: List<ColumnFieldModel>? = null,
        var headerData: InboundGoodsModel? = null
    ) : Serializable {
        /**
         * convert and fromGoodsModel are the same mapping; create also lets a cached option
         * override price and unit.
         */
        companion object {
            @JvmStatic
            fun convert(item: InboundGoodsModel): GoodsInfoModelWrap = GoodsInfoModelWrap(
                goodsName = item.goods_name,
                imageUrl = item.goods_picture_full_path,
                price = item.purchase_price,
                unit = item.unit_list?.firstOrNull { it.units_type == item.base_units }?.units_name ?: item.base_units,
                baseUnits = item.base_units,
                usableStock = item.available_number?.toString(),
                realStock = item.real_number?.toString(),
                unitsList = item.unit_list,
                fields = item.columns,
                headerData = item
            )

            @JvmStatic
            fun fromGoodsModel(goodsModel: InboundGoodsModel): GoodsInfoModelWrap = convert(goodsModel)

            /** The list row shows the price of the option's chosen unit when one is cached. */
            @JvmStatic
            fun create(item: InboundGoodsModel, option: InboundGoodsOption?): GoodsInfoModelWrap = convert(item).apply {
                // Only single-spec goods take the option's price and unit, and only the values
                // that are not null; multi-spec goods keep the purchase price and base unit.
                if (option != null && !item.isMulti()) {
                    option.warehousing_list_units_cost_price?.let { price = it }
                    option.warehousing_list_units_name?.let { unit = it }
                }
            }

            @JvmStatic
            fun fromListDetail(detail: InboundDetailModel.ListDetail): GoodsInfoModelWrap = GoodsInfoModelWrap(
                goodsName = detail.goods_name,
                imageUrl = detail.goods_picture ?: "",
                price = detail.purchase_price,
                unit = detail.warehousing_list_units_name,
                isDel = detail.goods_is_del,
                baseUnits = detail.unit_list?.firstOrNull { it.rate_number?.toDoubleOrNull() == 1.0 }?.units_name,
                unitsList = detail.unit_list
            )
        }
    }

    override fun describeContents() = 0

    /**
     * Only the JSON string goes into the parcel, so reading it back needs no field order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Config> {
            // Gson rebuilds the whole object tree from the string written in writeToParcel.
            override fun createFromParcel(source: Parcel): Config = Gson().fromJson(source.readString(), Config::class.java)
            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }

        // build is the same as create, with the goods-list model mapped through convert.
        @JvmStatic
        fun create(goods: InboundGoodsModel, filterModel: InboundGoodsFiltersModel?, option: InboundGoodsOption): Config =
            Config(GoodsInfoModelWrap.convert(goods), filterModel, option)

        @JvmStatic
        fun build(goods: InboundGoodsModel, filterModel: InboundGoodsFiltersModel?, option: InboundGoodsOption): Config =
            create(goods, filterModel, option)

        /** A detail row is edited through an option carrying the row's current values. */
        @JvmStatic
        fun create(detail: InboundDetailModel.ListDetail): Config = Config(
            GoodsInfoModelWrap.fromListDetail(detail), null,
            InboundGoodsOption().apply {
                goods_id = detail.goods_id
                goods_name = detail.goods_name
                options_id = detail.options_id
                options_name = detail.options_name
                warehousing_list_units = detail.warehousing_list_units
                warehousing_list_units_name = detail.warehousing_list_units_name
                warehousing_list_units_number = detail.warehousing_list_units_number
                warehousing_list_conversion_number = detail.warehousing_list_conversion_number
                warehousing_list_units_cost_price = detail.warehousing_list_units_cost_price
                remark = detail.remark
                // The option is marked single before the dialog edits it.
                single_option = true
            })
    }
}
