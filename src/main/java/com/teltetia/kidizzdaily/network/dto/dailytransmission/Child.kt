/*
 * Describes a child with Gson key names, where the avatar string may be null but the avatar
 * attachment id is a plain Int.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Child(
    @SerializedName("id") val id: Int,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("section_id") val section_id: Int,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("media_attachment_avatar_id") val media_attachment_avatar_id: Int,
) : Parcelable
