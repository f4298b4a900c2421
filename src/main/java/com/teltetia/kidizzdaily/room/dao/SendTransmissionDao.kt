package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.SendTransmissionEntity

/**
 * Dao for Send Entity.
 *
 * Entries are ordered by status, then uuid, then id descending
 */
@Dao
interface SendTransmissionDao {
    /**
     * A row with an existing key replaces the earlier one instead of adding a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transmission: SendTransmissionEntity): Long

    /**
     * Rows with the same status are grouped first, ignoring case; within a status, rows with the
     * same uuid sit together with higher ids first.
     */
    @Query("SELECT * FROM SEND_TRANSMISSION_EVENT_TABLE ORDER BY LOWER(status), LOWER(uuid), id DESC")
    suspend fun get(): List<SendTransmissionEntity>

    /**
     *  Delete by deletion of the UUID string
     */
    @Query("DELETE FROM send_transmission_event_table WHERE uuid = :uuid")
    suspend fun delete(uuid: String)

    /**
     * Unlike delete(uuid), this removes every queued row regardless of uuid.
     */
    @Query("DELETE FROM SEND_TRANSMISSION_EVENT_TABLE")
    suspend fun clear()
}
