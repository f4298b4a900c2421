package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TimePicker
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.teltetia.kidizzdaily.MainActivity
import com.teltetia.kidizzdaily.MainViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

/** CheckInFragment and CheckInDetailFragment: the check-in tab of the main screen and a child's morning word. */
@RunWith(AndroidJUnit4::class)
class CheckInFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val day = SimpleDateFormat("yyyy-MM-dd")
    private val today = day.format(Date())
    private var main: ActivityController<MainActivity>? = null
    private var applier: ObserverHandle? = null

    /**
     * The view models write Compose state from IO threads. Compose applies such writes through a
     * manager started once per JVM on the first test's main thread, which a later test may have lost:
     * this does that work for each test.
     */
    @Before
    fun setUp() {
        StandIn.restart()
        val mainThread = Handler(Looper.getMainLooper())
        applier = Snapshot.registerGlobalWriteObserver { mainThread.post { Snapshot.sendApplyNotifications() } }
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        applier?.dispose()
    }

    /** Logs in, opens the main screen on [date] and its check-in tab once the features are known. */
    private fun openCheckIn(date: Date = Date()) {
        StandIn.logIn(context).dateSelected = date
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        val features = ViewModelProvider(activity)[MainViewModel::class.java]
        until { features.checkin }
        activity.findViewById<View>(R.id.pointage)!!.performClick()
        rule.waitForIdle()
    }

    /** Runs the main thread and the screen's frames while the app's IO coroutines talk to the stand-in. */
    private fun until(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    private fun checkIn(child: Int): JsonObject? = StandIn.state()["checkIns"].asJsonArray
        .map { it.asJsonObject }.firstOrNull { it["childId"].asInt == child && it["date"].asString == today }

    private fun counts(arrived: Int, departed: Int, of: Int) = until {
        rule.onAllNodesWithText("${context.getString(R.string.check_in)} $arrived/$of").fetchSemanticsNodes().size == 1 &&
            rule.onAllNodesWithText("${context.getString(R.string.check_out)} $departed/$of").fetchSemanticsNodes().size == 1
    }

    private fun record(id: Int, child: Int, date: String, arrival: String, departure: String?, medical: Boolean = false) =
        """{"id": $id, "childId": $child, "date": "$date", "arrival": "$arrival",
            "departure": ${departure?.let { "\"$it\"" }}, "hasMedical": $medical, "comment": null, "morningWordSet": false}"""

    @Test
    fun theListShowsTheSectionsChildrenForTheChosenDateWithTheCounts() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
        val y = day.format(yesterday)
        StandIn.change("""{"checkIns": [${record(1, 100, y, "08:30:00", "17:00:00")}, ${record(2, 101, y, "09:15:00", null)},
            ${record(3, 102, today, "07:45:00", null)}, ${record(4, 110, y, "08:00:00", null)}]}""")
        openCheckIn(yesterday)
        counts(2, 1, 3)
        listOf("Léa Martin", "Hugo Bernard", "Chloé Petit", "08:30", "17:00", "09:15").forEach { rule.onNodeWithText(it).assertExists() }
        // Another section's child, and another day's arrival, are not shown.
        rule.onNodeWithText("Nathan Durand").assertDoesNotExist()
        rule.onNodeWithText("07:45").assertDoesNotExist()
    }

    @Test
    fun anArrivalNowAndAPickedDepartureAreStoredAndADepartureWithoutArrivalIsRefused() {
        openCheckIn()
        counts(0, 0, 3)
        // Léa's row holds the first two switches: arrival, departure.
        rule.onAllNodes(isToggleable())[1].performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.add_arrival), ShadowToast.getTextOfLatestToast())
        assertEquals(0, StandIn.state()["checkIns"].asJsonArray.size())

        val before = LocalTime.now().truncatedTo(ChronoUnit.MINUTES)
        rule.onAllNodes(isToggleable())[0].performClick()
        until { checkIn(100)?.get("arrival")?.isJsonNull == false }
        val arrival = checkIn(100)!!["arrival"].asString
        assertTrue(arrival, LocalTime.parse(arrival) in before..LocalTime.now())
        counts(1, 0, 3)

        // Léa's departure column opens the time picker.
        rule.onAllNodesWithText(context.getString(R.string.leave))[0].assertIsDisplayed().performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TimePicker>(R.id.timePicker1)!!.run { hour = 23; minute = 59 }
        sheet.findViewById<View>(R.id.validate)!!.performClick()
        until { checkIn(100)?.get("departure")?.isJsonNull == false }
        assertEquals("23:59:00", checkIn(100)!!["departure"].asString)
        assertEquals(arrival, checkIn(100)!!["arrival"].asString)
        counts(1, 1, 3)
    }

    @Test
    fun theMorningWordReachesTheServerAndAMedicalFlagWithoutCommentIsRefused() {
        StandIn.change("""{"checkIns": [${record(1, 101, today, "08:30:00", null, medical = true)}]}""")
        openCheckIn()
        counts(1, 0, 3)
        // Léa's status column (the morning-word button) opens her detail.
        rule.onAllNodes(hasClickAction() and hasContentDescription(""))[0].assertIsDisplayed().performClick()
        rule.onNodeWithText("Léa Martin").assertExists()
        val list = rule.onNode(hasScrollToNodeAction())
        fun pick(label: Int) {
            list.performScrollToNode(hasText(context.getString(label)))
            rule.onNodeWithText(context.getString(label)).performClick()
        }
        pick(R.string.daily_morningWord_moodStatus_bad)
        pick(R.string.daily_morningWord_foodStatus_medium)
        pick(R.string.daily_morningWord_sleepStatus_bad)
        list.performScrollToNode(hasText(context.getString(R.string.non)))
        rule.onNode(isToggleable()).performClick()
        list.performScrollToNode(hasText("Maladies"))
        rule.onNodeWithText(context.getString(R.string.Doliprane)).performClick()
        // A temperature typed after a chip keeps the chip.
        rule.onNode(hasSetTextAction() and hasText("37.5")).performTextReplacement("38.2")
        // Nothing is sent before the back arrow, which sends the morning word and closes the detail.
        until { rule.onAllNodesWithText(context.getString(R.string.oui)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, checkIn(100))
        rule.onNode(hasContentDescription("back")).performClick()
        // The list's new view may compose while its reload writes the counts from an IO thread, and
        // miss that write under Robolectric: once the list's view model holds them, it is composed again.
        val screens = main!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        until { screens.fragments.firstOrNull()?.let { it is CheckInFragment && ViewModelProvider(it)[CheckInViewModel::class.java].childrenCheckInCount.value == 2 } == true }
        (screens.fragments.first().view as ComposeView).run { disposeComposition(); createComposition() }
        counts(2, 0, 3)
        val sent = checkIn(100)!!
        assertTrue(sent["hasMedical"].asBoolean)
        val temperature = "${context.getString(R.string.daily_type_temperature)} : 38.2 C°\n"
        assertEquals("$temperature Doliprane,", sent["comment"].asString)
        assertEquals(listOf(2, 1, 2), listOf(sent["mood"].asInt, sent["food"].asInt, sent["sleep"].asInt))

        // Hugo's check-in has the medical flag and no comment: the back arrow refuses it and stays.
        rule.onAllNodes(hasClickAction() and hasContentDescription(""))[1].performClick()
        rule.onNode(hasContentDescription("back")).performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.add_observations), ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText(context.getString(R.string.daily_morningWord_moodPickerTitle)).assertExists()
        assertTrue(checkIn(101)!!["comment"].isJsonNull)
    }
}
