/*
 * Keeps only the guardian and child id lists that CompleteScope also carries, both as Int.
 */
package com.teltetia.kidizzdaily.network.dto.user.scope

import com.google.gson.annotations.SerializedName

data class FamilyScope(
    @field:SerializedName("guardianIds")
    val guardianIds: List<Int>,
    @field:SerializedName("childIds")
    val childIds: List<Int>
)
