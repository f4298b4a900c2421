/*
 * Parcelable pair of a uuid and type string with one DailyLogTransmission. Writing puts uuid, then
 * type, then hands the same parcel to the transmission's writeToParcel. Reading mirrors that
 * order, so the transmission's fields follow directly in the stream.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import android.os.Parcel
import android.os.Parcelable

data class DailyLogJsonbItem(
    val uuid: String,
    val type: String,
    var transmission: DailyLogTransmission
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            writeString(type)
            transmission.writeToParcel(this, flags)

        }
    }

    companion object CREATOR : Parcelable.Creator<DailyLogJsonbItem> {
        override fun createFromParcel(parcel: Parcel): DailyLogJsonbItem {
            with(parcel) {
                val _uuid = readString()
                val _type = readString()
                val _transmission = DailyLogTransmission.createFromParcel(this)

                // Either cast throws if its string was read back as null.
                return DailyLogJsonbItem(_uuid as String, _type as String, _transmission)
            }
        }


        override fun newArray(size: Int): Array<DailyLogJsonbItem?> {
            return arrayOfNulls(size)
        }
    }
}
