/*
 * Gson fills childSectionId from the JSON key of the same name.
 */
package com.teltetia.kidizzdaily.network.dto.user

import com.google.gson.annotations.SerializedName

data class Child(
    @SerializedName("childSectionId") val childSectionId: Int,
)
