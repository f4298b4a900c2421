/*
 * Ties a child to an optional transmission; published, seen and transmission are var, so they can
 * change after parsing.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import com.google.gson.annotations.SerializedName

data class Daily(
    @SerializedName("child") val child: Child,
    @SerializedName("published") var published: Boolean,
    @SerializedName("seen") var seen: Boolean,
    @SerializedName("transmission") var transmission: DailyLogItem?
)
