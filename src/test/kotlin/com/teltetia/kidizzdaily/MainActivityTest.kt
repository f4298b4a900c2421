/*
 * Drives MainActivity under Robolectric against the StandIn server, which is restarted before each
 * test so every test starts from the server's data file. Each test calls launch, which logs in
 * through StandIn.logIn, builds the activity into the shared controller field and waits for the
 * drawer header to fill. Work on other threads is awaited with until, which advances the main
 * looper and sleeps in turn. Server state is read and rewritten through StandIn.state and
 * StandIn.change. Widgets inside dialogs and listeners that taps would call are reached with
 * ShadowDialog and ReflectionHelpers.
 */
package com.teltetia.kidizzdaily

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.android.material.navigation.NavigationView
import com.teltetia.kidizzdaily.network.RetrofitClient
import com.teltetia.kidizzdaily.ui.views.LoginActivity
import com.teltetia.kidizzdaily.ui.views.TransmissionSettingsActivity
import com.teltetia.kidizzdaily.ui.views.TransmissionSettingsViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * MainActivity (drawer, log out, date and section pickers, the server's flags, audio recording and playback),
 * launched after a login as LoginActivity opens it.
 */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * A getter, so each use asks ApplicationProvider again instead of holding one Context for the
     * class.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set by each launch and closed once in tearDown, so a test that launches a second time must
     * destroy the first activity itself.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * A fresh server process per test: state written by an earlier test, and the sessions it
     * issued, are gone.
     */
    @Before
    fun setUp() = StandIn.restart()

    @After
    fun tearDown() = controller.close()

    /**
     * Polls up to 100 times. Each round moves the main looper's clock 100 ms, running what became
     * due, then checks, then sleeps 50 ms of real time so network and coroutine threads progress.
     * After 100 failed rounds, about 5 s of real sleep and 10 s of looper time, the test fails
     * with "timed out".
     */
    private fun until(test: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (test()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    /**
     * Logs in before building the activity so the session is already set, as after the login
     * screen. setup() runs create, start and resume. The header name is only non-empty once the
     * user's data has been shown, which marks the end of the start-up loading.
     */
    private fun launch(email: String = StandIn.TEACHER, password: String = "teacher-pass"): MainActivity {
        StandIn.logIn(context, email, password)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        val main = controller.get()
        until { header(main, R.id.name).text.isNotEmpty() }
        return main
    }

    /**
     * The !! makes a missing id fail at once instead of returning null.
     */
    private inline fun <reified T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Header view 0 of the drawer holds the name, email and disconnect views.
     */
    private fun header(main: MainActivity, id: Int) = main.view<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(id)!!

    /**
     * The first child fragment of the nav host is the destination currently shown; its
     * ViewModelProvider gives the DailyViewModel that screen uses.
     */
    private fun daily(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments[0]

    /**
     * Opens the date sheet, checks that its calendar stops at tomorrow, then calls the day-change
     * listener directly. CalendarView months are zero-based, so 2026-05-04 is passed as (2026, 4,
     * 4).
     */
    private fun sheetDay(main: MainActivity, day: LocalDate) {
        main.view<View>(R.id.date).performClick()
        val calendar = ShadowDialog.getLatestDialog().findViewById<CalendarView>(R.id.calendarView)!!
        // maxDate is in epoch milliseconds; it is turned into a LocalDate in the device zone
        // before comparing.
        assertEquals(LocalDate.now().plusDays(1), Instant.ofEpochMilli(calendar.maxDate).atZone(ZoneId.systemDefault()).toLocalDate())
        // What a tap on a day of the CalendarView calls.
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener")
            .onSelectedDayChange(calendar, day.year, day.monthValue - 1, day.dayOfMonth)
    }

    @Test
    fun theDrawerShowsTheUserAndTheDirectorItemWhichOpensTheSettings() {
        var main = launch()
        assertEquals("Claire Dubois", header(main, R.id.name).text)
        assertEquals(StandIn.TEACHER, header(main, R.id.email).text)
        assertFalse(main.view<NavigationView>(R.id.nav_view).menu.getItem(0).isVisible)
        // The first activity is torn down here because the next launch overwrites controller and
        // tearDown closes only the last one.
        controller.pause().stop().destroy()

        // The director's account shows menu item 0, which a teacher doesn't see.
        main = launch(StandIn.DIRECTOR, "director-pass")
        val menu = main.view<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.getItem(0).isVisible)
        menu.performIdentifierAction(R.id.parameters, 0)
        assertEquals(TransmissionSettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun disconnectClearsTheCookiesAndOpensTheLogin() {
        val main = launch()
        // A second start of the welcome screen in the same process gives RetrofitClient a new jar.
        RetrofitClient.cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
        // A 200 here shows the session is accepted through the new jar before disconnecting, so
        // the later 401 comes from the disconnect.
        assertEquals(200, runBlocking { RetrofitClient.getService().getUser().code() })
        val network = shadowOf(main.getSystemService(ConnectivityManager::class.java)!!)
        // Waits until the activity registers its network callback, so the empty check at the end
        // proves it was removed.
        until { network.networkCallbacks.isNotEmpty() }
        header(main, R.id.disconnect).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(401, runBlocking { RetrofitClient.getService().getUser().code() })
        // Both the server session and the cookies persisted in shared preferences must be cleared.
        assertTrue(SharedPrefsCookiePersistor(context).loadAll().isEmpty())
        // The logged-in screen is closed, and once gone it no longer listens to the network.
        assertTrue(main.isFinishing)
        controller.pause().stop().destroy()
        // Callbacks are only expected to go once the activity is destroyed, not while it is merely
        // finishing.
        until { network.networkCallbacks.isEmpty() }
    }

    @Test
    fun theNetworkStateAndTheAvatarAreObservedOnce() {
        val main = launch()
        // Two observers would send the offline queue and fill the drawer twice.
        listOf(main.viewModel.internetConnection, main.viewModel.userUrl).forEach {
            // Counts the entries in the LiveData's private observer map; exactly one observer per
            // LiveData is expected.
            assertEquals(1, ReflectionHelpers.callInstanceMethod<Int>(ReflectionHelpers.getField(it, "mObservers"), "size"))
        }
    }

    @Test
    fun anotherDateAndAnotherSectionReloadTheList() {
        val yesterday = LocalDate.now().minusDays(1)
        // Gives child 100 one published transmission dated yesterday, so picking yesterday changes
        // the first row.
        StandIn.change("""{"transmissions": [{"id": 1, "jsonb": [], "createdAt": "", "updatedAt": "", "childId": 100,
            "sentAt": null, "date": "$yesterday", "published": true, "seen": false}]}""")
        val main = launch()
        val list = ViewModelProvider(daily(main))[DailyViewModel::class.java].dailyList
        // On today's date the default section lists children 100, 101 and 102, and child 100 has
        // nothing for today.
        until { list.value.map { it.child!!.id } == listOf(100, 101, 102) }
        assertEquals(null, list.value[0].transmission)

        sheetDay(main, yesterday)
        until { list.value[0].transmission?.date == yesterday.toString() }
        assertTrue(list.value[0].published!!)
        // A day other than today shows a date text instead of the "today" string.
        assertFalse(main.view<TextView>(R.id.date).text == context.getString(R.string.today))
        sheetDay(main, LocalDate.now())
        until { list.value[0].transmission == null }
        assertEquals(context.getString(R.string.today), main.view<TextView>(R.id.date).text)

        main.view<View>(R.id.sectionCard).performClick()
        // Lets the section dialog show and lay out its RecyclerView before a view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val sections = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listview)!!
        // Position 1 is the second section; choosing it reloads the list with that section's
        // children, 110 and 111.
        sections.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until { list.value.map { it.child!!.id } == listOf(110, 111) }
        assertEquals("Grands", main.view<TextView>(R.id.section_name).text)
    }

    @Test
    fun theSendButtonAndTheCheckInTabFollowTheServerFlags() {
        val main = launch(StandIn.DIRECTOR, "director-pass")
        // The director's check-in flag arrives after start-up, so the tab is only tapped once it
        // is on.
        until { main.viewModel.checkin }
        main.view<View>(R.id.pointage).performClick()
        until { main.currentFragment.label == "PointageFragment" }
        main.view<View>(R.id.transmission).performClick()
        until { main.currentFragment.label == "DailyTransmissionFragment" }
        val send = main.view<ImageView>(R.id.transmission_btn)
        send.performClick()
        // Sending with no child selected only shows the "at least one" toast.
        assertEquals(context.getString(R.string.at_least_one), ShadowToast.getTextOfLatestToast())

        // The settings screen turns sending off; check-in is turned off on the server.
        main.view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.parameters, 0)
        // Pauses and stops the main screen as if the settings screen now covered it.
        controller.pause().stop()
        val settings = Robolectric.buildActivity(TransmissionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // What the screen's "allow transmission" switch calls.
        ViewModelProvider(settings.get())[TransmissionSettingsViewModel::class.java].setTransmissionsPermission(false)
        // Waits for the settings call to reach the server's daily params.
        until { !serverParams()["allowSendToGuardians"].asBoolean }
        // Edits the features JSON as text. JsonElement.toString is compact, so the flag reads
        // exactly "checkIn":true and becomes "checkIn":false.
        StandIn.change("""{"features": ${StandIn.state()["features"].toString().replace("\"checkIn\":true", "\"checkIn\":false")}}""")
        settings.pause().stop().destroy()
        // Coming back to the front makes the main screen read the flags again, which turns the
        // send button's drawable to the inactive one.
        controller.restart().resume()
        assertEquals(R.drawable.action2_inactive, shadowOf(send.drawable).createdFromResId)
        send.performClick()
        assertEquals("Transmission désactiver", ShadowToast.getTextOfLatestToast())
        until { !main.viewModel.checkin }
        main.view<View>(R.id.pointage).performClick()
        // With check-in off, the check-in tab leads to the module-not-available screen instead.
        until { main.currentFragment.label == "ModuleNotAvailableFragment" }
        // Back on the list the button stays inactive.
        main.view<View>(R.id.transmission).performClick()
        until { main.currentFragment.label == "DailyTransmissionFragment" }
        assertEquals(R.drawable.action2_inactive, shadowOf(send.drawable).createdFromResId)
    }

    private fun serverParams() =
        StandIn.state()["features"].asJsonObject["1"].asJsonObject["features"].asJsonObject["daily"].asJsonObject["params"].asJsonObject

    @Test
    fun recordingAndPlaybackRunUnderTheMediaShadows() {
        // Recording needs both permissions granted before the activity starts.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every source the shadow MediaPlayer opens reports 1000 ms of audio and prepares with no
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        val main = launch()
        val shared = main.sharedViewModel
        shared.startRecordingAudio()
        until { shared.recordStart.value }
        shared.stopRecordingAudio()
        until { shared.recordIsOver.value }

        shared.playAudioFile()
        until { shared.audioDuration.value == 1_000 }
        // Playback opened the file that was just recorded, by its file URI.
        assertEquals(DataSource.toDataSource(shared.outputFile!!.toURI().toString()), shadowOf(main.mp).dataSource)
        // isStop turns true once the shadow player reaches the end of the 1000 ms.
        until { shared.isStop.value }

        // An audio entry plays from the stand-in's mediaUrl.
        val media = StandIn.state()["media"].asJsonObject["2"].asJsonObject
        // The expected source joins the server URL with the media entry's bucket and key, so entry
        // 2's audio must come from the server's media store.
        val url = DataSource.toDataSource("${StandIn.url}/${media["bucket"].asString}/${media["key"].asString}")
        shared.playMediaAttachement("entry", 2)
        until { shadowOf(main.mp).dataSource == url && shared.isStop.value }
    }
}
