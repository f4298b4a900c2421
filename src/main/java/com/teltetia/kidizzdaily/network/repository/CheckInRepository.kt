/*
 * Fetches a section's daily check-in list from the server and caches it in Room twice: once per
 * date and section, and once per section as a template with every check-in cleared. makeCheckInOut
 * builds a check-in request, writes it into the cached list through addLocalCheckin, then sends
 * it. If anything in that step throws, the request is stored in sendDailyInOutDao, and
 * sendLocalCheckinChanges replays it later. The cache key is the formatted date followed by the
 * section id, and the save and read paths must build it the same way. currentUser supplies the
 * default section and the selected date.
 */
package com.teltetia.kidizzdaily.network.repository

import android.util.Log
import com.google.gson.Gson
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.DailyServiceSerializeNull
import com.teltetia.kidizzdaily.network.dto.checkIn.CheckIn
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInAndOutPutDto
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.room.dao.CheckInDao
import com.teltetia.kidizzdaily.room.dao.EmptyCheckInDao
import com.teltetia.kidizzdaily.room.dao.SendDailyInOutDao
import com.teltetia.kidizzdaily.room.entity.CheckInEntity
import com.teltetia.kidizzdaily.room.entity.CheckInEntityEmpty
import com.teltetia.kidizzdaily.room.entity.SendDailyInOutEntity
import java.text.SimpleDateFormat
import java.util.Date

class CheckInRepository(
    private val service: DailyService,
    private val serviceNullable: DailyServiceSerializeNull,
    private val currentUser: UserSession,
    private val checkinDao: CheckInDao,
    private val emptyCheckInDao: EmptyCheckInDao,
    private val sendDailyInOutDao: SendDailyInOutDao
) {
    private val TAG = "CheckInRepository"
    private val GSON = Gson()

    /**
     * Uses sectionId when given, otherwise the current section. On a non-null response it caches
     * both copies before returning the body, so a failing insert, a null body hitting !!, or a
     * non-numeric section in toInt all land in the catch and return null.
     */
    suspend fun getCheckIn(
        date: Date,
        sectionId: String? = null
    ): List<DailyInOut>? {
        try {
            val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(date)
            val section =
                sectionId ?: currentUser.currentSection.id.toString()
            val response = service.getCheckIn(section, formattedDate)
            response?.apply {
                saveDailyToLocalDatabase(body()!!, formattedDate, section.toInt())
                saveEmptyDailyToLocalDatabase(body()!!, section.toInt())
                return body()
            }
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
            return null
        }
        return null
    }

    /**
     * Reads only the current section's row, keyed by the yyyy-MM-dd date followed by the section
     * id (for section 7, the date string then "7"). A missing row or unreadable JSON returns null.
     */
    suspend fun getCheckInFromLocalDatabse(date: Date): List<DailyInOut>? {
        val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(date)
        try {
            val id = formattedDate + currentUser.currentSection.id.toString()
            val daily = checkinDao.get(id)
            return CheckInDao.CheckInDaoConverters().jsonToList(daily.checkInItem)
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Returns the per-section template saved by saveEmptyDailyToLocalDatabase, or null when there
     * is no row or reading it fails.
     */
    suspend fun getDefaultCheckInFromLocalDatabase(): List<DailyInOut>? {
        try {
            val id = currentUser.currentSection.id
            val daily = emptyCheckInDao.getDefault(id)
            return CheckInDao.CheckInDaoConverters().jsonToList(daily.checkInItem)
        } catch (e: Throwable) {
            return null
        }
    }

    private suspend fun saveDailyToLocalDatabase(
        body: List<DailyInOut>,
        dates: String,
        sectionId: Int? = null
    ) {
        val json = GSON.toJson(body)
        // Falls back to the current section when no id is passed, which is the case for
        // addLocalCheckin.
        val section_id = sectionId ?: currentUser.currentSection.id
        val dateId = dates + section_id
        checkinDao.insert(CheckInEntity(dateId, dates, section_id, json))
    }

    private suspend fun saveEmptyDailyToLocalDatabase(
        body: List<DailyInOut>,
        sectionId: Int? = null
    ) {
        // Copies each child's identity and avatar fields with a null checkIn, so the template
        // lists the section's children without any day's data.
        val emptyCheckIns = ArrayList<DailyInOut>()
        body.forEach {
            emptyCheckIns.add(
                DailyInOut(
                    it.id,
                    it.firstname,
                    it.lastname,
                    it.avatar,
                    it.section_id,
                    it.media_attachment_avatar_id,
                    null
                )
            )
        }
        val json = GSON.toJson(emptyCheckIns)
        val section_id = sectionId ?: currentUser.currentSection.id
        Log.e(
            "Insert empty CHECKIN :",
            "INSERT EMPTY CHECKIN section " + section_id.toString()
        )
        emptyCheckInDao.insertEmpty(CheckInEntityEmpty(section_id, json))
    }

    suspend fun sendLocalCheckinChanges() {
        // Each queued row holds the request as JSON. Its id is sent as the child id, because
        // makeCheckInOut stores the child's id there.
        val inOuts = sendDailyInOutDao.get()
        inOuts.forEach {
            val current = GSON.fromJson(
                it.inout,
                DailyInAndOutPutDto::class.java
            )
            try {
                // Like the other offline queues, only a 2xx response takes the change out of the
                // queue, so a later replay does not send stale changes over newer ones.
                if (serviceNullable.makeCheckIn(it.id.toString(), current).isSuccessful) sendDailyInOutDao.delete(it.id)

            } catch (e: Throwable) {
                // A failed send stays queued and the next entry is tried
                Log.e(TAG, e.toString())
            }
        }
    }

    private suspend fun addLocalCheckin(id: String, checkInDto: DailyInAndOutPutDto) {
        // Starts from the day's cached list, or from the template when that day has no row. If
        // neither exists, the !! throws, and makeCheckInOut catches it and queues the request.
        val studentList =
            getCheckInFromLocalDatabse(currentUser.dateSelected) ?: getDefaultCheckInFromLocalDatabase()!!
        val checkInList = ArrayList<DailyInOut>()
        studentList.forEach {
            var checkInOut: DailyInOut? = it
            if (it.id.toString() == id) {
                // Only the child whose id matches gets the new check-in. morningWordSet is true
                // whenever a comment is present, even an empty one.
                val current = CheckIn(
                    childId = it.id,
                    arrival = checkInDto.arrival,
                    departure = checkInDto.departure,
                    date = checkInDto.date,
                    createdAt = null,
                    updatedAt = null,
                    id = it.id,
                    hasMedical = checkInDto.hasMedical,
                    food = checkInDto.food,
                    mood = checkInDto.mood,
                    sleep = checkInDto.sleep,
                    comment = checkInDto.comment,
                    morningWordSet = checkInDto.comment != null
                )
                checkInOut = DailyInOut(
                    it.id,
                    it.firstname,
                    it.lastname,
                    it.avatar,
                    it.section_id,
                    it.media_attachment_avatar_id,
                    checkIn = current
                )
            }
            checkInList.add(checkInOut!!)
        }
        // Saves under currentUser.dateSelected and the current section, not under the date passed
        // to makeCheckInOut.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(currentUser.dateSelected)
        saveDailyToLocalDatabase(checkInList, formattedDate)
    }

    /**
     * Returns the server's success flag when the call completes. It returns true after queuing
     * when anything in the try throws.
     */
    suspend fun makeCheckInOut(
        date: Date,
        arrival: String,
        departure: String,
        inout: DailyInOut,
        mood: Int? = null,
        food: Int? = null,
        sleepAmount: Int? = null,
        health: Boolean? = null,
        comment: String? = null
    ): Boolean {
        var inTime: String? = arrival
        val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(date)
        // "-1:-1" counts as unset, just like an empty string. For example, arrival "08:30" with
        // departure "-1:-1" gives departure null, while arrival "" with departure "17:00" gives
        // both null.
        if (arrival.isEmpty() || arrival == "-1:-1") {
            inTime = null
        }
        var departureTime: String? = departure
        if (departure.isEmpty() || departure == "-1:-1") {
            departureTime = null
        }
        // A departure is only kept when there is an arrival
        if (inTime == null) departureTime = null
        // Missing values become false for health and 0 for food, mood and sleep.
        val checkInDto = DailyInAndOutPutDto(
            formattedDate,
            inTime,
            departureTime,
            health ?: false,
            food ?: 0,
            mood ?: 0,
            sleepAmount ?: 0,
            comment = comment
        )
        try {
            val id = inout.id.toString()
            addLocalCheckin(id, checkInDto)
            // The local cache is already updated at this point. A non-2xx response returns false
            // and is not queued.
            val response = serviceNullable.makeCheckIn(id, checkInDto)
            return response.isSuccessful
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
        }
        // Queue the change so sendLocalCheckinChanges can send it later
        sendDailyInOutDao.insert(SendDailyInOutEntity(inout.id, GSON.toJson(checkInDto)))
        return true
    }
}
