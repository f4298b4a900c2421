/*
 * Room access to user_table, where inserts replace any row with the same key and reads take a
 * single row with no ordering.
 */
package com.teltetia.kidizzdaily.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltetia.kidizzdaily.room.entity.UserEntityJson

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userEntityJson: UserEntityJson): Long

    @Query("SELECT * FROM user_table LIMIT 1")
    suspend fun get(): UserEntityJson
}
