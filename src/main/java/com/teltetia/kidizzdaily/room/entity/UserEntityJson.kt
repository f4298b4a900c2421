/*
 * Room table holding a user as a string, keyed by a caller-supplied integer id.
 */
package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_table")
data class UserEntityJson(
        @PrimaryKey(autoGenerate = false)
        var id: Int,
        @ColumnInfo
        val user: String)
