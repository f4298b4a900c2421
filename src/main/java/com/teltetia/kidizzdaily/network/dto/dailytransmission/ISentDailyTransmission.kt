/*
 * Gson-mapped record of a Child, published and seen flags, and one DailyLogItem, each bound to the
 * JSON key of its name.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import com.google.gson.annotations.SerializedName

data class ISentDailyTransmission(
    @SerializedName("child") val child: Child,
    @SerializedName("published") val published: Boolean,
    @SerializedName("seen") val seen: Boolean,
    @SerializedName("transmission") val transmission: DailyLogItem
)
