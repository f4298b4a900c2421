/*
 * Opens TransmissionSettingsActivity as the director, with the default time zone set for the test,
 * and toggles its two switches. Results are read from the daily feature params in StandIn's server
 * state. The first switch is the send-to-guardians flag; the second turns on automatic sending,
 * whose time is picked in a dialog and must reach the server in UTC. The default zone is saved
 * when the test object is built and put back after each test.
 */
package com.teltetia.kidizzdaily.ui.views

import android.widget.TimePicker
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.StandIn
import com.teltetia.kidizzdaily.utils.DateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(AndroidJUnit4::class)
class TransmissionSettingsActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val zone = TimeZone.getDefault()
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() = StandIn.restart()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Follows feature "1" down to the daily params; a missing key anywhere on this path throws.
     */
    private fun serverParams() =
        StandIn.state()["features"].asJsonObject["1"].asJsonObject["features"].asJsonObject["daily"].asJsonObject["params"].asJsonObject

    private fun launch(deviceZone: String): ActivityScenario<TransmissionSettingsActivity> {
        // Set before login and launch so that the screen starts in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone(deviceZone))
        StandIn.logIn(context, StandIn.DIRECTOR, "director-pass")
        return ActivityScenario.launch(TransmissionSettingsActivity::class.java).also { rule.waitForIdle() }
    }

    @Test
    fun allowingTransmissionChangesTheServerFlag() {
        launch("Europe/Paris")
        rule.onAllNodes(isToggleable())[0].performClick()
        // The first click must clear the flag, so the server starts with it set; the second click
        // sets it again.
        rule.waitUntil(5_000) { !serverParams()["allowSendToGuardians"].asBoolean }
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(5_000) { serverParams()["allowSendToGuardians"].asBoolean }
    }

    @Test
    fun automaticSendingSendsThePickedTimeInUtc() {
        launch("Europe/Paris")
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.waitUntil(5_000) { !serverParams()["autoSendTransmissionsAt"].isJsonNull }
        // Once automatic sending is on, the screen shows 17:00 in 12-hour form, and tapping it
        // opens the time picker.
        rule.onNodeWithText(DateUtil.to12HFormat("17:00")).performClick()
        rule.waitForIdle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TimePicker>(R.id.timePicker1)!!.run { hour = 18; minute = 30 }
        sheet.findViewById<android.view.View>(R.id.validate)!!.performClick()
        // For example, 18:30 in Paris is 17:30 UTC under winter time (+1) and 16:30 under summer
        // time (+2). Converting on today's date picks the current offset. startsWith also accepts
        // a stored value with seconds after the minutes.
        val utc = LocalTime.of(18, 30).atDate(LocalDate.now()).atZone(ZoneId.of("Europe/Paris"))
            .withZoneSameInstant(ZoneOffset.UTC).toLocalTime().toString()
        rule.waitUntil(5_000) { serverParams()["autoSendTransmissionsAt"].let { !it.isJsonNull && it.asString.startsWith(utc) } }
        // The flag sent with the time is the one the server has.
        assertTrue(serverParams()["allowSendToGuardians"].asBoolean)
    }

    @Test
    fun theTimeZoneWarningShowsOnlyForAnotherZoneWithAutomaticSending() {
        launch("America/New_York")
        // Matches on a leading piece of the message formatted with empty arguments, searched as a
        // substring.
        val warning = context.getString(R.string.warning_msg, "", "", "").trim().take(12)
        assertEquals(0, rule.onAllNodesWithText(warning, substring = true).fetchSemanticsNodes().size)
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.waitForIdle()
        // New York differs from the school's Paris zone, so turning automatic sending on shows
        // exactly one warning.
        assertEquals(1, rule.onAllNodesWithText(warning, substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun withoutASchoolTimeZoneThePickedTimeIsWarnedInTheDeviceZone() {
        // Writes the schools back with every quoted Europe/Paris replaced by null, leaving the
        // school with no zone.
        StandIn.change("""{"schools": ${StandIn.state()["schools"].toString().replace("\"Europe/Paris\"", "null")}}""")
        val screen = launch("Europe/Paris")
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onNodeWithText(DateUtil.to12HFormat("17:00")).performClick()
        rule.waitForIdle()
        // The picker is only moved, not validated. With the device in Paris, the warned time is
        // the picked time unchanged.
        ShadowDialog.getLatestDialog().findViewById<TimePicker>(R.id.timePicker1)!!.run { hour = 18; minute = 30 }
        // The time the warning shows.
        screen.onActivity { assertEquals("18:30", it.viewModel.differenteTime.value) }
    }
}
