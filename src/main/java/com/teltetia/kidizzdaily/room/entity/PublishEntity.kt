/*
 * Room table of publish dates, holding at most one row per date string.
 */
package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The date key is stored in the dateSelected column; id is a plain column defaulting to 0, not
 * part of the key.
 */
@Entity(tableName = "send_publish_date_table")
data class  PublishEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "dateSelected")
    var date: String,
    @ColumnInfo
    var chilids: String,
    @ColumnInfo
    var id: Int = 0
)
