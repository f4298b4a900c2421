package com.teltetia.kidizzdaily.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Times of day as "HH:mm" (a trailing ":ss" is read and dropped), moved between zones on today's date. */
object DateUtil {

    fun isSameDay(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** "17:05" -> "5:05 PM". */
    fun to12HFormat(time: String): String = convert(time, UTC, UTC, "h:mm a")

    /** Device-local time -> UTC. */
    fun toUTCTimeZone(time: String): String = convert(time, TimeZone.getDefault(), UTC)

    /** UTC time -> device-local time. */
    fun toLocalTimeZone(time: String): String = toSpecifyTimeZone(time, null)

    /** UTC time -> the named zone (the device's when none is named). */
    fun toSpecifyTimeZone(time: String, timeZone: String?): String =
        convert(time, UTC, timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault())

    private val UTC = TimeZone.getTimeZone("UTC")

    private fun convert(time: String, from: TimeZone, to: TimeZone, pattern: String = "HH:mm"): String {
        val parts = time.split(":").map { it.trim().toInt() }
        val calendar = Calendar.getInstance(from)
        calendar.set(Calendar.HOUR_OF_DAY, parts[0])
        calendar.set(Calendar.MINUTE, parts[1])
        return SimpleDateFormat(pattern, Locale.US).apply { timeZone = to }.format(calendar.time)
    }
}
