/*
 * Room converters that store a List<Int> as a Gson JSON array string.
 */
package com.teltetia.kidizzdaily.room.entity

import androidx.room.TypeConverter
import com.google.gson.Gson

class PublishEntityConverters {
    @TypeConverter
    fun listToJson(value: List<Int>): String = Gson().toJson(value)

    /**
     * Parses into Array<Int> because the element type of List<Int> is erased at runtime.
     */
    @TypeConverter
    fun jsonToList(value: String): List<Int> = Gson().fromJson(value, Array<Int>::class.java).toList()
}
