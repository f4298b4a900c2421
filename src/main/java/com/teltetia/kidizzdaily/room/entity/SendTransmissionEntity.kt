/*
 * Room table of transmission events to send, each held as a string with a uuid and a status that
 * defaults to empty.
 */
package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SEND_TRANSMISSION_EVENT_TABLE")
data class SendTransmissionEntity(

        @PrimaryKey(autoGenerate = true)
        var id: Int,
        @ColumnInfo
        var uuid: String,
        @ColumnInfo
        val createDailyTransmissionEntity: String,
        @ColumnInfo
        var status: String = "")
