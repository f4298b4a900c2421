package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.DailyModelEntityJson

@Dao
interface DailyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dailyEntity: DailyModelEntityJson): Long

    /**
     * Looks up by the date column rather than the primary key id; one row comes back even if
     * several match.
     */
    @Query("SELECT * FROM daily_table WHERE date = :id")
    suspend fun get(id: String): DailyModelEntityJson
}
