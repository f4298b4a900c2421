package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.SendDailyInOutEntity

/**
 * Dao for Send Daily In/Out Entity.
 */
@Dao
interface SendDailyInOutDao {

    /**
     * REPLACE overwrites a queued row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transmission: SendDailyInOutEntity): Long

    /**
     * Rows sharing a uuid stay together regardless of case, with higher ids first inside each
     * group.
     */
    @Query("SELECT * FROM SEND_DAILY_INOUT_EVENT_TABLE ORDER BY LOWER(uuid), id DESC")
    suspend fun get(): List<SendDailyInOutEntity>

    /**
     * Removes the queued change of this row once the server took it.
     */
    @Query("DELETE FROM SEND_DAILY_INOUT_EVENT_TABLE WHERE id = :id")
    suspend fun delete(id: Int)

    /**
     * Empties the entire in/out queue in one statement.
     */
    @Query("DELETE FROM SEND_DAILY_INOUT_EVENT_TABLE")
    suspend fun clear()
}
