/*
 * Date helpers built on Calendar and shared SimpleDateFormat fields. They add days or years,
 * format the current time or an offset day, parse strings by trying several patterns, and turn a
 * UTC timestamp string into epoch milliseconds. parseDateTime feeds reformat.
 */
package com.zenvidex.dhbplugin.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeUtil {

    val TAG = "TimeUtil"

    fun formatDate(date: Date, format: SimpleDateFormat): String {
        return  format.format(date);

    }
    fun addDays(sourceDate: Date, i: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = sourceDate
        calendar.add(Calendar.DAY_OF_YEAR, i)
        return calendar.time
    }
    fun formatNow(format: SimpleDateFormat): String {
        return  format.format(Date());
    }
    /**
     * By default the date is today cut to midnight, made by formatting it with dateFormat and
     * parsing it back. For example, offset 1 gives tomorrow as "yyyy-MM-dd 00:00".
     */
    fun formatOffsetDate(
        offset: Int = 0,
        date: Date = dateFormat.parse(formatNow(dateFormat)) ?: Date(),
        format: SimpleDateFormat = minuteFormat
    ): String {
        return format.format(addDays(date, offset))
    }
    /**
     * Works on a new Calendar, so the caller's Calendar is left unchanged, and prints the
     * resulting date to standard output.
     */
    fun addYears(date: Calendar, i: Int): Calendar {
        var cale: Calendar = Calendar.getInstance()
        cale.time = date.time
        cale.add(Calendar.YEAR, i)

        // 获取更改之后的年份
        val year: Int = cale.get(Calendar.YEAR)

        // 获取当前月份。注意要加上1，因为月份是从0开始计算的
        val month: Int = cale.get(Calendar.MONTH) + 1

        // 获取在当前月份中是第几天
        val day: Int = cale.get(Calendar.DAY_OF_MONTH)

        // 输出日志
        println("往前一年的时间是：" + year + " 年 " + month + " 月 " + day + " 日")
        return cale
    }

    val utcFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

    val timestampFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS")

    val minuteFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    val secondFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

/**
 *   将utc时间转化为本地时间
 * @param utcTime utc时间
 * @return 毫秒数
 */
fun utcToLocalMillis(utcTime: String): Long {

    // 通过解析时间字符串获取date对象
    val utcDate = (utcFormat.clone() as SimpleDateFormat).apply {
        // The clone is given UTC, so the literal 'Z' text is read as UTC while the shared
        // utcFormat keeps its own zone.
        timeZone = TimeZone.getTimeZone("UTC")
    }.parse(utcTime)

    // 通过Calendar类承载解析出的UTC时刻
    val localCalendar = Calendar.getInstance()
    localCalendar.time = utcDate
    return localCalendar.time.time
}
    /**
     * DateFormat.parse(String) can stop before the end of the text, so the longest pattern must
     * come first. If minuteFormat came first, it would accept "yyyy-MM-dd HH:mm:ss" text and drop
     * the seconds.
     */
    fun parseDateTime(datetime: String): java.util.Date? {
        val formats = listOf(
            secondFormat,
            minuteFormat,
            dateFormat
        )

        for (format in formats) {
            try {
                return format.parse(datetime) // 返回第一个成功解析的结果
            } catch (e: Exception) {
                // 当前格式解析失败，尝试下一个
            }
        }

        return null
    }
    fun reformat(datetime: String,format:SimpleDateFormat): String? {
        val date = parseDateTime(datetime) ?: return null
        val formattedString = format.format(date)
        return formattedString
    }

}
