package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.PublishEntity

/** Dao for the log of published dates */
@Dao
interface PublishDao {

    /**
     * Returns null when no row has this dateSelected, so callers must handle a date that was never
     * logged.
     */
    @Query("SELECT * FROM send_publish_date_table WHERE dateSelected = :date LIMIT 1")
    suspend fun getSinglePublishEntity(date: String): PublishEntity?

    @Query("SELECT * FROM send_publish_date_table ORDER BY LOWER(id)")
    suspend fun getAllPublishEntity(): List<PublishEntity>

    /**
     * A row with an existing key is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PublishEntity): Long

    /**
     * Removes the queued publish of this date once the server took it.
     */
    @Query("DELETE FROM send_publish_date_table WHERE dateSelected = :date")
    suspend fun delete(date: String)

    /**
     * Wipes the whole publish log, not just one date.
     */
    @Query("DELETE FROM send_publish_date_table")
    suspend fun clear()
}
