package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Delete entity class model, stored in the table 'delete_transmission_event_table'
 */
@Entity(tableName = "delete_transmission_event_table")
data class DeleteTransmissionEntity(
    // Use for identification in Room
    @PrimaryKey(autoGenerate = false)
    var uuid: String,

    @ColumnInfo(name = "childid")
    var childid: Int,

    @ColumnInfo(name = "dateSelected")
    var dateSelected: String,
    @ColumnInfo
    var id: Int = 0,
)
