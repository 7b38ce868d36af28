/*
 * A bottom popup with a date-time wheel. onCreate sets the title and starts the wheel at the
 * parsed default, or at now if there is none. The wheel is bounded by the given limits or, failing
 * those, by library ranges built with yearOnFuture(-50) and yearOnFuture(10). Every wheel change
 * rewrites selected, and confirm passes that string to onConfirm before dismissing.
 */
package com.rs.dhb.view.datetime

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.util.TimeUtil
import java.util.Date
import java.util.GregorianCalendar

/**
 * 单个日期时间选择：从 defDatetime 起选，可限在 minDatetime..maxDatetime 之间，确定后以 yyyy-MM-dd HH:mm:ss 交回。
 */
class DHBDateTimeChoosePopup(
    context: Context,
    private val defDatetime: String?,
    private val mTitle: String,
    private val minDatetime: String? = null,
    private val maxDatetime: String? = null,
    private val onConfirm: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * Seeded in onCreate, so confirming without touching the wheel still returns the default,
     * formatted with TimeUtil.secondFormat.
     */
    private var selected: String = ""

    override fun getImplLayoutId() = R.layout.popup_date_time_choose

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = mTitle
        val def = parse(defDatetime) ?: Date()
        selected = TimeUtil.secondFormat.format(def)
        findViewById<DHBDateTimePickerView>(R.id.dateView).apply {
            setRange(
                parse(minDatetime)?.let { entity(it) } ?: DatimeEntity.yearOnFuture(-50),
                parse(maxDatetime)?.let { entity(it) } ?: DatimeEntity.yearOnFuture(10),
                entity(def)
            )
            // The wheel's month is 1-based and GregorianCalendar's is 0-based, hence month - 1;
            // for example, the wheel's March (3) becomes calendar month 2.
            setOnDatimeSelectedListener { year, month, day, hour, minute, second ->
                selected = TimeUtil.secondFormat.format(GregorianCalendar(year, month - 1, day, hour, minute, second).time)
            }
        }
        findViewById<View>(R.id.cancleTv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirmTv).setOnClickListener {
            onConfirm(selected)
            dismiss()
        }
    }

    /**
     * Null or empty input gives null, so each caller falls back to its own default (now, or a
     * library range end); any other string goes to TimeUtil.parseDateTime.
     */
    private fun parse(datetime: String?): Date? = if (datetime.isNullOrEmpty()) null else TimeUtil.parseDateTime(datetime)

    /**
     * Splits one Date into the wheel's date part and time part, both taken from the same instant.
     */
    private fun entity(date: Date) = DatimeEntity().apply {
        this.date = DateEntity.target(date)
        this.time = TimeEntity.target(date)
    }

    fun showPopup(): BasePopupView = XPopup.Builder(context).asCustom(this).show()

    fun showChoosePopup(): BasePopupView = showPopup()
}
