/*
 * Gson fills a feature's on/off flag, which stays mutable after parsing, and an optional map of
 * loosely typed parameters that may be null.
 */
package com.teltetia.kidizzdaily.network.dto.modulesfeatures

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("enabled") var enabled: Boolean,
    @SerializedName("params") val params: MutableMap<String, Any>?,
)
