/*
 * Gson maps current_version and force_update JSON keys into these two fields.
 */
package com.teltetia.kidizzdaily.network.dto

import com.google.gson.annotations.SerializedName

data class AppUpdate(
    @SerializedName("current_version") val current_version: String,
    @SerializedName("force_update") val force_update: Boolean,
)
