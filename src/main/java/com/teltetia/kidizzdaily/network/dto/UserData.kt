/*
 * Gathers the whole user payload into one Gson-parsed object: the user, lists of schools,
 * sections, children and groups, and status flags.
 */
package com.teltetia.kidizzdaily.network.dto

import com.google.gson.annotations.SerializedName
import com.teltetia.kidizzdaily.network.dto.user.Child
import com.teltetia.kidizzdaily.network.dto.user.User

/**
 * Both status maps use Int keys, so Gson converts the JSON object's string keys to numbers, and a
 * non-numeric key makes parsing fail.
 */
data class UserData(
    @SerializedName("user")           val user: User,
    @SerializedName("schools")        val schools: List<School>,
    @SerializedName("sections")       val sections: List<Section>,
    @SerializedName("children")       val children: List<Child>,
    @SerializedName("groups")         val groups: List<Group>,
    @SerializedName("cguStatus")      val cguStatus: Boolean,
    @SerializedName("referentStatus") val referentStatus: Map<Int, Boolean>,
    @SerializedName("childCguStatuses") val childCguStatuses: Map<Int, Boolean>,
)
