/*
 * Pairs a Child with a DailyLogItem transmission and its seen and published flags, mapped from
 * JSON through the Gson field names. It is passed between Android components as a Parcelable. A
 * Parcel has no keys, so writeToParcel and createFromParcel must stay in step field by field.
 */
package com.teltetia.kidizzdaily.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogItem

class DailyModel : Parcelable {

    @SerializedName("child")
    var child: Child? = null

    @SerializedName("seen")
    var seen = false

    @SerializedName("transmission")
    var transmission: DailyLogItem? = null

    /**
     * Can become null when the JSON carries an explicit null, which is why it is written with
     * writeValue rather than writeInt.
     */
    @SerializedName("published")
    var published: Boolean? = false

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }

    /**
     * Parcel order must match createFromParcel, which reads the fields back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(child, flags)
        // Stored as an int: 1 for true and 0 for false.
        parcel.writeInt(if (seen) 1 else 0)
        parcel.writeParcelable(transmission, flags)
        parcel.writeValue(published)
    }

    companion object CREATOR : Parcelable.Creator<DailyModel> {
        override fun createFromParcel(parcel: Parcel): DailyModel {
            // Reads the fields in the order writeToParcel wrote them.
            return DailyModel().apply {
                child = parcel.readParcelable(Child::class.java.classLoader)
                seen = parcel.readInt() != 0
                transmission = parcel.readParcelable(DailyLogItem::class.java.classLoader)
                // readValue returns Any?, so the cast restores the nullable Boolean, null
                // included.
                published = parcel.readValue(DailyModel::class.java.classLoader) as Boolean?
            }
        }

        override fun newArray(size: Int): Array<DailyModel?> {
            return arrayOfNulls(size)
        }
    }
}
