/*
 * Holds one user record mapped to and from JSON by Gson. Each @SerializedName pins a property to
 * its JSON key, so renaming a property leaves the wire format unchanged. Permissions, scopes and
 * notification settings parse into nested objects.
 */
package com.teltetia.kidizzdaily.network.dto.user

import com.google.gson.annotations.SerializedName
import com.teltetia.kidizzdaily.network.dto.user.scope.GlobalScope
import com.teltetia.kidizzdaily.network.dto.user.scope.Scope

/**
 * This class has no no-argument constructor, so Gson fills its fields directly. A key missing from
 * the JSON can therefore leave a non-null property null, or 0 or false for the numbers and flags.
 */
data class User(
        @SerializedName("id")
        val id: Int,
    @SerializedName("accountId")
    val accountId: Int,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("mediaAttachmentAvatarId")
    val mediaAttachmentAvatarId: Int,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("language")
    val language: Int,
    @SerializedName("sectionId")
    val sectionId: String,
    @SerializedName("messagingEnabled")
    val messagingEnabled: Boolean,
    @SerializedName("termsAccepted")
    val termsAccepted: Boolean,
    @SerializedName("userPermission")
    val userPermission: UserPermission,
    @SerializedName("globalScope")
    val globalScope: GlobalScope,
    @SerializedName("completeScope")
    val completeScope: Scope,
    @SerializedName("notificationSettings")
    val notificationSettings: NotificationSettings
) {
}
