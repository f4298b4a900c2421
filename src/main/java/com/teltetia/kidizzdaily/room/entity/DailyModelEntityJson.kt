package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores an array of daily log items as a Json string.
 */
@Entity(tableName = "daily_table")
data class DailyModelEntityJson(
    @PrimaryKey(autoGenerate = false)
    var id: String,

    @ColumnInfo(name = "date")
    var date: String,

    @ColumnInfo(name = "section_id")
    var section_id: Int,

    @ColumnInfo(name = "daily_log_items")
    val dailyLogItem: String
)
