/*
 * Carries a date, arrival and departure together with the medical flag, food, mood, sleep and
 * comment, readable from JSON by Gson and passable through Android parcels. It uses the same
 * flag-then-value layout as CheckIn for nullable numbers and booleans, without the ids. The read
 * order in the secondary constructor must match writeToParcel field for field.
 */
package com.teltetia.kidizzdaily.network.dto.checkIn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DailyInAndOutPutDto(

    @SerializedName("date")
    val date: String?,

    @SerializedName("arrival")
    val arrival: String?,

    @SerializedName("departure")
    val departure: String?,

    @SerializedName("hasMedical")
    var hasMedical: Boolean? = false,

    @SerializedName("food")
    var food: Int?,

    @SerializedName("mood")
    var mood: Int?,

    @SerializedName("sleep")
    var sleep: Int?,

    @SerializedName("comment")
    var comment: String?

) : Parcelable {
    /**
     * The false default on hasMedical only applies to Kotlin calls that omit the argument. Here a
     * 0 flag passes null explicitly, so a null written to the parcel comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(arrival)
        parcel.writeString(departure)
        // Nullable values are written as a presence flag followed by the value
        hasMedical?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
            ?: parcel.writeInt(0)
        food?.let { parcel.writeInt(1); parcel.writeInt(it) }
            ?: parcel.writeInt(0)
        mood?.let { parcel.writeInt(1); parcel.writeInt(it) }
            ?: parcel.writeInt(0)
        sleep?.let { parcel.writeInt(1); parcel.writeInt(it) }
            ?: parcel.writeInt(0)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field, which Android
     * needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DailyInAndOutPutDto> {
        override fun createFromParcel(parcel: Parcel): DailyInAndOutPutDto {
            return DailyInAndOutPutDto(parcel)
        }

        override fun newArray(size: Int): Array<DailyInAndOutPutDto?> {
            return arrayOfNulls(size)
        }
    }

}
