package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The uuid is the key, so each uuid maps to one stored row.
 */
@Entity(tableName = "updateTransmission")
data class UpdateTransmissionEntity(
        @PrimaryKey(autoGenerate = false)
        var uuid: String,
        @ColumnInfo
        val UpdateTransmissionEntity: String)
