/*
 * Keeps the daily logs of the current section in step between the remote DailyService and local
 * Room tables, and queues writes made while the network fails. Reads fetch the dailies for one day
 * and section, cache them under a key built from the yyyy-MM-dd day plus the section id, and also
 * store a cleared copy as that section's default. Creating, updating, deleting and publishing
 * first call the service. When the call throws, the request is queued in its DAO and the change is
 * applied to the cached dailies. The upload, update, delete and publish replay methods later
 * resend each queued row and remove a row only on a 2xx response. The state they share is
 * currentUser, whose currentSection picks the cache rows and whose dateSelected is the day that
 * addDailyToDatabase edits.
 */
package com.teltetia.kidizzdaily.network.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.dto.aws.AwsRole
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmissionNewsDto
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Daily
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyMapper
import com.teltetia.kidizzdaily.network.dto.dailytransmission.UpdateTransmission
import com.teltetia.kidizzdaily.room.dao.DailyDao
import com.teltetia.kidizzdaily.room.dao.DeleteTransmissionDao
import com.teltetia.kidizzdaily.room.dao.EmptyDao
import com.teltetia.kidizzdaily.room.dao.PublishDao
import com.teltetia.kidizzdaily.room.dao.SendTransmissionDao
import com.teltetia.kidizzdaily.room.dao.UpdateTransmissionDao
import com.teltetia.kidizzdaily.room.entity.Converters
import com.teltetia.kidizzdaily.room.entity.DailyModelEmptyEntityJson
import com.teltetia.kidizzdaily.room.entity.DailyModelEntityJson
import com.teltetia.kidizzdaily.room.entity.DeleteTransmissionEntity
import com.teltetia.kidizzdaily.room.entity.PublishEntity
import com.teltetia.kidizzdaily.room.entity.PublishEntityConverters
import com.teltetia.kidizzdaily.room.entity.SendTransmissionEntity
import com.teltetia.kidizzdaily.room.entity.UpdateTransmissionEntity
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every method that has no section or date argument takes them from currentUser, so changing the
 * session's section or selected date changes which cache rows are read and written.
 */
class DailyRepository(
    private val service: DailyService,
    private val currentUser: UserSession,
    private val dailyDao: DailyDao,
    private val emptyDao: EmptyDao,
    private val sendTransmissionDao: SendTransmissionDao,
    private val deleteTransmissionDao: DeleteTransmissionDao,
    private val updateTransmissionDao: UpdateTransmissionDao,
    private val publishDao: PublishDao
) {
    private val TAG = "DailyRepository"

    /**
     * Any failure returns null: a missing row, unparsable JSON or a mapping error. So null means
     * both "nothing cached" and "cache unreadable".
     */
    suspend fun getDailyFromLocalDatabase(date: Date): List<DailyModel>? {
        val datetime = SimpleDateFormat("yyyy-MM-dd").format(date)
        return try {
            // The key is the formatted day followed directly by the section id, e.g. the day
            // string plus "7" for section 7. It must match the key built in
            // saveDailyToLocalDatabase.
            val data: DailyModelEntityJson = dailyDao.get(datetime + currentUser.currentSection.id)
            val json = data.dailyLogItem
            val daily = Converters().jsonToList(json)
            DailyMapper.dtoToListToModel(daily)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The default row is keyed by section id alone, so each section holds one template whatever
     * the day; on any failure this returns null.
     */
    suspend fun getDefaultDailyFromLocalDatabase(): List<DailyModel>? {
        return try {
            val data: DailyModelEmptyEntityJson = emptyDao.getDefault(currentUser.currentSection.id)
            val json = data.dailyLogItem
            val daily = Converters().jsonToList(json)
            DailyMapper.dtoToListToModel(daily)
        } catch (e: Throwable) {
            null
        }
    }

    private val GSON = Gson()

    private suspend fun saveDailyToLocalDatabase(daily: List<Daily>, dates: String, sectionId: String? = null) {
        try {
            val json = GSON.toJson(daily)
            // A sectionId that isn't numeric makes toInt throw, and the catch below only logs it,
            // so nothing is saved in that case.
            val sectionIds = sectionId?.toInt() ?: currentUser.currentSection.id
            val entity = DailyModelEntityJson("${dates}${sectionIds}", dates, sectionIds, json)
            dailyDao.insert(entity)
        } catch (e: Throwable) {
            Log.e("Inserting Daily error", e.message.toString())
        }
    }
    private suspend fun saveDefaultDaily(daily: List<Daily>, sectionId: String? = null) {
        // The loop clears transmission, published and seen on the same Daily objects it is given
        // rather than on copies, so callers must finish using them before this runs.
        val list = mutableListOf<Daily>()
        daily.forEach {
            it.transmission = null
            it.published = false
            it.seen = false
            list.add(it)
        }
        val json = GSON.toJson(list)
        val sectionIds = sectionId?.toInt() ?: currentUser.currentSection.id
        Log.e("Insert empty DAILY :", "Insert empty DAILY section $sectionIds")
        // There is no try here, so a failure propagates to the caller; in getDaily it ends in that
        // method's catch and returns null after the dated cache row was already written.
        emptyDao.insertEmpty((DailyModelEmptyEntityJson(sectionIds, json)))

    }


    /**
     * A null body or any exception gives null; this method never falls back to the cache itself.
     * On success it writes the dated cache row, maps the models, then stores the default, and
     * returns through the labelled return inside let.
     */
    suspend fun getDaily(date: Date, sectionId: String? = null): List<DailyModel>? {
        val dailyDate = SimpleDateFormat("yyyy-MM-dd").format(date)
        val daily = try {
            val sectionIds = sectionId ?: currentUser.currentSection.id.toString()

            val response = service.getDaily(sectionIds, dailyDate)
            response.body()?.let {
                // Resolves to the same value as sectionIds above.
                val sectionId = sectionId ?: currentUser.currentSection.id.toString()
                saveDailyToLocalDatabase(it, dailyDate, sectionId)
                val dailyModel = DailyMapper.dtoToListToModel(it)

                // Save default
                saveDefaultDaily(it, sectionId = sectionId)
                return@getDaily dailyModel
            }

            null


        } catch (e: Throwable) {
            null
        }

        return daily
    }
    /**
     * The response is not stored or returned; only a thrown error is logged.
     */
    suspend fun getDailyItems() {
         try {
            service.getDailyItems(currentUser.currentSection.id.toString())
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
        }

    }

    /**
     * A throw while posting stops the loop, so that row and every row after it stay queued for the
     * next call.
     */
    suspend fun uploadOfflinePosts() {
        val pendingPosts = sendTransmissionDao.get()
        Log.e("UPLOADING", "UPLOADING ...***  ${pendingPosts.size}  ****..... TRANSMISSIONS")

        try {
            if (pendingPosts.isNotEmpty()) {
                pendingPosts.forEach {
                    val dataToPost = GSON.fromJson(it.createDailyTransmissionEntity, CreateDailyTransmission::class.java)
                    // Only a 2xx response takes the post out of the queue; a failed one stays for
                    // the next run.
                    if (service.addTransmission(dataToPost).isSuccessful) sendTransmissionDao.delete(it.uuid)
                }
            }
            // The count taken after the loop is the number of queued creations that still failed.
            Log.e("UPLOADING", "Clear ...***  ${sendTransmissionDao.get().size}  ****..... TRANSMISSIONS")
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
        }
    }

    // Falls back to the section's default dailies when nothing is cached for the date
    private suspend fun findLocalDailies(date: Date): List<Daily>? {
        // A cached model with a null child or published makes the !! throw, and this method does
        // not catch it. An empty cached list also falls through to the default row.
        val dailies = getDailyFromLocalDatabase(date)?.map {
            Daily(it.child!!, it.published!!, it.seen, it.transmission)
        }
        if (!dailies.isNullOrEmpty()) return dailies
        return getDefaultDailyFromLocalDatabase()?.map {
            Daily(it.child!!, it.published!!, it.seen, it.transmission)
        }
    }


    /**
     * Queues the creation request as JSON, then appends a log item with the same uuid to the
     * cached dailies of the targeted children, so a later update or delete can find it by that
     * uuid. The uuid is the current epoch milliseconds as a string. The edited day is
     * currentUser.dateSelected, not a date taken from the request.
     */
    private suspend fun addDailyToDatabase(transmission: CreateDailyTransmission): List<DailyLogItem>? {
        val transmissionUUID = Date().time.toString()

        val createDailyTransmissionEntity = SendTransmissionEntity(
            0,
            transmissionUUID,
            GSON.toJson(transmission)
        )
        sendTransmissionDao.insert(createDailyTransmissionEntity)
        val dailies = findLocalDailies(currentUser.dateSelected)
        if (dailies.isNullOrEmpty()) return null
        val filteredDaily = mutableListOf<Daily>()
        // The child ids arrive as strings and are parsed with toInt before they are compared with
        // child.id.
        dailies.forEach { daily ->
            transmission.childIds.forEach { childId ->
                if (daily.child.id == childId.toInt())
                    filteredDaily.add(daily)
            }
        }
        val jsonbItem = DailyLogJsonbItem(
            uuid = transmissionUUID,
            type = transmission.type,
            transmission =  transmission.transmission
        )
        filteredDaily.forEach { daily ->
            val jsonb = mutableListOf<DailyLogJsonbItem>().apply {
                addAll(daily.transmission?.jsonb.orEmpty())
                add(jsonbItem)
            }


            val dateSelected = SimpleDateFormat("yyyy-MM-dd").format(currentUser.dateSelected)

            // A child with nothing logged gets a placeholder log with id 0 and empty createdAt and
            // sentAt, so the jsonb list has somewhere to live.
            if (daily.transmission == null) {
                daily.transmission = DailyLogItem(
                    id = 0,
                    jsonb = jsonb,
                    createdAt = "",
                    updatedAt = dateSelected,
                    childId = daily.child.id,
                    sentAt = "",
                    date = dateSelected
                )
            }
            daily.transmission!!.jsonb = jsonb

            // The whole dailies list is saved, not only the filtered children, because the edited
            // objects are elements of it; every pass rewrites the same row and the last one holds
            // all edits.
            saveDailyToLocalDatabase(dailies, dateSelected)
        }

        // Only the first matched child's log is returned, wrapped in a one-item list; null when no
        // child matched.
        return filteredDaily.firstOrNull()?.transmission?.let { listOf(it) }
    }

    /**
     * Posts a transmission item, keeping it locally when the request fails.
     */
    suspend fun addDaily(transmission: CreateDailyTransmission): List<DailyLogItem>? {
        // Only a thrown exception leads to local queueing. A non-2xx response returns Retrofit's
        // null body and nothing is queued.
        val outboundDailies: List<DailyLogItem>? = try {
            service.addTransmission(transmission).body()
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
            addDailyToDatabase(transmission)

        }
        return outboundDailies
    }

    /** Stores an update for later upload and applies it to the locally saved dailies */
    private suspend fun updateDailyToDatabase(transmission: UpdateTransmission): DailyLogItem? {
        val transmissionToUpdate = GSON.toJson(transmission)
        val transmissionUUID = transmission.transmissionUuid
        // The queued update is keyed by the transmission's own uuid, which is also the key
        // updateOfflinePosts deletes by.
        updateTransmissionDao.insert(UpdateTransmissionEntity( transmissionUUID, transmissionToUpdate))


        // This runs inside updateDaily's catch block, so a ParseException or the !! on a bad date
        // propagates to updateDaily's caller.
        val dailies = findLocalDailies(SimpleDateFormat("yyyy-MM-dd").parse(transmission.date)!!)
        var updatedValue: DailyLogItem? = null

        if (!dailies.isNullOrEmpty()) {
            // In the child's log, the entry with the matching uuid gets its transmission replaced.
            // updatedValue holds that child's whole log, and the last match wins.
            dailies.filter {daily ->
                daily.child.id ==  transmission.childId
            }.forEach { daily ->
                daily.transmission?.jsonb?.forEach { dailyLog ->
                    if (dailyLog.uuid == transmission.transmissionUuid) {
                        dailyLog.transmission = transmission.transmission
                        updatedValue = daily.transmission
                    }
                }

            }
            // The dailies are read and saved under transmission.date, which must be yyyy-MM-dd to
            // land on the same cache row.
            saveDailyToLocalDatabase(dailies, transmission.date)
        }

        return updatedValue
    }

    /**
     * Same pattern as addDaily: the network result on a normal response, the locally edited log
     * only when the call throws.
     */
    suspend fun updateDaily(transmission: UpdateTransmission): DailyLogItem? {
        val data = try {
             service.updateTransmission(transmission).body()
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
             updateDailyToDatabase(transmission)
        }
        return data
    }

    /**
     * Unlike the other calls there is no try, so network exceptions reach the caller, and a
     * non-2xx response returns null.
     */
    suspend fun getAwsConfiguration(filename: String, contentType: String): AwsRole? {
        return service.getAwsConfig(filename, contentType).body()
    }



    private suspend fun deleteLocalTransmission(
        dateSelected: Date,
        childid: Int,
        uuid: String
    ): DailyLogItem? {
        val date = SimpleDateFormat("yyyy-MM-dd").format(dateSelected)
        // Deletes go into their own queue with the formatted day, which deleteOfflinePosts sends
        // back as is.
        deleteTransmissionDao.insert(DeleteTransmissionEntity(uuid, childid, date))
        // A pending creation with the same uuid is dropped, so an item created and deleted while
        // offline is never uploaded.
        sendTransmissionDao.get().forEach{
            if (it.uuid == uuid)
            sendTransmissionDao.delete(uuid)
        }


        val dailies = findLocalDailies(dateSelected)
        if (dailies.isNullOrEmpty()) return null
        val filteredDaily = dailies.filter { daily ->
            daily.child.id == childid
        }
        filteredDaily.forEach { daily ->
            val jsonbList = mutableListOf<DailyLogJsonbItem>()
            daily.transmission?.jsonb?.forEach { log ->
                if (log.uuid != uuid)
                    jsonbList.add(log)
            }

            if (daily.transmission == null) {
                daily.transmission = DailyLogItem(
                    id = 0,
                    jsonb = jsonbList,
                    createdAt = "",
                    updatedAt = date,
                    childId =   childid,
                    sentAt = "",
                    date = date
                )
            }
            daily.transmission!!.jsonb = jsonbList

            saveDailyToLocalDatabase(dailies, date)
        }

        // Returns the first matched child's edited log, or null when none of the cached children
        // has this id.
        return filteredDaily.firstOrNull()?.transmission
    }
    suspend fun deleteTransmission(
        dateSelected: Date,
        childid: Int,
        uuid: String
    ): DailyLogItem? {
        // Declared outside the try so the catch can return it; it stays null if the local step
        // itself threw.
        var localDaily: DailyLogItem? = null
        val data = try {
            val date = SimpleDateFormat("yyyy-MM-dd").format(dateSelected)
            // The local delete and its queue entry happen before the request. On success the
            // delete leaves the queue, otherwise it stays for deleteOfflinePosts; on a thrown
            // failure the locally edited log is returned.
            localDaily = deleteLocalTransmission(dateSelected, childid, uuid)

            service.deleteTransmission(date, childid, uuid).also { if (it.isSuccessful) deleteTransmissionDao.delete(uuid) }.body()

        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
            localDaily
        }
        return data
    }

    /**
     * A non-empty datesaved replaces the formatted dateSelected. The request's child ids and date
     * are sent, and the result is whether the response was 2xx. A non-2xx response returns false
     * without queuing; only a throw queues.
     */
    suspend fun publishTransmission(dateSelected: Date, childids: List<Int>, datesaved: String? = null) : Boolean {
        // By the time the service call can throw, date already holds the formatted or saved value,
        // so that is the value queued.
        var date = dateSelected.toString()
        val result = try {
            date = when {
                datesaved.isNullOrEmpty() -> SimpleDateFormat("yyyy-MM-dd").format(dateSelected)
                else -> datesaved
            }
            val post_data = CreateDailyTransmissionNewsDto(childids, date)
            val data = service.publishTransmission(
               post_data
            )
            data.isSuccessful
        } catch (e: Throwable) {
            // Keep the publish request to send it again later
            savePublishToLocalDatabase(date, childids)
            false
        }
        return result
    }

    /**
     * On failure it returns null, and publishOffLineTransmission then sends nothing.
     */
    private suspend fun getPublishEntity(): List<PublishEntity>? {
        return try {
            publishDao.getAllPublishEntity()
        } catch (e: Throwable) {
            Log.e("InsertPublishError", "inserting PublishError")

            null
        }

    }

    private suspend fun savePublishToLocalDatabase(dateSelected: String, childids: List<Int>) {
        try {
            // The date is the key, so children already queued for that date are kept alongside.
            val queued = publishDao.getSinglePublishEntity(dateSelected)?.let { PublishEntityConverters().jsonToList(it.chilids) }.orEmpty()
            // Merging with distinct keeps first-seen order, e.g. queued [3, 5] plus new [5, 8]
            // stores [3, 5, 8].
            val publishEntity = PublishEntity(
                date = dateSelected,
                chilids = PublishEntityConverters().listToJson((queued + childids).distinct())
            )


            publishDao.insert(publishEntity)

        } catch (e: Throwable) {
            Log.e("InsertPublishError", "inserting PuslishError")
        }
    }

    /**
     * Returns early on a null or empty queue. The stored dateSelected is already a yyyy-MM-dd
     * string, so it goes to the service unchanged.
     */
    suspend fun deleteOfflinePosts() {
       val pendingDeletes = deleteTransmissionDao.get()
       if (pendingDeletes.isNullOrEmpty()) return
       try {
           Log.e("DELETING", "DELETING ...***  ${pendingDeletes.size}  ****..... TRANSMISSIONS")
           pendingDeletes.forEach {
               // Only a 2xx response takes the delete out of the queue; a failed one stays.
               if (service.deleteTransmission(it.dateSelected, it.childid, it.uuid).isSuccessful) deleteTransmissionDao.delete(it.uuid)
           }
           Log.e("DELETING", "CLEAR ...***  ${deleteTransmissionDao.get().size}  ****..... TRANSMISSIONS")
       }catch (e:Throwable){
           Log.e(TAG, e.toString())
       }
    }

    /**
     * Each queued row holds the UpdateTransmission as JSON and is decoded before it is resent. A
     * throw stops the loop and leaves the remaining rows queued.
     */
    suspend fun updateOfflinePosts() {
        val pendingUpdates = updateTransmissionDao.get()
        if (pendingUpdates.isNullOrEmpty()) return
        try {
            Log.e("Updating", "UPDATING ...***  ${pendingUpdates.size}  ****..... TRANSMISSIONS")
            pendingUpdates.forEach {
                val data = GSON.fromJson(it.updateTransmissionEntity, UpdateTransmission::class.java)
                // Only a 2xx response takes the update out of the queue; a failed one stays.
                if (service.updateTransmission(data).isSuccessful) updateTransmissionDao.delete(it.uuid)
            }
            Log.e("Updating", "CLEAR ...***  ${updateTransmissionDao.get().size}  ****..... TRANSMISSIONS")
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Returns the raw Response, including non-2xx ones; null only when the call throws.
     */
    suspend fun getMediaAttachment(mediaAttachmentId: Int): Response<JsonObject>? {

        return try {
            service.getMediaAttachment(mediaAttachmentId)

        } catch (e: Throwable) {
            null
        }
    }

    /**
     * A replay that throws re-queues itself through publishTransmission's catch, which merges into
     * the same date row. Because distinct removes the duplicate ids, that row is left unchanged
     * for the next attempt.
     */
    suspend fun publishOffLineTransmission() {
        val values = getPublishEntity()

        try {
            values?.forEach {
                val date = Date()

                val childids = PublishEntityConverters().jsonToList(it.chilids)

                // The stored date is passed as datesaved, so the current Date only fills the
                // unused dateSelected. Only a 2xx response takes the publish out of the queue.
                if (publishTransmission(date, childids, it.date)) publishDao.delete(it.date)
            }
        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
        }
    }
}
