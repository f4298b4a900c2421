/*
 * Parcelable record of one daily log entry for a child: an id, a list of DailyLogJsonbItem
 * entries, timestamps and a date. writeToParcel writes the id, then the list length followed by
 * each item's own fields, then the strings and childId. createFromParcel reads back in exactly
 * that order and uses the length to know how many nested items to rebuild.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import android.os.Parcel
import android.os.Parcelable

data class DailyLogItem(
    val id: Int,
    var jsonb: List<DailyLogJsonbItem>,
    val createdAt: String,
    val updatedAt: String,
    val childId: Int,
    val sentAt: String,
    val date: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(jsonb.size)

            // Each item writes into the same parcel, so its data sits between the count and
            // createdAt.
            jsonb.forEach { it.writeToParcel(parcel, flags) }

            writeString(createdAt)
            writeString(updatedAt)
            writeInt(childId)
            writeString(sentAt)
            writeString(date)
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyLogItem> {
        override fun createFromParcel(parcel: Parcel): DailyLogItem {
            with(parcel) {
                val _id = readInt()

                val jsonbSize = readInt()

                val _jsonb: MutableList<DailyLogJsonbItem> = mutableListOf()

                // A count of 0 runs no iterations and leaves the list empty.
                for (i in 0 until jsonbSize) {
                    _jsonb.add(DailyLogJsonbItem.createFromParcel(this))
                }

                val _createdAt = readString()
                val _updatedAt = readString()

                val _childId = readInt()

                val _sendAt = readString()
                val _date = readString()

                // readString returns String?, so each cast throws if a null was read.
                return DailyLogItem(_id,
                    _jsonb,
                    _createdAt as String,
                    _updatedAt as String,
                    _childId,
                    _sendAt as String,
                    _date as String)
            }
        }

        override fun newArray(size: Int): Array<DailyLogItem?> {
            return arrayOfNulls(size)
        }
    }
}
