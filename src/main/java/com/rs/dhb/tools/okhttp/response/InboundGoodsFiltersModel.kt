/*
 * Carries the stock list's goods filter choices between screens. writeToParcel flattens the whole
 * object to one Gson JSON string, and CREATOR rebuilds it from that string. Any field Gson can
 * serialize therefore crosses the parcel without per-field code, and a new field needs no parcel
 * change.
 */
package com.rs.dhb.tools.okhttp.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/** The goods filters of the stock list (brand, goods type, shelf state, translation state, split type). Parcelled as its JSON. */
data class InboundGoodsFiltersModel(
    var brand: List<IdName>? = null,
    var goods_type: List<KeyValue>? = null,
    var putaway: List<DHBOptionModel>? = null,
    var translation: List<DHBOptionModel>? = null,
    var split_type: List<IdName>? = null
) : Parcelable, Serializable {
    data class IdName(var id: String? = null, var name: String? = null) : Serializable
    data class KeyValue(var key: String? = null, var value: String? = null) : Serializable

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<InboundGoodsFiltersModel> {
        override fun createFromParcel(source: Parcel): InboundGoodsFiltersModel =
            Gson().fromJson(source.readString(), InboundGoodsFiltersModel::class.java)

        override fun newArray(size: Int): Array<InboundGoodsFiltersModel?> = arrayOfNulls(size)
    }
}
