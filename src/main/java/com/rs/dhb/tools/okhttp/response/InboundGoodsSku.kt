/*
 * Holds a multi-spec goods' first-level specs and, keyed by first-level id, the spec lists under
 * each. The whole object crosses a parcel as one Gson JSON string, and Gson rebuilds the map and
 * lists from their declared element types.
 */
package com.rs.dhb.tools.okhttp.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.rs.dhb.tools.okhttp.response.Option
import com.rs.dhb.tools.okhttp.response.SecondOption
import java.io.Serializable

/** The specs of a multi-spec goods: first-level specs and, by first-level id, the specs under each. Parcelled as its JSON. */
data class InboundGoodsSku(
    var first_option: MutableList<Option>? = null,
    var second_option: MutableMap<String, MutableList<SecondOption>>? = null
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<InboundGoodsSku> {
        override fun createFromParcel(source: Parcel): InboundGoodsSku =
            Gson().fromJson(source.readString(), InboundGoodsSku::class.java)

        override fun newArray(size: Int): Array<InboundGoodsSku?> = arrayOfNulls(size)
    }
}
