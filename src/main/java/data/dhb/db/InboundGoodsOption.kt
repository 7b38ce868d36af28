/*
 * Sugar ORM entity for one goods line, built by one of two factories: one for a goods taken as a
 * whole, one for a single spec of a multi-spec goods. Both factories go through create, which
 * stamps the account key and builds full_id from it. fillUnit can later swap the unit. The two
 * derived quantities read the stored number text and conversion text. The row travels between
 * screens as a single Gson JSON string.
 */
package data.dhb.db

import com.rs.dhb.tools.okhttp.response.GoodsUnit
import android.os.Parcel
import android.os.Parcelable
import app.inbound.confirm.InboundConfirmHelper
import com.google.gson.Gson
import com.orm.SugarRecord
import com.orm.dsl.Column
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.SecondOption
import com.zenvidex.dhbplugin.number.NumberUtils
import java.io.Serializable

/** One goods spec of the inbound order being built, stored per account until submitted. Parcelled as its JSON. */
class InboundGoodsOption : SugarRecord(), Parcelable, Serializable {
    @field:Column(name = "full_id")
    var full_id: String? = null
    @field:Column(name = "user_id")
    var user_id: String? = null
    @field:Column(name = "goods_id")
    var goods_id: String? = null
    var goods_name: String? = null
    @field:Column(name = "options_id")
    var options_id: String? = null
    var options_name: String? = null
    var warehousing_list_units: String? = null
    var warehousing_list_units_name: String? = null
    var warehousing_list_units_number: String? = null
    /**
     * Defaults to "1" so that a line with no unit chosen converts one to one.
     */
    var warehousing_list_conversion_number: String? = "1"
    var warehousing_list_units_cost_price: String? = null
    var remark: String? = null
    var single_option: Boolean = false

    /** Created for a goods without specs (see [newInstanceWithItem]). */
    fun isSingleOption() = single_option

    /** Switches the counted unit; the unit's purchase price, when it has one, becomes the cost price. */
    fun fillUnit(unit: GoodsUnit) {
        warehousing_list_units = unit.units_type
        warehousing_list_units_name = unit.units_name
        // A unit without rate_number resets the conversion to "1". A unit without purchase_price
        // keeps the previous cost price.
        warehousing_list_conversion_number = unit.rate_number ?: "1"
        unit.purchase_price?.let { warehousing_list_units_cost_price = it }
    }

    /** Quantity in the chosen unit. */
    val inboundNum: Double
        get() = NumberUtils.parseDouble(warehousing_list_units_number)

    /** Quantity in base units. */
    val baseUnitNumber: Double
        get() = NumberUtils.safeMultiplyStrings(warehousing_list_units_number, warehousing_list_conversion_number)

    override fun describeContents() = 0

    /**
     * The whole object goes out as a single string, and Gson serializes inherited fields too.
     * createFromParcel must therefore read back exactly that one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboundGoodsOption> {
            override fun createFromParcel(source: Parcel): InboundGoodsOption =
                Gson().fromJson(source.readString(), InboundGoodsOption::class.java)

            override fun newArray(size: Int): Array<InboundGoodsOption?> = arrayOfNulls(size)
        }

        private fun create(goodsId: String?, optionsId: String?): InboundGoodsOption = InboundGoodsOption().apply {
            user_id = InboundConfirmHelper.getAccountKey()
            goods_id = goodsId
            options_id = optionsId
            // A null prints as "null" in the template: account "u1", goods "g7" and no spec give
            // "u1|g7|null".
            full_id = "$user_id|$goodsId|$optionsId"
        }

        /** A single-spec goods, counted in its base unit at its purchase price. */
        @JvmStatic
        fun newInstanceWithItem(goods: InboundGoodsModel): InboundGoodsOption = create(goods.goods_id, goods.options_id).apply {
            goods_name = goods.goods_name
            single_option = !goods.isMulti()
            // The base unit is the first unit whose type equals the goods' base_units or the
            // literal "base_units". With no match, the type falls back to base_units, the name
            // stays null and the rate is "1".
            val base = goods.unit_list?.firstOrNull { it.units_type == goods.base_units || it.units_type == "base_units" }
            warehousing_list_units = base?.units_type ?: goods.base_units
            warehousing_list_units_name = base?.units_name
            warehousing_list_conversion_number = base?.rate_number ?: "1"
            warehousing_list_units_cost_price = goods.purchase_price
        }

        /** One spec of a multi-spec goods; the spec's id is its full id. */
        @JvmStatic
        fun newInstanceWithSecondOption(option: SecondOption, goodsName: String?): InboundGoodsOption = create(null, option.options_id).apply {
            goods_name = goodsName
            options_name = option.options_name
            warehousing_list_units_cost_price = option.purchase_price
        }
    }
}
