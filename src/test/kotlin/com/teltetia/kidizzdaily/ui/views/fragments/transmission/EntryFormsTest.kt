package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TimePicker
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltetia.kidizzdaily.MainActivity
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Base64

/** DailyFragment's type selector and entry forms (audio message included), for two selected children. */
@RunWith(AndroidJUnit4::class)
class EntryFormsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: ActivityController<MainActivity>
    private val main get() = screen.get()
    private val two = setOf(100, 101) // Léa and Hugo, of the section's three

    @Before
    fun setUp() {
        StandIn.restart()
        StandIn.logIn(context)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.mainClock.autoAdvance = false // the selection banner and the recorder pulse forever
        // The start's queue replay ends in a reload, which clears the selection: select after it.
        waitFor(40) { main.sharedViewModel.reload.value == false && !main.sharedViewModel.isUploadingSavedPost }
        waitFor { rule.onAllNodes(hasText("Chloé Petit")).fetchSemanticsNodes().isNotEmpty() }
        // As a user: select the whole section, open the sheet, take one child off in the selector.
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        waitFor { rule.onAllNodes(hasText(s(R.string.add_daily_title))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(s(R.string.add_daily_title)).performClick()
        waitFor { false }
        rule.onAllNodes(hasText("Chloé Petit")).onLast().performClick() // the sheet's chip, drawn after the list
        waitFor { false }
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
    }

    private fun s(id: Int) = context.getString(id)

    private fun waitFor(times: Int = 15, done: () -> Boolean) {
        repeat(times) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    /** The server's entries of a type, one per child of the pair. */
    private fun sent(type: String): Map<Int, JsonObject> = StandIn.state()["transmissions"].asJsonArray.map { it.asJsonObject }
        .filter { it["childId"].asInt in two }
        .flatMap { log -> log["jsonb"].asJsonArray.map { log["childId"].asInt to it.asJsonObject } }
        .filter { it.second["type"].asString == type }.associate { it.first to it.second["transmission"].asJsonObject }

    private fun assertSent(type: String, expected: String) {
        waitFor(40) { sent(type).size == 2 }
        val got = sent(type)
        assertEquals(type, two, got.keys)
        JsonParser.parseString(expected).asJsonObject.entrySet().forEach { (key, value) ->
            got.values.forEach { assertEquals("$type.$key", value, it[key]) }
        }
        waitFor { false } // the list reloads and the selector comes back
    }

    /** A clickable label (tile, chip), else the selector button just above the label. */
    private fun tap(label: String) {
        val clickable = rule.onAllNodes(hasText(label) and hasClickAction())
        if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable.onFirst().performClick()
        else rule.onAllNodes(hasText(label)).onFirst().performTouchInput { click(Offset(centerX, -30.dp.toPx())) }
    }

    private fun fill(vararg texts: String) = texts.forEachIndexed { i, text ->
        if (text.isNotEmpty()) rule.onAllNodes(hasSetTextAction() and !hasContentDescription("search"))[i].performTextReplacement(text)
    }

    private fun open(type: Int) {
        rule.onNodeWithText(s(type)).performClick()
        waitFor(10) { false } // the sheet moves to the form's height
    }

    private fun validate() {
        waitFor(3) { false } // the form draws what was filled in, and its check
        rule.onNodeWithText(s(R.string.validate)).assertIsDisplayed().performClick()
    }

    @Test
    fun eachFormSendsItsTypeAndValuesForTheTwoChildren() {
        val kinds = listOf(
            Kind(R.string.daily_type_snack, "snack", """{"quantity":2,"comment":"Tout fini"}""", listOf(R.string.bon_apetit), "Tout fini"),
            Kind(R.string.daily_type_lunch, "lunch", """{"quantity":0}""", listOf(R.string.peu_apetit)),
            Kind(R.string.daily_type_bottle, "bottle", """{"quantity":300,"content":3}""", listOf(R.string.water), "45000000000"),
            Kind(R.string.daily_type_changes, "changes", """{"faeces":2,"urines":true}""", listOf(R.string.daily_faeces_Tough)),
            Kind(R.string.daily_type_on_the_potty, "on-the-potty", """{"faeces":4}""", listOf(R.string.daily_faeces_Liquid)),
            Kind(R.string.daily_type_toilets, "toilets", """{"faeces":3}""", listOf(R.string.daily_faeces_Soft)),
            Kind(R.string.daily_type_heals, "heals", """{"heals":[1]}""", listOf(R.string.daily_heals_Eyes)),
            Kind(R.string.daily_type_mood, "mood", """{"mood":2}""", listOf(R.string.joyfull)),
            Kind(R.string.daily_type_activities, "activities", """{"activities":[2]}""", listOf(R.string.daily_activities_Dance)),
            Kind(R.string.daily_type_to_bring, "to-bring", """{"elements":[0]}""", listOf(R.string.daily_toBring_Diapers)),
            Kind(R.string.daily_type_note, "note", """{"comment":"Bonne journée"}""", listOf(), "Bonne journée"),
            Kind(R.string.alerte, "incident", """{"nature":" Bosse,","action":"Glace","callToParents":false,"showToParents":false}""",
                listOf(R.string.bosse), "", "Glace"),
            Kind(R.string.medic, "drug", """{"name":" Doliprane,","dosage":"5 ml"}""", listOf(R.string.Doliprane), "", "5 ml"),
            Kind(R.string.temperature, "temperature", """{"temperature":38.2}""", listOf(), "38,2"),
        )
        for (kind in kinds) {
            open(kind.label)
            kind.taps.forEach { tap(s(it)) }
            fill(*kind.texts)
            validate()
            assertSent(kind.type, kind.values)
        }
    }

    /** A form in the selector: what to tap and type in it (its fields in order), and what the server gets. */
    private class Kind(val label: Int, val type: String, val values: String, val taps: List<Int>, vararg val texts: String)

    @Test
    fun napSendsThePickedStartAndEndTimes() {
        open(R.string.daily_type_nap)
        fun pick(chip: String, hour: Int, minute: Int) {
            rule.onAllNodes(hasText(chip, substring = true) and hasClickAction()).onFirst().performClick()
            waitFor { false }
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<TimePicker>(R.id.timePicker1)!!.run { this.hour = hour; this.minute = minute }
            sheet.findViewById<View>(R.id.validate)!!.performClick()
            waitFor(3) { false }
        }
        pick(" : ", 9, 30)
        pick("--:--", 11, 15)
        rule.onNodeWithText("01:45").assertExists()
        validate()
        fun utc(hour: Int, minute: Int) = LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneOffset.UTC).toLocalTime().toString()
        assertSent("nap", "{}")
        sent("nap").values.forEach {
            assertTrue(it.toString(), it["date"].asString.contains("T" + utc(9, 30)))
            assertTrue(it.toString(), it["toDate"].asString.contains("T" + utc(11, 15)))
        }
    }

    @Test
    fun aRefusedNoteSendsNothingAndCancelGoesBackToTheSelector() {
        open(R.string.daily_type_note)
        fill("x") // a note needs two characters
        waitFor(3) { false }
        rule.onNodeWithText(s(R.string.validate)).assertIsNotEnabled().performClick()
        rule.onNodeWithText(s(R.string.Cancel)).performClick()
        waitFor(3) { false }
        rule.onNodeWithText(s(R.string.daily_type_nap)).assertExists()
        waitFor { false }
        assertEquals(0, StandIn.state()["transmissions"].asJsonArray.size())
    }

    @Test
    fun offlineTheBannerShowsAndAnEntryIsQueuedThenSentWhenTheNetworkReturns() {
        val manager = main.getSystemService(ConnectivityManager::class.java)!!
        val type = manager.activeNetworkInfo!!.type
        waitFor { shadowOf(manager).networkCallbacks.isNotEmpty() }
        fun network(up: Boolean) {
            val state = if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), type, 0, up, state))
            shadowOf(manager).networkCallbacks.forEach { if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        }
        val banner = main.findViewById<View>(R.id.offline)!!
        val sessions = StandIn.state()["sessions"]
        StandIn.stop()
        network(false)
        waitFor { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        open(R.string.daily_type_note)
        fill("Hors ligne")
        validate()
        waitFor { false }

        // The server comes back with a fresh state that still knows the session.
        StandIn.start()
        StandIn.change("""{"sessions": $sessions}""")
        assertEquals(0, StandIn.state()["transmissions"].asJsonArray.size())
        network(true)
        waitFor { banner.visibility == View.GONE }
        assertEquals(View.GONE, banner.visibility)
        assertSent("note", """{"comment":"Hors ligne"}""")
    }

    @Test
    fun anAudioMessageIsUploadedAndItsEntryCarriesTheMediaId() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        open(R.string.daily_type_audio_message)
        rule.onNodeWithContentDescription("record").performClick()
        waitFor(30) { rule.onAllNodes(hasText("00:02")).fetchSemanticsNodes().isNotEmpty() }
        val sound = "3gp audio bytes".toByteArray()
        main.sharedViewModel.outputFile!!.writeBytes(sound) // what the recorder would have written
        rule.onNodeWithContentDescription("record").performClick()
        waitFor { false }
        rule.onNodeWithText(s(R.string.finished_recording)).assertExists()
        validate()
        assertSent("audio-message", "{}")
        val state = StandIn.state()
        val key = state["objects"].asJsonObject.keySet().single { it.endsWith(main.sharedViewModel.outputFile!!.name) }
        assertEquals(Base64.getEncoder().encodeToString(sound), state["objects"].asJsonObject[key].asString)
        val media = state["media"].asJsonObject.entrySet().single { key.endsWith(it.value.asJsonObject["key"].asString) }
        sent("audio-message").values.forEach { assertEquals(media.key.toInt(), it["mediaAttachmentId"].asInt) }
    }
}
