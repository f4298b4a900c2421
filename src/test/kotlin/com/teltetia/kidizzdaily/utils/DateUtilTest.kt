package com.teltetia.kidizzdaily.utils

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilTest {
    @Test
    fun convertsBetweenLocalUtcAndANamedZone() {
        val saved = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // UTC+5:30, no summer time
            assertEquals("11:30", DateUtil.toUTCTimeZone("17:00:00"))
            assertEquals("17:00", DateUtil.toLocalTimeZone("11:30"))
            assertEquals("20:30", DateUtil.toSpecifyTimeZone("11:30", "Asia/Tokyo"))
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
            assertEquals("18:05", DateUtil.toSpecifyTimeZone(DateUtil.toUTCTimeZone("18:05"), "Europe/Paris"))
            assertEquals("5:05 PM", DateUtil.to12HFormat("17:05"))
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
