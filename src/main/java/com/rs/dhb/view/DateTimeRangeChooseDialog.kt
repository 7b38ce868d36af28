/*
 * Bottom-sheet popup that lets the user pick a start and an end date-time with one shared wheel,
 * then hands both strings back through onConfirm. Two tappable labels choose which end the wheel
 * edits: tapping one sets isCheckStartTime, reloads the wheel with that end's stored value and
 * restyles both labels. Each wheel change is formatted with TimeUtil.dateFormat and written into
 * whichever of startTime or endTime is active, and into its label. Confirm passes the current
 * pair, with endTime possibly still null, and then dismisses; showPopup displays the popup.
 */
package com.rs.dhb.view

import android.content.Context
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.rs.dhb.utils.CommonUtil
import com.zenvidex.dhbplugin.util.TimeUtil
import java.util.GregorianCalendar

/**
 * startTime defaults to the current moment in TimeUtil.dateFormat, while defaultEndDate has no
 * default and may be null, meaning no end has been chosen yet.
 */
class DateTimeRangeChooseDialog(
    context: Context,
    defaultStartDate: String = TimeUtil.formatNow(TimeUtil.dateFormat),
    defaultEndDate: String?,
    private val title: String = "下单时间",
    private val onConfirm: (startTime: String, endTime: String?) -> Unit
) : BottomPopupView(context) {
    //选择的开始时间
    private var startTime: String = defaultStartDate

    //选择的结束时间
    private var endTime: String? = defaultEndDate

    //是否选中开始时间
    var isCheckStartTime: Boolean = true


    /**
     * Converts endTime into a wheel value; when no end has been picked it falls back to the
     * current date-time so the wheel still has a position.
     */
    private fun getDefaultEndDate(): DatimeEntity {
        var date = endTime
        if (date == null) return DatimeEntity.now()
        // Parsing throws if the stored string does not match TimeUtil.dateFormat, so every
        // stored value must be written in that same format.
        val par = TimeUtil.dateFormat.parse(date)
        var dateTimeEntity = DatimeEntity()
        dateTimeEntity.date = DateEntity.target(par)
        dateTimeEntity.time = TimeEntity.target(par)
        return dateTimeEntity
    }

    /**
     * startTime is non-null, so unlike the end value there is no fallback here, and it follows the
     * same format rule.
     */
    private fun getDefaultStartDate(): DatimeEntity {
        var date = TimeUtil.dateFormat.parse(startTime)
        var dateTimeEntity = DatimeEntity()
        dateTimeEntity.date = DateEntity.target(date)
        dateTimeEntity.time = TimeEntity.target(date)
        return dateTimeEntity
    }

    interface OnConfirmClickListener {
        fun confirm(startTime: String, endTime: String?)
    }

    /**
     * 刷新开始/结束时间的选中样式
     */
    private fun refreshTimeViews(
    ) {
        // Exactly one label is styled as selected, since the end label takes the negation of the
        // start flag.
        updateCheckState(isCheckStartTime, findViewById(R.id.tvStartTime))
        updateCheckState(!isCheckStartTime, findViewById(R.id.tvEndTime))
    }

    /**
     * 设置时间控件的选中/未选中样式
     */
    private fun updateCheckState(checked: Boolean, shapeTextView: ShapeTextView) {
        if (checked) {
            //选中状态
            shapeTextView.setTextColor(resources.getColor(R.color.color_FF3487ED))
            shapeTextView.shapeDrawableBuilder.setSolidColor(resources.getColor(R.color.color_e8f3ff))
                .setStrokeColor(resources.getColor(R.color.color_FF3487ED)).setStrokeWidth(
                    CommonUtil.getDimens(R.dimen.dimen_2_dip)
                ).intoBackground()
        } else {
            //未选中状态
            shapeTextView.setTextColor(resources.getColor(R.color.color_black_333333))
            // Stroke width 0 removes the outline that the selected style adds, so switching back
            // leaves only the grey fill.
            shapeTextView.shapeDrawableBuilder.setSolidColor(resources.getColor(R.color.color_f5f5f5))
                .setStrokeWidth(0)
                .intoBackground()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_date_time_range_choose
    }


    override fun onCreate() {
        super.onCreate()
        val dateView: DatimeWheelLayout = findViewById(R.id.dateView)
        val startYear = DatimeEntity.yearOnFuture(-50)
        val endYear = DatimeEntity.yearOnFuture(10)
        //初始化值
        dateView.setRange(startYear, endYear, getDefaultStartDate())
        //初始化时间选中情况
        refreshTimeViews()
        //选中的时间
        findViewById<TextView>(R.id.tvStartTime).text = startTime
        // A null endTime leaves the end label empty.
        findViewById<TextView>(R.id.tvEndTime).text = endTime

        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.confirmTv).setOnClickListener {
            // The callback runs before dismiss and receives the last written values; endTime stays
            // null if the end label was never edited.
            onConfirm.invoke(startTime, endTime)
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvStartTime).setOnClickListener {
            isCheckStartTime = true
            // Reloading the wheel from the stored value keeps it in step with this label after the
            // other end was being edited.
            dateView.setDefaultValue(getDefaultStartDate())
            refreshTimeViews()
        }
        findViewById<ShapeTextView>(R.id.tvEndTime).setOnClickListener {
            isCheckStartTime = false
            dateView.setDefaultValue(getDefaultEndDate())
            refreshTimeViews()
        }
        //选中事件通知告知
        dateView.setOnDatimeSelectedListener { year, month, day, hour, minute, second ->
            val currentCalendar =
                GregorianCalendar(
                    year,
                    month - 1,
                    day,
                    hour,
                    minute
                )
            // Calendar months are zero-based, so month - 1 above maps wheel month 3 to index 2
            // (March); the wheel's second value is not passed, so seconds come out as zero.
            val time = currentCalendar.time
            val formatTime = TimeUtil.formatDate(time, TimeUtil.dateFormat)
            // The flag decides which end this wheel change belongs to.
            if (isCheckStartTime) {
                startTime = formatTime
                findViewById<ShapeTextView>(R.id.tvStartTime).text = startTime
            } else {
                endTime = formatTime
                findViewById<ShapeTextView>(R.id.tvEndTime).text = endTime
            }

        }
    }

    /**
     * 显示弹框
     */
    fun showPopup(): BasePopupView {
        // Wraps this popup in an XPopup builder and shows it; the returned view lets the caller
        // dismiss it later.
        return XPopup.Builder(context).asCustom(this).show()
    }


}
