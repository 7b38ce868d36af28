/*
 * Parses date-time strings against a fixed list of patterns, then formats the result or converts
 * it to and from Date. parseLocalDateTime tries each stored formatter in turn and returns null
 * rather than throwing. reformat and parseWithSecond build on it, and the Date conversions use the
 * system default zone.
 */
package com.zenvidex.dhbplugin.datetime

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * 日期时间的解析与格式化
 **/
object DateTimeUtil {

    const val millisPattern: String = "yyyy-MM-dd HH:mm:ss.SSS"
    const val secondsPattern: String = "yyyy-MM-dd HH:mm:ss"
    const val minutePattern: String = "yyyy-MM-dd HH:mm"
    const val datePattern: String = "yyyy-MM-dd"
    const val timePattern: String = "HH:mm:ss"

    // 预定义的DateTimeFormatter集合
    private val formatters = listOf(
        DateTimeFormatter.ofPattern(millisPattern),
        DateTimeFormatter.ofPattern(secondsPattern),
        DateTimeFormatter.ofPattern(minutePattern),
        DateTimeFormatter.ofPattern(datePattern),
        DateTimeFormatter.ofPattern(timePattern),
    )

    /**
     * Returns null when the text matches no pattern; second must be 0 to 59, or withSecond throws.
     */
    fun parseWithSecond(datetime: String?, second: Int): LocalDateTime? {
        return parseLocalDateTime(datetime)?.withSecond(second)
    }

    /**
     * 重新格式化时间
     * @param datetime 时间字符串
     * @param toFormat 要格式化的格式
     **/
    fun reformat(datetime: String?, toFormat: String): String? {
        return format(parseLocalDateTime(datetime), toFormat)
    }

    /**
     * 格式化时间
     * @param datetime 时间
     * @param toFormat 要格式化的格式
     **/
    fun format(datetime: LocalDateTime?, toFormat: String): String? {
        if (datetime == null) {
            return null
        }
        // An invalid pattern string makes ofPattern throw here, outside the try, so only a failure
        // in formatting itself turns into null.
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(toFormat)
        var result: String? = null
        try {
            result = datetime.format(formatter)
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 解析时间字符串为LocalDateTime
     * @param datetime 时间字符串
     * @return LocalDateTime
     **/
    fun parseLocalDateTime(datetime: String?): LocalDateTime? {
        if (datetime == null) {
            return null
        }
        // The first formatter that parses the whole text wins. For example, text shaped like
        // "yyyy-MM-dd HH:mm" fails the millis and seconds patterns and is taken by the minute one.
        for (formatter in formatters) {
            try {
                return LocalDateTime.parse(datetime, formatter) // 返回第一个成功解析的LocalDateTime
            } catch (_: Exception) {
                // 当前格式解析失败，尝试下一个
            }
        }
        return null
    }

    /**
     * LocalDateTime转Date
     * @param localDateTime LocalDateTime
     * @return Date
     **/
    fun toDate(localDateTime: LocalDateTime?): Date? {
        if (localDateTime == null) {
            return null
        }
        // The wall-clock value is read in the default zone, so the same input gives different
        // instants on systems set to different zones.
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant())
    }

    /**
     * Date转LocalDateTime
     * @param date Date
     * @return LocalDateTime
     **/
    fun toLocalDateTime(date: Date?): LocalDateTime? {
        if (date == null) {
            return null
        }
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
    }
}
