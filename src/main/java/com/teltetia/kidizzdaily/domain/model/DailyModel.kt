package com.teltetia.kidizzdaily.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogItem

/**
 * Gson maps JSON keys through SerializedName; published is nullable and starts false.
 */
class DailyModel : Parcelable {

    @SerializedName("child")
    var child: Child? = null

    @SerializedName("seen")
    var seen = false

    @SerializedName("transmission")
    var transmission: DailyLogItem? = null

    @SerializedName("published")
    var published: Boolean? = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel order must match createFromParcel, which reads exactly this one int back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DailyModel> {
        override fun createFromParcel(parcel: Parcel): DailyModel {
            // Consumes the int written in writeToParcel so the parcel position stays aligned.
            parcel.readInt()
            return DailyModel()
        }

        override fun newArray(size: Int): Array<DailyModel?> {
            return arrayOfNulls(size)
        }
    }
}
