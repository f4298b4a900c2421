package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id when inserted with 0; each row stores one string.
 */
@Entity(tableName = "permissions")
data class ModulesAndFeaturesEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    val modulesAndFeatures: String
)
