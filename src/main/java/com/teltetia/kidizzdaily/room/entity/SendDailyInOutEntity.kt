/*
 * Room table of queued in/out events, each stored as a string with a uuid.
 */
package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SEND_DAILY_INOUT_EVENT_TABLE")
data class SendDailyInOutEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    val inout: String,
    @ColumnInfo
    var uuid: String = "")
