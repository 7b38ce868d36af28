/*
 * Bottom popup with a date wheel that starts at defaultDate, or at today, and returns the picked
 * date as year, month and day with two-digit month and day, joined by defaultDateSplite.
 */
package com.rs.dhb.dialog

import android.content.Context
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import kotlinx.android.synthetic.main.layout_common_date.view.*

class DHBCommonDateDialog(context: Context, var defaultDate: String?, var defaultDateSplite: String) : BottomPopupView(context) {
    var listener: OnConfirmClickListener? = null

    override fun getImplLayoutId() = R.layout.layout_common_date

    override fun onCreate() {
        super.onCreate()

        dateView.setDefaultValue(defaultDateEntity())
        tvCancel.setOnClickListener {
            dismiss()
        }
        confirmTv.setOnClickListener {
            // For example, month 3 becomes "03" and day 12 stays "12"; with separator "-" the
            // result reads year-03-12.
            val year = padTwoDigits(dateView.selectedYear)
            val month = padTwoDigits(dateView.selectedMonth)
            val day = padTwoDigits(dateView.selectedDay)
            listener?.onDateConfirmed(year + defaultDateSplite + month + defaultDateSplite + day)
            dismiss()
        }
    }

    // Single digits get a leading zero and longer values are kept; 0 itself starts with "0" and
    // comes back as "0".
    private fun padTwoDigits(value: Int): String {
        val valStr = "$value"
        if (valStr.startsWith("0")) return valStr
        if (valStr.length == 1) return "0$valStr"
        return valStr
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        this.listener = listener;
    }

    interface OnConfirmClickListener {
        fun onDateConfirmed(date: String)
    }


    // defaultDate must split into exactly three numeric parts in year, month, day order; a
    // non-numeric part makes toInt throw NumberFormatException.
    private fun defaultDateEntity(): DateEntity {
        val defaultDate = defaultDate
        if (defaultDate != null) {
            val array = defaultDate.split(defaultDateSplite)
            // Any other part count, like a missing or different separator, falls back to today.
            if (array.size == 3) {
                return DateEntity.target(array[0].toInt(), array[1].toInt(), array[2].toInt())
            }
        }
        return DateEntity.today()
    }
}
