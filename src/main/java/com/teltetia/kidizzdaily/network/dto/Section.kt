/*
 * Binds a section's id, name and schoolId to their JSON keys for Gson.
 */
package com.teltetia.kidizzdaily.network.dto

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("id")       val id: Int,
    @SerializedName("name")     val name: String,
    @SerializedName("schoolId") val schoolId: Int,
)
