/*
 * Shows a bottom popup with a date-and-time wheel accurate to the second, using the same flow as
 * the date-only popup. The stored string is the shared state: onCreate fills it with the current
 * moment when empty and parses it to place the wheel. Each wheel change rewrites it, and confirm
 * passes it to onConfirm before dismissing.
 */
package com.rs.dhb.view.datetime

import android.content.Context
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.util.TimeUtil
import kotlinx.android.synthetic.main.popup_date_time_choose.view.*
import java.util.GregorianCalendar

class DHBDatetimeSelectPopup(
    context: Context,
    var defaultDateTime: String,
    var onConfirm: (dateTime: String?) -> Unit
) : BottomPopupView(context) {

    /**
     * Builds the wheel's start value from the stored string, using one parsed Date for both the
     * date part and the time part.
     */
    private fun getDefaultStartDate(): DatimeEntity {
        // Fall back to the date-only format when the value cannot be parsed with seconds
        val date = try {
            TimeUtil.secondFormat.parse(defaultDateTime)
        } catch (e: Exception) {
            TimeUtil.dateFormat.parse(defaultDateTime)
        }
        return DatimeEntity().apply {
            this.date = DateEntity.target(date)
            this.time = TimeEntity.target(date)
        }
    }

    /**
     * Once the string has been filled or the wheel has moved, it is in secondFormat, even if the
     * caller passed a date-only value.
     */
    private fun updateSelectDate(calendar: GregorianCalendar) {
        defaultDateTime = TimeUtil.secondFormat.format(calendar.time)
    }

    override fun onCreate() {
        super.onCreate()
        // Fill the value before setRange, because getDefaultStartDate parses the stored string.
        if (defaultDateTime.isEmpty()) {
            updateSelectDate(GregorianCalendar())
        }
        cancleTv.setOnClickListener { dismiss() }
        confirmTv.setOnClickListener {
            onConfirm(defaultDateTime)
            dismiss()
        }
        dateView.setRange(
            DatimeEntity.yearOnFuture(-50),
            DatimeEntity.yearOnFuture(10),
            getDefaultStartDate()
        )
        // Only the month is shifted down by one for GregorianCalendar's zero-based months; hour,
        // minute and second pass through unchanged.
        dateView.setOnDatimeSelectedListener { year, month, day, hour, minute, second ->
            updateSelectDate(GregorianCalendar(year, month - 1, day, hour, minute, second))
        }
    }

    override fun getImplLayoutId() = R.layout.popup_date_time_choose
}
