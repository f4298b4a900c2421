/*
 * Tests the repositories directly against the StandIn server and a Room database opened for each
 * test. The offline tests stop the server to make changes queue locally, then replay the queues
 * three times: with the server down, with a freshly started server that no longer knows the old
 * session and answers 401, and after a new login. Only the last replay may empty a queue. Two
 * smaller tests check the initials avatar URL when the avatar request fails and a DailyModel
 * parcel round trip.
 */
package com.teltetia.kidizzdaily.network

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.teltetia.kidizzdaily.StandIn
import com.teltetia.kidizzdaily.di.RepositoryModule
import com.teltetia.kidizzdaily.di.RoomModule
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.UpdateTransmission
import com.teltetia.kidizzdaily.room.database.DailyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The rules of the offline queues, which no screen test reaches (there only a queued post is replayed), the
 * drawer's initials avatar, and a child's day passed between screens in a parcel.
 */
@RunWith(AndroidJUnit4::class)
class RepositoriesTest {
    /**
     * Opened in setUp and closed in tearDown, so each test works on its own open handle.
     */
    private lateinit var db: DailyDatabase
    /**
     * Read on each use, so calls go through whatever service RetrofitClient gives at that moment.
     */
    private val service get() = RetrofitClient.getService()

    @Before
    fun setUp() {
        StandIn.restart()
        db = RoomModule.provideDailyDb(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        // Tests stop the server midway; start is a no-op if it runs and otherwise brings it back
        // on the first port.
        StandIn.start()
        db.close()
    }

    @Test
    fun theCheckInQueueKeepsAChildsLatestChangeAndIsEmptiedOnceReplayed() = runBlocking {
        StandIn.logIn(ApplicationProvider.getApplicationContext())
        val checkIns = RepositoryModule.getCheckInRepository(service, RetrofitClientSerializeNull.getServiceSerializeNull(),
            db.checkInDao(), db.emptyCheckInDao(), db.sendDailyInOutDao())
        // Read while the server is up; the entry's id is the child id the queued change targets.
        val inOut = checkIns.getCheckIn(Date())!!.first()
        StandIn.stop()
        assertTrue(checkIns.makeCheckInOut(Date(), "08:15", "", inOut))
        // The second change for the same child replaces the first in the queue instead of adding a
        // row, so one row with arrival and departure remains.
        assertTrue(checkIns.makeCheckInOut(Date(), "08:15", "17:30", inOut))
        assertEquals(1, db.sendDailyInOutDao().get().size)

        // A new process forgets the sessions issued before, though the app still sends the old
        // cookie.
        StandIn.start()
        checkIns.sendLocalCheckinChanges() // the old session gets 401: the change stays queued
        assertEquals(1, db.sendDailyInOutDao().get().size)
        RepositoryModule.getUserRepository(service, db.userDao()).login(StandIn.TEACHER, "teacher-pass")
        checkIns.sendLocalCheckinChanges()
        assertTrue(db.sendDailyInOutDao().get().isEmpty())
        val sent = StandIn.state()["checkIns"].asJsonArray.single { it.asJsonObject["childId"].asInt == inOut.id }.asJsonObject
        // take(5) keeps "HH:mm" from the stored times, which may carry seconds.
        assertEquals("08:15 17:30", sent["arrival"].asString.take(5) + " " + sent["departure"].asString.take(5))
    }

    @Test
    fun theTransmissionQueuesKeepWhatTheServerDidNotTakeUntilItDoes() = runBlocking {
        val session = StandIn.logIn(ApplicationProvider.getApplicationContext())
        val daily = RepositoryModule.getDailyRepository(service, db.dailyDao(), db.emptyDao(), db.sendTransmissionDao(),
            db.deleteTransmissionDao(), db.updateTransmissionDao(), db.publishDao())
        // Today in the device zone, as the yyyy-MM-dd date the server stores.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        fun note(text: String) = CreateDailyTransmission(listOf(100), "note", DailyLogTransmission(text), today)
        // Both notes are created online; the uuid of each response's last entry is kept to update
        // "Sieste" and delete "Goûter" while offline.
        val (kept, deleted) = listOf("Sieste", "Goûter").map { daily.addDaily(note(it))!!.single().jsonb.last().uuid }
        daily.getDaily(Date())
        val transmissions = StandIn.state()["transmissions"]
        StandIn.stop()
        daily.addDaily(note("Hors ligne"))
        // 86 400 000 ms is one day, so the update targets today while tomorrow is the date
        // selected.
        session.dateSelected = Date(System.currentTimeMillis() + 86_400_000) // the update is of another day than the one shown
        daily.updateDaily(UpdateTransmission(100, kept, DailyLogTransmission("Sieste longue"), today))
        session.dateSelected = Date()
        daily.deleteTransmission(Date(), 100, deleted)
        daily.publishTransmission(Date(), listOf(100))
        daily.publishTransmission(Date(), listOf(101))
        val comments = daily.getDailyFromLocalDatabase(Date())!!.single { it.child!!.id == 100 }.transmission!!.jsonb.map { it.transmission.comment }
        // The local day already shows the offline work: "Goûter" deleted, "Sieste" updated, "Hors
        // ligne" appended.
        assertEquals(listOf("Sieste longue", "Hors ligne"), comments)

        // Replays the four queues in this order, then returns the three queue sizes and the child
        // ids of each pending publish.
        suspend fun replay(): List<Any> {
            daily.uploadOfflinePosts(); daily.deleteOfflinePosts(); daily.updateOfflinePosts(); daily.publishOffLineTransmission()
            return listOf(db.sendTransmissionDao().get().size, db.deleteTransmissionDao().get().size,
                db.updateTransmissionDao().get().size, db.publishDao().getAllPublishEntity().map { it.chilids })
        }
        val queued = listOf(1, 1, 1, listOf("[100,101]"))
        // Nothing is sent with the server down, so every queue keeps its row.
        assertEquals(queued, replay()) // the server is down
        StandIn.start()
        StandIn.change("""{"transmissions": $transmissions}""")
        assertEquals(queued, replay()) // the old session gets 401
        RepositoryModule.getUserRepository(service, db.userDao()).login(StandIn.TEACHER, "teacher-pass")
        // With a valid session every replay succeeds and each queue is emptied.
        assertEquals(listOf(0, 0, 0, emptyList<String>()), replay())
        val logs = StandIn.state()["transmissions"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Sieste longue", "Hors ligne"), logs.single { it["childId"].asInt == 100 }["jsonb"].asJsonArray
            .map { it.asJsonObject["transmission"].asJsonObject["comment"].asString })
        // The merged publish reached both children's logs.
        assertEquals(listOf(true, true), logs.map { it["published"].asBoolean })
    }

    @Test
    fun theDrawerAvatarFallsBackToInitialsForAnyNameAndId() = runBlocking {
        // Empties the cookie jar, so the avatar request runs with no session and fails.
        StandIn.cookies(ApplicationProvider.getApplicationContext()) // with no session the avatar request fails
        val url = RepositoryModule.getUserRepository(service, db.userDao()).loadAvatar("2", "-3", "", "", Array(10) { "c$it" })
        // The fallback URL carries "+" as the name and c7 from the ten given colours.
        assertEquals("https://ui-avatars.com/api/?name=+&background=c7&color=fff", url)
    }

    @Test
    fun aChildsDayComesBackWholeFromAParcel() {
        val entry = DailyLogTransmission("Bonne journée", false, "2026-05-04").apply {
            quantity = 2; mood = 1; activities = listOf(3, 4); dosage = "5 ml"; temperature = 37.5f
        }
        val model = DailyModel().apply {
            child = Child(100, "Léa", "Martin", 10, null, 2)
            seen = true
            published = true
            transmission = DailyLogItem(7, listOf(DailyLogJsonbItem("u1", "lunch", entry)), "c", "u", 100, "s", "2026-05-04")
        }
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        // The parcel must be rewound to 0 after writing before it can be read back.
        parcel.setDataPosition(0)
        // Comparing Gson JSON checks every nested field, including the log entry's quantity, mood,
        // activities, dosage and temperature, without relying on equals.
        assertEquals(Gson().toJson(model), Gson().toJson(DailyModel.createFromParcel(parcel)))
        parcel.recycle()
    }
}
