package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores an array of check-in items as a Json string. This Entity is to handle empty state
 *
 * This will store to the table 'check_in_table_empty'
 */
@Entity(tableName = "check_in_table_empty")
data class CheckInEntityEmpty(
    @PrimaryKey(autoGenerate = false)
    var section_id: Int, // current section id

    @ColumnInfo(name = "checkin_items")
    val checkInItem: String
)
