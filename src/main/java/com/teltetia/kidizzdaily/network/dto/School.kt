/*
 * Holds one school's record parsed from JSON by Gson, with each property bound to the key named in
 * its @SerializedName annotation. Being a data class, its equality, hashCode and copy use all
 * eighteen constructor properties.
 */
package com.teltetia.kidizzdaily.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Each value keeps the raw JSON string or number; nothing here parses colours, times, time zones
 * or links, so callers do any conversion.
 */
data class School(
    @SerializedName("id")           val id: Int,
    @SerializedName("name")         val name: String,
    @SerializedName("domain")       val domain: String,
    @SerializedName("altLogo")      val altLogo: String,
    @SerializedName("logo")         val logo: String,
    @SerializedName("primaryColor")   val primaryColor: String,
    @SerializedName("secondaryColor") val secondaryColor: String,
    @SerializedName("splash")       val splash: String,
    @SerializedName("groupId")      val groupId: Int,
    @SerializedName("appName")      val appName: String,
    @SerializedName("sponsorLabel") val sponsorLabel: String,
    @SerializedName("defaultLanguage") val defaultLanguage: String,
    @SerializedName("favicon")      val favicon: String,
    @SerializedName("itunesAppStoreLink") val itunesAppStoreLink: String,
    @SerializedName("playStoreLink") val playStoreLink: String,
    @SerializedName("openingTimezone") val openingTimezone: String,
    @SerializedName("openingTime") val openingTime: String,
    @SerializedName("closingTime") val closingTime: String,
)
