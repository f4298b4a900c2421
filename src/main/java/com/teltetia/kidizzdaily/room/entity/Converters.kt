package com.teltetia.kidizzdaily.room.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Daily

// Converters are for storing and reading of data

class Converters {
    /**
     * Convert to a Json string suitable for storing as a string field in the database
     *  This is for the custom object class [Daily]
     */
    @TypeConverter
    fun listToJson(value: List<Daily>?): String = Gson().toJson(value)

    /**
     * Convert from a json string from the database to a list of [Daily] class objects
     */
    @TypeConverter
    fun jsonToList(value: String): List<Daily> = Gson().fromJson(value, Array<Daily>::class.java).toList()

}
