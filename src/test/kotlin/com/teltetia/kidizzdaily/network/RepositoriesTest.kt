package com.teltetia.kidizzdaily.network

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.StandIn
import com.teltetia.kidizzdaily.di.RepositoryModule
import com.teltetia.kidizzdaily.di.RoomModule
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogTransmission
import com.teltetia.kidizzdaily.room.database.DailyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(AndroidJUnit4::class)
class RepositoriesTest {
    private lateinit var db: DailyDatabase
    private val service get() = RetrofitClient.getService()
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @Before
    fun setUp() {
        StandIn.restart()
        StandIn.cookies(ApplicationProvider.getApplicationContext())
        db = RoomModule.provideDailyDb(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        StandIn.start()
        db.close()
    }

    private fun logIn(): UserSession = StandIn.logIn(ApplicationProvider.getApplicationContext())
    private fun dailies() = RepositoryModule.getDailyRepository(service, db.dailyDao(), db.emptyDao(),
        db.sendTransmissionDao(), db.deleteTransmissionDao(), db.updateTransmissionDao(), db.publishDao())
    private fun checkIns() = RepositoryModule.getCheckInRepository(service, RetrofitClientSerializeNull.getServiceSerializeNull(),
        db.checkInDao(), db.emptyCheckInDao(), db.sendDailyInOutDao())

    @Test
    fun theSessionNeedsAGoodPasswordAndItsCookie() = runBlocking {
        val users = RepositoryModule.getUserRepository(service, db.userDao())
        assertEquals(401, users.login(StandIn.TEACHER, "wrong"))
        assertNull(users.getUser())
        assertEquals(200, users.login(StandIn.TEACHER, "teacher-pass"))
        assertEquals("TEACHER", users.getUser()!!.user.userPermission.role)
        // The user is cached for the offline login.
        assertEquals(StandIn.TEACHER, users.getUserfromDatabase()!!.user.email)
    }

    @Test
    fun writesReachTheServerAndLaterReadsShowThem() = runBlocking {
        val session = logIn()
        val daily = dailies()
        val child = daily.getDaily(Date())!!.first().child!!.id
        daily.addDaily(CreateDailyTransmission(listOf(child), "note", DailyLogTransmission("Bonne journée"), today))
        val entries = daily.getDaily(Date())!!.first { it.child!!.id == child }.transmission!!.jsonb
        assertEquals(listOf("note"), entries.map { it.type })
        assertTrue(daily.publishTransmission(Date(), listOf(child)))
        assertEquals(true, daily.getDaily(Date())!!.first { it.child!!.id == child }.published)

        val checkIns = checkIns()
        val inOut = checkIns.getCheckIn(Date())!!.first { it.id == child }
        assertTrue(checkIns.makeCheckInOut(Date(), "08:15", "", inOut))
        assertEquals("08:15", checkIns.getCheckIn(Date())!!.first { it.id == child }.checkIn!!.arrival!!.substring(0, 5))

        val modules = RepositoryModule.getModuleRepository(service, db.modulesDao())
        session.setModules(modules.getModules())
        val settings = RepositoryModule.getTransmissionRepository(service)
        assertTrue(settings.setTransmissionPermission(false))
        assertEquals(false, modules.getModules()!!.features["daily"]!!.params!!["allowSendToGuardians"])
    }

    @Test
    fun withTheServerDownTheCacheAnswersAndWritesWaitForIt() = runBlocking {
        val session = logIn()
        val daily = dailies()
        val child = daily.getDaily(Date())!!.first().child!!.id
        val checkIns = checkIns()
        val inOut = checkIns.getCheckIn(Date())!!.first { it.id == child }
        StandIn.stop()

        assertNull(daily.getDaily(Date()))
        assertEquals(session.getChildrenOnCurrentSection().size, daily.getDailyFromLocalDatabase(Date())!!.size)
        daily.addDaily(CreateDailyTransmission(listOf(child), "note", DailyLogTransmission("Hors ligne"), today))
        assertEquals(1, db.sendTransmissionDao().get().size)
        assertTrue(checkIns.makeCheckInOut(Date(), "08:15", "", inOut))
        assertEquals(1, db.sendDailyInOutDao().get().size)

        StandIn.start()
        RepositoryModule.getUserRepository(service, db.userDao()).login(StandIn.TEACHER, "teacher-pass")
        daily.uploadOfflinePosts()
        assertTrue(db.sendTransmissionDao().get().isEmpty())
        val sent = StandIn.state()["transmissions"].asJsonArray.flatMap { it.asJsonObject["jsonb"].asJsonArray }
        assertEquals("Hors ligne", sent.single().asJsonObject["transmission"].asJsonObject["comment"].asString)
        checkIns.sendLocalCheckinChanges()
        assertTrue(db.sendDailyInOutDao().get().isEmpty())
        assertEquals("08:15", StandIn.state()["checkIns"].asJsonArray.single { it.asJsonObject["childId"].asInt == child }
            .asJsonObject["arrival"].asString.substring(0, 5))
    }
}
