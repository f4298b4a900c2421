/*
 * Gson reads a module's on/off state from the JSON key enabled into the property enable.
 */
package com.teltetia.kidizzdaily.network.dto.modulesfeatures

import com.google.gson.annotations.SerializedName

data class ModuleEnable(
    @SerializedName("enabled") val enable: Boolean
)
