package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.DeleteTransmissionEntity

/**
 * Dao for Delete Entity.
 */
@Dao
interface DeleteTransmissionDao {

    /**
     * uuid is the primary key, so a repeat uuid overwrites the queued row rather than adding a
     * second one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transmission: DeleteTransmissionEntity): Long

    @Query("SELECT * FROM delete_transmission_event_table ORDER BY LOWER(uuid), id DESC")
    suspend fun get(): List<DeleteTransmissionEntity>

    /**
     * Removes the queued delete of this uuid once the server took it.
     */
    @Query("DELETE FROM delete_transmission_event_table WHERE uuid = :uuid")
    suspend fun delete(uuid: String)

    /**
     * Removes every queued row at once.
     */
    @Query("DELETE FROM delete_transmission_event_table")
    suspend fun clear()
}
