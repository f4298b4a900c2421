package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.ModulesAndFeaturesEntity

/**
 * Dao Interface class to store and retrieve the module and features status
 */
@Dao
interface ModulesDao {

    /**
     * REPLACE overwrites a row with the same key rather than failing on it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(modulesAndFeaturesEntity: ModulesAndFeaturesEntity): Long

    /**
     * There is no WHERE or ORDER BY: the table holds a single row (id 0, replaced on each insert).
     */
    @Query("SELECT * FROM modules_table LIMIT 1")
    suspend fun get(): ModulesAndFeaturesEntity

}
