/*
 * Holds one child's daily entry, read from JSON through the Gson key names, with a check-in that
 * may be null.
 */
package com.teltetia.kidizzdaily.network.dto.checkIn

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyInOut(
    @SerializedName("id") val id: Int,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("section_id") val section_id: Int,
    @SerializedName("media_attachment_avatar_id") val media_attachment_avatar_id: Int,
    @SerializedName("checkIn") val checkIn: CheckIn?,
) : Parcelable
