package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key id is the yyyy-MM-dd date followed by the section id, which CheckInDao.get looks up;
 * checkin_items holds all items in a single string.
 */
@Entity(tableName = "checkin_table")
data class CheckInEntity(
    @PrimaryKey(autoGenerate = false)
    var id: String,

    @ColumnInfo(name = "date")
    var date: String,

    @ColumnInfo(name = "section_id")
    var section_id: Int,

    @ColumnInfo(name = "checkin_items")
    val checkInItem: String
)
