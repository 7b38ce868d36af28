/*
 * Shows a bottom sheet where the user picks one business type and a time range, either from a grid
 * of preset ranges or from custom start and end fields, and hands the result to a callback on
 * confirm. RangeType.buildTimePairMap computes every preset's boundaries from the system clock as
 * "yyyy-MM-dd HH:mm:ss" strings, and findRangeType maps a start/end pair back to the preset with
 * those exact boundaries. The two adapters' selectItems sets hold the selection state: init seeds
 * them before any view exists, and onCreate builds the views and wires the clicks. Picking a
 * preset removes the highlight from the custom fields, and tapping a custom field clears the
 * preset selection. The fields show minutes only; getStartTime and getEndTime turn them back into
 * full seconds strings.
 */
package com.rs.dhb.view.datetime

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.zenvidex.dhbplugin.datetime.DateTimeUtil
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import rs.dhb.manager.view.itemdecoration.GridSpacingItemDecoration

/**
 * onConfirm receives the selected business type or null, the preset range or null when custom
 * times were used, and the start and end strings.
 */
class DHBDateTimeRangeSelBizPopup(
        context: Context,
        private val bizTypes: List<DHBOptionModel> = mutableListOf(),
        private val initData: InitData,
        private val title: String = "选择时间",
        private val onConfirm: (DHBOptionModel?, RangeType?, String, String) -> Unit) : BottomPopupView(context) {
    /**
     * Initial state. A null rangeTypeSel opens the popup with the custom start/end fields
     * highlighted instead of a preset.
     */
    data class InitData(val bizTypeSel: DHBOptionModel? = null,
                        val rangeTypeSel: RangeType?,
                        val startTime: String,
                        val endTim: String)

    /**
     * The declaration order sets both the order of the preset grid and the order in which
     * findRangeType tries each preset.
     */
    enum class RangeType(val text: String) {
        LAST_30_DAYS("最近30天"),
        THIS_DAY("今日"),
        LAST_DAY("昨日"),
        THIS_MONTH("本月"),
        THIS_QUARTER("本季"),
        THIS_YEAR("本年");

        /**
         * The !! holds for the default map because buildTimePairMap fills all six entries. Passing
         * one shared map lets a caller compare every preset against a single reading of the clock.
         */
        fun getTimePair(timePairMap: Map<RangeType, Pair<String, String>> = buildTimePairMap()): Pair<String, String> {
            return timePairMap[this]!!
        }

        companion object {
            /**
             * Returns the first preset whose boundaries, computed now, equal both parsed inputs
             * exactly; for example, today 00:00:00 to today 23:59:59 fails LAST_30_DAYS on the
             * start and matches THIS_DAY. Any non-matching pair, or a null input, yields null.
             */
            fun findRangeType(startTimeStr: String?, endTimeStr: String?): RangeType? {
                if (startTimeStr == null || endTimeStr == null) {
                    return null
                }
                val parseStartTime = DateTimeUtil.parseLocalDateTime(startTimeStr)
                val parseEndTime = DateTimeUtil.parseLocalDateTime(endTimeStr)
                // The map is built once so that every preset in the loop uses the same current
                // time.
                val timePairMap = buildTimePairMap()
                for (rangeType in values()) {
                    val (start, end) = rangeType.getTimePair(timePairMap)
                    val startTime = DateTimeUtil.parseLocalDateTime(start)
                    val endTime = DateTimeUtil.parseLocalDateTime(end)
                    // Equality is to the second, so an end time must land on second 59 to match
                    // any preset end.
                    val isSelect = parseStartTime!!.isEqual(startTime) && parseEndTime!!.isEqual(endTime)
                    if (isSelect) {
                        return rangeType
                    }
                }
                return null
            }

            fun buildTimePairMap(): MutableMap<RangeType, Pair<String, String>> {
                val map: MutableMap<RangeType, Pair<String, String>> = mutableMapOf()
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // Everything below derives from this one reading of the clock in the device's
                // default zone.
                val nowTime = LocalDateTime.now(ZoneId.systemDefault())
                val todayStartTime = nowTime.toLocalDate().atStartOfDay()
                //最近30天
                val thirtyDayStartTime = nowTime.minusDays(30).toLocalDate().atStartOfDay()
                // nowTime's nanoseconds carry over here, but the formatter drops them, so the
                // string ends exactly in 23:59:59.
                val todayEndTime = nowTime.withHour(23).withMinute(59).withSecond(59)
                //昨日
                val yesterdayStartTime = todayStartTime.minusDays(1)
                val yesterdayEndTime = yesterdayStartTime.withHour(23).withMinute(59).withSecond(59)
                //本月
                val monthStartTime = nowTime.with(TemporalAdjusters.firstDayOfMonth()).toLocalDate().atStartOfDay()
                // lastDayOfMonth handles months of 28 to 31 days.
                val monthEndTime = nowTime.with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59)
                //本季
                val quarterStartTime = when (nowTime.month.value) {
                    in 1..3 -> {
                        // withMonth may clamp a day that the target month lacks, and
                        // firstDayOfMonth then resets the day to 1 anyway.
                        nowTime.withMonth(1).with(TemporalAdjusters.firstDayOfMonth())
                    }
                    in 4..6 -> {
                        nowTime.withMonth(4).with(TemporalAdjusters.firstDayOfMonth())
                    }
                    in 7..9 -> {
                        nowTime.withMonth(7).with(TemporalAdjusters.firstDayOfMonth())
                    }
                    else -> {
                        nowTime.withMonth(10).with(TemporalAdjusters.firstDayOfMonth())
                    }
                }.toLocalDate().atStartOfDay()
                // The when maps months 1-3, 4-6, 7-9 and 10-12 to the first month of their
                // quarter. May gives April 1 00:00:00; adding three months and removing one
                // nanosecond gives June 30 23:59:59.999999999, which formats as 23:59:59.
                val quarterEndTime: LocalDateTime = quarterStartTime.plusMonths(3).minusNanos(1)

                //本年
                val yearStartTime = nowTime.with(TemporalAdjusters.firstDayOfYear()).toLocalDate().atStartOfDay()
                val yearEndTime = nowTime.with(TemporalAdjusters.lastDayOfYear()).withHour(23).withMinute(59).withSecond(59)
                // All six enum constants get an entry here, which getTimePair's !! depends on.
                map[LAST_30_DAYS] = Pair(thirtyDayStartTime.format(formatter), todayEndTime.format(formatter))
                map[THIS_DAY] = Pair(todayStartTime.format(formatter), todayEndTime.format(formatter))
                map[LAST_DAY] = Pair(yesterdayStartTime.format(formatter), yesterdayEndTime.format(formatter))
                map[THIS_MONTH] = Pair(monthStartTime.format(formatter), monthEndTime.format(formatter))
                map[THIS_QUARTER] = Pair(quarterStartTime.format(formatter), quarterEndTime.format(formatter))
                map[THIS_YEAR] = Pair(yearStartTime.format(formatter), yearEndTime.format(formatter))

                return map
            }
        }
    }

    private val rangeTypes = RangeType.values().toList()
    /**
     * Assigned only in onCreate, so the time getters and setters must not run before the view is
     * created.
     */
    private lateinit var binding: Binding
    private val mAdapter = TypeAdapter()
    private val mRangeAdapter = RangeAdapter()

    /**
     * Runs before onCreate, so it only seeds the selection sets and touches no views.
     */
    init {
        mAdapter.selectItems.clear()
        // With no initial business type, the first one is selected. An empty list with no
        // initial business type leaves the type grid with nothing selected.
        (initData.bizTypeSel ?: bizTypes.firstOrNull())?.let { mAdapter.selectItems.add(it) }
        // With no initial preset, the range set stays empty and onCreate later highlights the
        // custom fields.
        if (initData.rangeTypeSel != null) {
            mRangeAdapter.selectItems.clear()
            mRangeAdapter.selectItems.add(initData.rangeTypeSel)
        }
    }

    /**
     * binding must be created first, because every setter and getter below reads its views.
     */
    override fun onCreate() {
        super.onCreate()
        binding = Binding()
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // The range type is null whenever a custom field was tapped after the last preset
            // pick, because clearRangeTypeSel empties that set.
            onConfirm(mAdapter.selectItems.firstOrNull(), mRangeAdapter.selectItems.firstOrNull(),
                    getStartTime(), getEndTime())
            dismiss()
        }
        binding.recyclerType.apply {
            // Business types are laid out in two columns.
            layoutManager = DHBGridLayoutManager(context, 2)
            adapter = mAdapter
        }
        mAdapter.setNewData(bizTypes)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectItem(position)
        }
        binding.recyclerRangeType.apply {
            layoutManager = DHBGridLayoutManager(context)
            adapter = mRangeAdapter
        }
        mRangeAdapter.setNewData(rangeTypes)
        // A preset tap removes the custom highlight, selects the preset and writes its boundaries
        // into the fields, which show minutes only.
        mRangeAdapter.setOnItemClickListener { adapter, view, position ->
            resetCusRangeChecked(false)
            mRangeAdapter.selectItem(position)
            val data = adapter.data[position] as RangeType
            val (startTime, endTime) = data.getTimePair()
            setStartTime(startTime)
            setEndTime(endTime)
        }
        // The start field is filled from the initial data. Tapping it clears the preset because a
        // hand-picked time may no longer match that preset.
        binding.tvStart.let { tvStart ->
            setStartTime(initData.startTime)
            tvStart.setOnClickListener {
                clearRangeTypeSel()
                setChecked(tvStart, true)
                // The current end is passed as the upper bound, and the picked value is written
                // back through setStartTime.
                DHBDateTimeChoosePopup(
                        context = tvStart.context,
                        defDatetime = getStartTime(),
                        mTitle = tvStart.context.getString(R.string.start_datetime),
                        maxDatetime = getEndTime()
                ) { setStartTime(it) }.showPopup()
            }
        }
        binding.tvEnd.let { tvEnd ->
            setEndTime(initData.endTim)
            tvEnd.setOnClickListener {
                clearRangeTypeSel()
                setChecked(tvEnd, true)
                // The current start is passed as the lower bound, mirroring the start picker.
                DHBDateTimeChoosePopup(
                        context = tvEnd.context,
                        defDatetime = getEndTime(),
                        mTitle = tvEnd.context.getString(R.string.end_datetime),
                        minDatetime = getStartTime()
                ) { setEndTime(it) }.showPopup()
            }
        }
        // With no preset selected after init, the custom fields start out highlighted.
        if (mRangeAdapter.selectItems.isEmpty()) {
            resetCusRangeChecked(true)
        }
    }

    fun showPopup(): BasePopupView {
        return XPopup.Builder(context).asCustom(this).show()
    }

    /**
     * A full notify is needed so that convert repaints the previously selected cell as unselected.
     */
    private fun clearRangeTypeSel() {
        mRangeAdapter.selectItems.clear()
        mRangeAdapter.notifyDataSetChanged()
    }

    /**
     * Converts the minute-precision field text into the seconds format, falling back to an empty
     * string when reformat returns null.
     */
    private fun getStartTime(): String {
        return DateTimeUtil.reformat(binding.tvStart.text.toString(), "yyyy-MM-dd HH:mm:ss")
                ?: ""
    }

    /**
     * The seconds are forced to 59, so "23:59" becomes "23:59:59". That matches the preset end
     * strings exactly, which lets findRangeType recognise a preset after this round trip.
     */
    private fun getEndTime(): String {
        val localDateTime = DateTimeUtil.parseLocalDateTime(binding.tvEnd.text.toString())
        return localDateTime?.withSecond(59)?.let { DateTimeUtil.format(it, "yyyy-MM-dd HH:mm:ss") }
                ?: ""
    }

    /**
     * The fields show minute precision; seconds are restored by the getters.
     */
    private fun setStartTime(time: String?) {
        binding.tvStart.text = DateTimeUtil.reformat(time, "yyyy-MM-dd HH:mm")
    }

    private fun setEndTime(time: String?) {
        binding.tvEnd.text = DateTimeUtil.reformat(time, "yyyy-MM-dd HH:mm")
    }

    private fun resetCusRangeChecked(checked: Boolean) {
        setChecked(binding.tvStart, checked)
        setChecked(binding.tvEnd, checked)
    }

    /**
     * Uses the same selected and unselected styling as CommonAdapter.convert, so the custom fields
     * look like grid cells.
     */
    private fun setChecked(textView: ShapeTextView, isChecked: Boolean) {
        if (isChecked) {
            textView.setTextColor(resources.getColor(R.color.color_FF3487ED))
            textView.shapeDrawableBuilder.apply {
                setSolidColor(resources.getColor(R.color.color_e8f3ff))
                setStrokeColor(resources.getColor(R.color.color_3487ED))
                setStrokeSize(resources.getDimensionPixelSize(R.dimen.dimen_2_dip))
                intoBackground()
            }
        } else {
            textView.setTextColor(resources.getColor(R.color.color_333333))
            textView.shapeDrawableBuilder.apply {
                setSolidColor(resources.getColor(R.color.gray3))
                setStrokeColor(Color.TRANSPARENT)
                setStrokeSize(0)
                intoBackground()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_date_time_range_biz_sel
    }

    companion object {
        // Resolves a color resource through the application context.
        fun getColor(colorRes: Int): Int {
            return DhbApplication.getAppContext().resources.getColor(colorRes)
        }
    }

    /**
     * Looks up each view once. It must be built only after the popup content is inflated, which is
     * why it is created in onCreate.
     */
    private inner class Binding {
        val tvCancel: TextView = findViewById(R.id.tvCancel)
        val tvTitle: TextView = findViewById(R.id.tvTitle)
        val tvConfirm: TextView = findViewById(R.id.tvConfirm)

        val llType: View = findViewById(R.id.llType)
        val recyclerType: RecyclerView = findViewById(R.id.recyclerType)
        val recyclerRangeType: RecyclerView = findViewById(R.id.recyclerRangeType)
        val tvStart: ShapeTextView = findViewById(R.id.tvStart)

        val tvEnd: ShapeTextView = findViewById(R.id.tvEnd)
    }

    /**
     * A single-choice grid adapter. A cell is drawn as selected when its item is in selectItems.
     */
    abstract class CommonAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_grid_single_check) {
        /**
         * selectItem keeps this set at one entry, but the popup also clears or fills it directly.
         */
        var selectItems: LinkedHashSet<T> = LinkedHashSet()
        abstract fun getItemText(item: T): CharSequence?
        override fun convert(holder: BaseViewHolder?, item: T?) {
            // Nulls are skipped, so such a cell keeps whatever text and style it had.
            if (holder == null || item == null) {
                return
            }
            val textView: ShapeTextView = holder.getView(R.id.tvItem)

            textView.text = getItemText(item)
            if (selectItems.contains(item)) {
                textView.setTextColor(textView.resources.getColor(R.color.color_FF3487ED))
                textView.shapeDrawableBuilder.apply {
                    setSolidColor(textView.resources.getColor(R.color.color_e8f3ff))
                    setStrokeColor(textView.resources.getColor(R.color.color_3487ED))
                    setStrokeSize(textView.resources.getDimensionPixelSize(R.dimen.dimen_2_dip))
                    intoBackground()
                }
            } else {
                textView.setTextColor(textView.resources.getColor(R.color.color_333333))
                textView.shapeDrawableBuilder.apply {
                    setSolidColor(textView.resources.getColor(R.color.gray3))
                    setStrokeColor(Color.TRANSPARENT)
                    setStrokeSize(0)
                    intoBackground()
                }
            }
        }

        /**
         * Replaces the whole selection with the tapped item. The full notify repaints both the old
         * and the new cell.
         */
        fun selectItem(position: Int) {
            selectItems.clear()
            selectItems.add(data[position])
            notifyDataSetChanged()
        }

        /**
         * The spacing decoration reads the span count from the layout manager, defaulting to 2.
         * onCreate sets layoutManager before adapter, so the real count is available when this
         * runs.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.apply {
                val resources = recyclerView.context.resources
                addItemDecoration(GridSpacingItemDecoration(
                        ((recyclerView.layoutManager as? DHBGridLayoutManager)?.spanCount
                                ?: 2),
                        resources.getDimensionPixelSize(R.dimen.dimen_10_dip),
                        resources.getDimensionPixelSize(R.dimen.dimen_10_dip),
                        false))
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Cells show each business type's text.
     */
    class TypeAdapter : CommonAdapter<DHBOptionModel>() {
        override fun getItemText(item: DHBOptionModel): CharSequence? {
            return item.text
        }
    }

    /**
     * Cells show each preset's display text.
     */
    class RangeAdapter : CommonAdapter<RangeType>() {
        override fun getItemText(item: RangeType): CharSequence? {
            return item.text
        }
    }

}
