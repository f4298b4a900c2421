/*
 * Carries the three chat flags from the "jsonb" key of ChatUserOptions, and Gson matches each
 * Boolean by its serialized name.
 */
package com.teltetia.kidizzdaily.network.dto.user.chat

import com.google.gson.annotations.SerializedName

data class Jsonb(
    @field:SerializedName("chatEnabled")
    val chatEnabled: Boolean,
    @field:SerializedName("sendEmailOnMessage")
    val sendEmailOnMessage: Boolean,
    @field:SerializedName("otherFamilyCanContactMe")
    val otherFamilyCanContactMe: Boolean
)
