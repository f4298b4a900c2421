package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores an array of daily log items as a Json string. This Entity is to handle empty state
 *
 * This will store to the table 'daily_table_empty'
 */
@Entity(tableName = "daily_table_empty")
data class DailyModelEmptyEntityJson(
    @PrimaryKey(autoGenerate = false)
    var section_id: Int, // current section id

    @ColumnInfo(name = "daily_log_items")
    val dailyLogItem: String
)
