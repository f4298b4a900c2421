/*
 * Holds the integer id lists for groups, schools, sections, directors, teachers, guardians and
 * children, which Gson maps from the JSON keys named in each SerializedName annotation.
 */
package com.teltetia.kidizzdaily.network.dto.user.scope

import com.google.gson.annotations.SerializedName

data class GlobalScope(
    @SerializedName("groupIds") val groupIds: List<Int>,
    @SerializedName("schoolIds") val schoolIds: List<Int>,
    @SerializedName("sectionIds") val sectionIds: List<Int>,
    @SerializedName("directorIds") val directorIds: List<Int>,
    @SerializedName("teacherIds") val teacherIds: List<Int>,
    @SerializedName("guardianIds") val guardianIds: List<Int>,
    @SerializedName("childIds") val childIds: List<Int>,
)
