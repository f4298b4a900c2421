package com.teltetia.kidizzdaily.network

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.StandIn
import com.teltetia.kidizzdaily.di.RepositoryModule
import com.teltetia.kidizzdaily.di.RoomModule
import com.teltetia.kidizzdaily.room.database.DailyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date

/** The rules of CheckInRepository's offline queue, which no screen test reaches (the check-in tab is not tested offline). */
@RunWith(AndroidJUnit4::class)
class RepositoriesTest {
    private lateinit var db: DailyDatabase
    private val service get() = RetrofitClient.getService()

    @Before
    fun setUp() {
        StandIn.restart()
        db = RoomModule.provideDailyDb(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        StandIn.start()
        db.close()
    }

    @Test
    fun theCheckInQueueKeepsAChildsLatestChangeAndIsEmptiedOnceReplayed() = runBlocking {
        StandIn.logIn(ApplicationProvider.getApplicationContext())
        val checkIns = RepositoryModule.getCheckInRepository(service, RetrofitClientSerializeNull.getServiceSerializeNull(),
            db.checkInDao(), db.emptyCheckInDao(), db.sendDailyInOutDao())
        val inOut = checkIns.getCheckIn(Date())!!.first()
        StandIn.stop()
        assertTrue(checkIns.makeCheckInOut(Date(), "08:15", "", inOut))
        assertTrue(checkIns.makeCheckInOut(Date(), "08:15", "17:30", inOut))
        assertEquals(1, db.sendDailyInOutDao().get().size)

        StandIn.start()
        RepositoryModule.getUserRepository(service, db.userDao()).login(StandIn.TEACHER, "teacher-pass")
        checkIns.sendLocalCheckinChanges()
        assertTrue(db.sendDailyInOutDao().get().isEmpty())
        val sent = StandIn.state()["checkIns"].asJsonArray.single { it.asJsonObject["childId"].asInt == inOut.id }.asJsonObject
        assertEquals("08:15 17:30", sent["arrival"].asString.take(5) + " " + sent["departure"].asString.take(5))
    }
}
