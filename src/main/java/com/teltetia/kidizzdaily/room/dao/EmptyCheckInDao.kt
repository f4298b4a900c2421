package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.CheckInEntityEmpty

/**
 * Dao for Empty Entity.
 *   Use for storing check-in items when there are none
 */
@Dao
interface EmptyCheckInDao {

    /**
     * section_id is the primary key, so REPLACE keeps at most one fallback row per section.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmpty(checkIn: CheckInEntityEmpty): Long /* We are returning the id (autogenerate) from the insert */

    /**
     * Because section_id is the key, at most one row can match and LIMIT 1 drops nothing.
     */
    @Query("SELECT * FROM check_in_table_empty WHERE section_id = :sectionid LIMIT 1")
    suspend fun getDefault(sectionid: Int): CheckInEntityEmpty
}
