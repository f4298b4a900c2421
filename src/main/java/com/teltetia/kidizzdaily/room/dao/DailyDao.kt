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
     * Looks the row up by its primary key: the yyyy-MM-dd date followed by the section id.
     */
    @Query("SELECT * FROM daily_table WHERE id = :id")
    suspend fun get(id: String): DailyModelEntityJson
}
