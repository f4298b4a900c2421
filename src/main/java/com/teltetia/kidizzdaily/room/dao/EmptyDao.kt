package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.DailyModelEmptyEntityJson

/**
 * Dao for Empty Entity.
 *   Use for storing a daily log when there are none
 */
@Dao
interface EmptyDao {

    /**
     * section_id is the primary key, so each section keeps at most one fallback daily log and
     * REPLACE overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmpty(dailyEntity: DailyModelEmptyEntityJson): Long /* We are returning the id (auto generate) from the insert */

    /**
     * At most one row can match section_id, so LIMIT 1 only stops the scan early.
     */
    @Query("SELECT * FROM daily_table_empty WHERE section_id = :sectionid LIMIT 1")
    suspend fun getDefault(sectionid: Int): DailyModelEmptyEntityJson
}
