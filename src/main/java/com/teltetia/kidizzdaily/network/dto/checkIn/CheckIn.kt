/*
 * Holds one check-in record that Gson maps from JSON by field name, and makes it Parcelable so it
 * can be passed between Android components. The secondary constructor reads values in exactly the
 * order writeToParcel writes them, so the two must change together. CREATOR is where Android
 * rebuilds instances from a parcel.
 */
package com.teltetia.kidizzdaily.network.dto.checkIn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheckIn(

    @SerializedName("id")
    val id: Int,

    @SerializedName("arrival")
    val arrival: String?,

    @SerializedName("departure")
    val departure: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("updatedAt")
    val updatedAt: String?,

    @SerializedName("childId")
    val childId: Int,

    @SerializedName("hasMedical")
    var hasMedical: Boolean?,

    @SerializedName("food")
    var food: Int?,

    @SerializedName("mood")
    var mood: Int?,

    @SerializedName("sleep")
    var sleep: Int?,

    @SerializedName("comment")
    var comment: String?,

    @SerializedName("morningWordSet")
    var morningWordSet: Boolean?

) : Parcelable {
    /**
     * Each nullable Int or Boolean is read as a flag, and its value is read only when the flag is
     * nonzero. For example, food = 3 was written as 1, 3, while a null food was written as a
     * single 0, so the next read already belongs to mood.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * writeString accepts null, so the nullable strings need no flag. Only the nullable Int and
     * Boolean values use the flag layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(arrival)
        parcel.writeString(departure)
        parcel.writeString(date)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(childId)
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
        // Booleans are stored as 1 or 0 after the presence flag, and the constructor turns any
        // nonzero value back into true.
        morningWordSet?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
            ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckIn> {
            override fun createFromParcel(parcel: Parcel): CheckIn {
                return CheckIn(parcel)
            }

            override fun newArray(size: Int): Array<CheckIn?> {
                return arrayOfNulls(size)
            }
        }
    }
}
