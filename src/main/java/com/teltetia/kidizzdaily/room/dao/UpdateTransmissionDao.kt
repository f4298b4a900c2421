package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.UpdateTransmissionEntity

/**
 * Dao for Update Entity.
 */
@Dao
interface UpdateTransmissionDao {

    /**
     * REPLACE overwrites a queued update that has the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transmission: UpdateTransmissionEntity): Long

    /**
     * Order by uuid then by action descending
     */
    @Query("SELECT * FROM update_transmission_event_table ORDER BY LOWER(uuid), action DESC")
    suspend fun get(): List<UpdateTransmissionEntity>

    /**
     * Removes the pending update of this uuid once the server took it.
     */
    @Query("DELETE FROM UPDATE_TRANSMISSION_EVENT_TABLE WHERE uuid = :uuid")
    suspend fun delete(uuid: String)

    /**
     * Clears every pending update at once.
     */
    @Query("DELETE FROM UPDATE_TRANSMISSION_EVENT_TABLE")
    suspend fun clear()
}
