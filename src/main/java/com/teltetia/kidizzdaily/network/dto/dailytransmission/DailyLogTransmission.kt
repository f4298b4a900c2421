/*
 * Parcelable payload of one log entry, made of three constructor values (comment, showToParents,
 * date) and sixteen optional body fields that stay null unless set. writeToParcel writes the
 * constructor values with typed calls, then every body field through writeValue in a fixed list
 * order. createFromParcel reads the three typed values, builds the object, then fills the body
 * fields with readValue in the same order. The parcel carries no field names, so the write list
 * and the read sequence must keep identical order and length, or every later field is read into
 * the wrong property.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import android.os.Parcel
import android.os.Parcelable

class DailyLogTransmission(
        val comment: String = "",
        var showToParents: Boolean = true,
        val date: String? = null
): Parcelable {
    /**
     * These properties are written to the parcel after the constructor ones, in this order.
     */
    var name: String? = null
    var action: String? = null
    var quantity: Int? = null
    var content: Int? = null
    var faeces: Int? = null
    var urines: Boolean? = null
    var mood: Int? = null
    /**
     * Lists go through writeValue and come back from readValue as a plain List, which is cast
     * unchecked to List<Int>.
     */
    var activities: List<Int>? = null
    var heals: List<Int>? = null
    var nature: String? = null
    var dosage: String? = null
    var callToParents: Boolean? = null
    var temperature: Float? = null
    var elements: List<Int>? = null
    var mediaAttachmentId: Int? = null
    var toDate: String? = null

    override fun describeContents(): Int {
        return 0
    }

    // The constructor properties are parcelled first, then the body fields
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(comment)
            // Stored as 1 or 0; reading treats any non-zero int as true.
            writeInt(if (showToParents) 1 else 0)

            writeString(date)
            // writeValue tags each value with its type, so a null field round-trips as null
            // instead of shifting the fields after it.
            listOf(name, action, quantity, content, faeces, urines, mood, activities, heals, nature, dosage,
                callToParents, temperature, elements, mediaAttachmentId, toDate).forEach { writeValue(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyLogTransmission> {
        override fun createFromParcel(parcel: Parcel): DailyLogTransmission {
            with(parcel) {
                val _comment = readString()
                val _showToParents = readInt()
                val _date = readString()

                // Every constructor argument comes from the parcel, so the default values never
                // apply here; the comment cast throws if null was read.
                return DailyLogTransmission(_comment as String, _showToParents != 0, _date).apply {
                    // Passed to each readValue call below.
                    val loader = DailyLogTransmission::class.java.classLoader
                    name = readValue(loader) as String?
                    action = readValue(loader) as String?
                    quantity = readValue(loader) as Int?
                    content = readValue(loader) as Int?
                    faeces = readValue(loader) as Int?
                    urines = readValue(loader) as Boolean?
                    mood = readValue(loader) as Int?
                    activities = readValue(loader) as List<Int>?
                    heals = readValue(loader) as List<Int>?
                    nature = readValue(loader) as String?
                    dosage = readValue(loader) as String?
                    callToParents = readValue(loader) as Boolean?
                    temperature = readValue(loader) as Float?
                    elements = readValue(loader) as List<Int>?
                    mediaAttachmentId = readValue(loader) as Int?
                    toDate = readValue(loader) as String?
                }
            }
        }

        override fun newArray(size: Int): Array<DailyLogTransmission?> {
            return arrayOfNulls(size)
        }
    }
}
