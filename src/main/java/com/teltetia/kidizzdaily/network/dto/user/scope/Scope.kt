/*
 * Gson maps three scope views: treeScope stays a raw JsonObject, while the other two map to typed
 * classes.
 */
package com.teltetia.kidizzdaily.network.dto.user.scope

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Scope(
    @SerializedName("completeScope") val completeScope: CompleteScope,
    @SerializedName("treeScope") val treeScope: JsonObject,
    @SerializedName("familyScope") val familyScope: FamilyScope,
)
