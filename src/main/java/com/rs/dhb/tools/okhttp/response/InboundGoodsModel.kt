/*
 * Describes a goods offered for an inbound order. Like the other response models, it is parcelled
 * as a single Gson JSON string and read back by CREATOR. Stock counts are doubles, while price and
 * unit fields stay strings as received.
 */
package com.rs.dhb.tools.okhttp.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/** A goods of the stock list, as offered for an inbound order. Parcelled as its JSON. */
data class InboundGoodsModel(
    var goods_id: String? = null,
    var goods_name: String? = null,
    var goods_num: String? = null,
    var goods_picture_full_path: String? = null,
    var is_multi: String? = null,
    var options_id: String? = null,
    var base_units: String? = null,
    var purchase_price: String? = null,
    var available_number: Double? = null,
    var real_number: Double? = null,
    var unit_list: List<GoodsUnit>? = null,
    var columns: List<ColumnFieldModel>? = null
) : Parcelable, Serializable {
    /**
     * Only the exact string "T" counts as multi-spec; null or any other value gives false.
     */
    fun isMulti() = "T" == is_multi

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<InboundGoodsModel> {
        override fun createFromParcel(source: Parcel): InboundGoodsModel =
            Gson().fromJson(source.readString(), InboundGoodsModel::class.java)

        override fun newArray(size: Int): Array<InboundGoodsModel?> = arrayOfNulls(size)
    }
}
