/*
 * Shows a bottom popup with a date wheel and keeps the chosen day as a string formatted by
 * TimeUtil.dateFormat, which the confirm button passes to onConfirm. onCreate fills an empty value
 * with today, wires the cancel and confirm buttons, and limits the wheel to fifty years back
 * through ten years ahead, starting at the stored date. Every wheel change rewrites the string, so
 * confirm returns the last day picked.
 */
package com.rs.dhb.view.datetime

import android.content.Context
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.util.TimeUtil
import kotlinx.android.synthetic.main.popup_date_choose.view.*
import java.util.GregorianCalendar

class DHBDateSelectPopup(
    context: Context,
    private var defaultDateTime: String,
    var onConfirm: (dateTime: String?) -> Unit
) : BottomPopupView(context) {

    private fun getDefaultStartDate() = if (defaultDateTime == null) {
        DateEntity.today()
    } else {
        DateEntity.target(TimeUtil.dateFormat.parse(defaultDateTime))
    }

    private fun updateSelectDate(calendar: GregorianCalendar) {
        defaultDateTime = TimeUtil.dateFormat.format(calendar.time)
    }

    override fun onCreate() {
        super.onCreate()
        // Fill the value before setRange runs, because getDefaultStartDate parses the stored
        // string to place the wheel.
        if (defaultDateTime.isEmpty()) {
            updateSelectDate(GregorianCalendar())
        }
        tvCancel.setOnClickListener { dismiss() }
        confirmTv.setOnClickListener {
            onConfirm(defaultDateTime)
            dismiss()
        }
        dateView.setRange(
            DateEntity.yearOnFuture(-50),
            DateEntity.yearOnFuture(10),
            getDefaultStartDate()
        )
        // GregorianCalendar months start at zero, so wheel month 3 becomes 2, which is still
        // March.
        dateView.setOnDateSelectedListener { year, month, day ->
            updateSelectDate(GregorianCalendar(year, month - 1, day))
        }
    }

    override fun getImplLayoutId() = R.layout.popup_date_choose
}
