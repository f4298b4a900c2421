package com.teltetia.kidizzdaily.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table keeps one row: it is inserted with id 0, so a new insert replaces the old one.
 */
@Entity(tableName = "modules_table")
data class ModulesAndFeaturesEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Int,
    @ColumnInfo
    val modulesAndFeatures: String
)
