/*
 * Room table of transmission updates, each stored as a string with an action that defaults to
 * empty.
 */
package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The uuid is the key and is not generated, so callers must supply it and each uuid holds one row.
 */
@Entity(tableName = "update_transmission_event_table")
data class UpdateTransmissionEntity(
        @PrimaryKey(autoGenerate = false)
        var uuid: String,
        @ColumnInfo
        val updateTransmissionEntity: String,
        @ColumnInfo
        var action: String = "")
