/*
 * Holds arrival, departure and date strings under Gson names, all non-null, with no parcel
 * support.
 */
package com.teltetia.kidizzdaily.network.dto.checkIn

import com.google.gson.annotations.SerializedName

data class DailyInAndOutPut (

    @SerializedName("arrival")
    val arrival: String,

    @SerializedName("departure")
    val departure: String,

    @SerializedName("date")
    val date: String

)
