/*
 * Bundles a goods item, one SKU, an optional filter model and a list of options, and declares both
 * Parcelable and Serializable. writeToParcel writes these fields in a fixed sequence with no field
 * markers. createFromParcel reads them back in exactly that sequence, so the two methods must
 * change together.
 */
package rs.dhb.manager.business.inboundOrder.model

import android.os.Parcel
import android.os.Parcelable
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundGoodsOption
import java.io.Serializable
import com.rs.dhb.tools.okhttp.response.InboundGoodsSku

data class MultiSkuDialogConfig(
    var item: InboundGoodsModel,
    var sku: InboundGoodsSku,
    var filterModel: InboundGoodsFiltersModel? = null,
    var mOption: MutableList<InboundGoodsOption>
) :
    Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Goods is written first, then the SKU; the reader expects them at these positions, so
            // reordering them would misalign every later field.
            item.writeToParcel(this, flags)
            sku.writeToParcel(this, flags)
            // a leading flag marks whether the optional filter model follows
            filterModel.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }

            // The option count comes before the options so the reader knows how many to create; an
            // empty list writes only 0.
            writeInt(mOption.size)
            mOption.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR :
        Parcelable.Creator<MultiSkuDialogConfig> {

        override fun createFromParcel(parcel: Parcel): MultiSkuDialogConfig {
            parcel.run {
                val goods = InboundGoodsModel.CREATOR.createFromParcel(this)
                val sku = InboundGoodsSku.CREATOR.createFromParcel(this)
                val filters = if (readInt() == 0) {
                    null
                } else {
                    InboundGoodsFiltersModel.CREATOR.createFromParcel(this)
                }
                val size = readInt()
                // The stored count sets how many options are read back. For example, a count of 3
                // reads three options one after another.
                val options = ArrayList<InboundGoodsOption>(size)
                repeat(size) {
                    options.add(InboundGoodsOption.CREATOR.createFromParcel(parcel))
                }

                return MultiSkuDialogConfig(goods, sku, filters, options)
            }
        }

        override fun newArray(size: Int): Array<MultiSkuDialogConfig?> {
            return arrayOfNulls(size)
        }
    }
}
