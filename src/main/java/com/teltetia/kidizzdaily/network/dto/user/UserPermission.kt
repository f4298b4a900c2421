/*
 * Holds a user's role with its moderation and consent flags, parsed by Gson from the
 * userPermission JSON object, with chat options nested inside.
 */
package com.teltetia.kidizzdaily.network.dto.user

import com.google.gson.annotations.SerializedName
import com.teltetia.kidizzdaily.network.dto.user.chat.ChatUserOptions

data class UserPermission  (
    @SerializedName("role")
    val role: String,
    @SerializedName("hasSignedCGU")
    val hasSignedCGU: Boolean,
    @SerializedName("isModerator")
    val isModerator: Boolean,
    @SerializedName("moderated")
    val moderated: Boolean,
    @SerializedName("chatUserOptions")
    val chatUserOptions: ChatUserOptions
)
