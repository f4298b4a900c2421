/*
 * Gathers, for each role and entity kind, the ids in a user's complete scope, and each field reads
 * the JSON key of the same name.
 */
package com.teltetia.kidizzdaily.network.dto.user.scope

import com.google.gson.annotations.SerializedName

/**
 * The id types are not uniform: sponsor, group admin, super admin and user ids are String lists,
 * while the other eight are Int lists, so comparing ids across these groups needs a conversion.
 */
data class CompleteScope(
    @field:SerializedName("groupIds")
    val groupIds: List<Int>,
    @field:SerializedName("schoolIds")
    val schoolIds: List<Int>,
    @field:SerializedName("sectionIds")
    val sectionIds: List<Int>,
    @field:SerializedName("guardianIds")
    val guardianIds: List<Int>,
    @field:SerializedName("childIds")
    val childIds: List<Int>,
    @field:SerializedName("teacherIds")
    val teacherIds: List<Int>,
    @field:SerializedName("directorIds")
    val directorIds: List<Int>,
    @field:SerializedName("sponsorIds")
    val sponsorIds: List<String>,
    @field:SerializedName("coordinatorIds")
    val coordinatorIds: List<Int>,
    @field:SerializedName("groupAdminIds")
    val groupAdminIds: List<String>,
    @field:SerializedName("superAdminIds")
    val superAdminIds: List<String>,
    @field:SerializedName("userIds")
    val userIds: List<String>
)
