/*
 * Maps the type_id strings of inbound orders to enum entries, each carrying an icon drawable;
 * lookup is by exact string match.
 */
package rs.dhb.manager.business.inboundOrder.model

import androidx.annotation.DrawableRes
import com.rs.ipc.R

/** Inbound order types by type_id; the icon marks the ticket. */
enum class InboudTypeEnum(val typeId: String, @DrawableRes val icon: Int) {
    PURCHASE("1", R.drawable.toast_icon_succeed), RETURN("2", R.drawable.toast_icon_succeed), OTHER("3", R.drawable.toast_icon_succeed);

    companion object {
        /**
         * Null or unknown ids yield null.
         */
        fun fromTypeId(typeId: String?) = values().firstOrNull { it.typeId == typeId }
    }
}
