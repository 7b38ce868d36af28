/*
 * Lists the shipment records of one out-stock order together with the logistics companies it can
 * ship with. A record passes between screens through a parcel as one Gson JSON string. Because
 * goods_list is typed Any?, its items come back from that round trip as Gson's generic maps,
 * lists, strings or numbers, not as model objects.
 */
package com.rs.dhb.tools.okhttp.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The shipment records of one out-stock order, and the logistics companies to ship with. */
data class OutStockDetailRecordList(
    var list: List<WaitToOutStock>? = null,
    var list_logistics: List<LogisticsModel>? = null
) {
    /** One shipment record; functions are the action codes the server allows on it. Parcelled as its JSON. */
    data class WaitToOutStock(
        var ships_id: String = "",
        var ships_num: String? = null,
        var status: String? = null,
        var status_name: String? = null,
        var stock_name: String? = null,
        var ships_time: String? = null,
        var ships_date: String? = null,
        var logistics_id: String? = null,
        var logistics_name: String? = null,
        var express_num: String? = null,
        var remark: String? = null,
        var goods_list: List<Any?>? = null,
        var functions: List<String>? = null
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

        /**
         * The companion's name makes it the static CREATOR field the parcel framework requires.
         */
        companion object CREATOR : Parcelable.Creator<WaitToOutStock> {
            override fun createFromParcel(source: Parcel): WaitToOutStock =
                Gson().fromJson(source.readString(), WaitToOutStock::class.java)

            override fun newArray(size: Int): Array<WaitToOutStock?> = arrayOfNulls(size)
        }
    }
}
