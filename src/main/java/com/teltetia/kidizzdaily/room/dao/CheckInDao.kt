/*
 * Room access to checkin_table rows keyed by date plus section id, along with Gson converters that
 * store DailyInOut lists as JSON text.
 */
package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.room.entity.CheckInEntity

@Dao
interface CheckInDao {

    /**
     * Inserting a row whose id already exists replaces it, so saving the same date and section
     * again overwrites the earlier items; the returned Long is the SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checkInEntity: CheckInEntity): Long

    /**
     * Looks the row up by its primary key: the yyyy-MM-dd date followed by the section id.
     */
    @Query("SELECT * FROM checkin_table WHERE id = :id")
    suspend fun get(id: String): CheckInEntity

    class CheckInDaoConverters {
        @TypeConverter
        fun listToJson(value: List<DailyInOut>?): String {
            return Gson().toJson(value)
        }

        @TypeConverter
        fun jsonToList(value: String): List<DailyInOut> {
            // Parsing into Array<DailyInOut> rather than List gives Gson the element type despite
            // generic erasure; the array is then copied into a List.
            return Gson().fromJson(value, Array<DailyInOut>::class.java).toList()
        }
    }
}
