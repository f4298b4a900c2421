/*
 * Holds one user's chat settings as Gson reads them: the three flags come nested under the "jsonb"
 * key, and both timestamps stay unparsed strings.
 */
package com.teltetia.kidizzdaily.network.dto.user.chat

import com.google.gson.annotations.SerializedName

data class ChatUserOptions(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("jsonb")
    val jsonb: Jsonb,
    @field:SerializedName("createdAt")
    val createdAt: String,
    @field:SerializedName("updatedAt")
    val updatedAt: String,
    @field:SerializedName("userId")
    val userId: Int
)
