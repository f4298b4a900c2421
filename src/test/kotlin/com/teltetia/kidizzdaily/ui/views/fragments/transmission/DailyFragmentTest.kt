/*
 * Runs MainActivity logged in as StandIn's default user and checks the day list, a child's detail,
 * and the delete and publish sheets against the transmissions in StandIn's server state. Entries
 * are seeded through the app's own Retrofit service for the selected day, and an entry's uuid
 * serves as its content description on screen. Each test clears DailyFragment's static selection,
 * launches the activity and polls with until(), which advances the main looper and fails with a
 * label if its check never holds. The publish test also stops the server to see the request queued
 * in Room.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.MainActivity
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.StandIn
import com.teltetia.kidizzdaily.di.RoomModule
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.RetrofitClient
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogTransmission
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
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

/** DailyFragment and DailyDetailFragment: the day list, a child's entries (edit, delete) and publishing, in MainActivity. */
@RunWith(AndroidJUnit4::class)
class DailyFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Robolectric's looper reset at the end of an earlier test can drop the callback that Compose's UI
        // dispatcher posted (for a state write from another thread); it then waits for it for ever and
        // Compose never gets idle. Its callback is posted again.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = ui.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(ui)
        (field("handler") as Handler).post(field("dispatchCallback") as Runnable)
        // Sets fresh server state and a saved session before any activity is built.
        StandIn.restart()
        StandIn.logIn(context)
        // These sets belong to DailyFragment itself, not to one screen, so a previous test's
        // selection would otherwise carry over.
        DailyFragment.selectedChildsIds.value = setOf()
        DailyFragment.selectedChilds.value = setOf()
    }

    @After
    fun tearDown() {
        // The check covers a test that fails before launch() runs.
        if (::main.isInitialized) main.pause().stop().destroy()
        // Runs what the app still posts, so that no Compose dispatch is dropped when the looper is reset.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // Brings the server back in case the test stopped it.
        StandIn.start()
    }

    /**
     * Read on each use, so it follows the date of the current session user.
     */
    private val day get() = SimpleDateFormat("yyyy-MM-dd").format(Session.currentUser.dateSelected)

    /** Posts a note for the children through the app's own service; returns the entry's uuid. */
    private fun seed(comment: String, vararg children: Int): String = runBlocking {
        // body()!! throws if the response has no body. The uuid is taken from the last jsonb entry
        // of the first log returned.
        RetrofitClient.getService().addTransmission(
            CreateDailyTransmission(children.toList(), "note", DailyLogTransmission(comment), day)
        ).body()!!.first().jsonb.last().uuid
    }

    private fun until(what: String, check: () -> Boolean) {
        // Runs at most 100 rounds of 100 ms of looper time plus a 30 ms sleep, then fails naming
        // what never happened.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(30)
        }
        fail("never: $what")
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun drawn(description: String) = rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
    /**
     * Collects every entry of a child across its logs, flattened from each log's jsonb array.
     */
    private fun entries(child: Int) = StandIn.state()["transmissions"].asJsonArray.map { it.asJsonObject }
        .filter { it["childId"].asInt == child }.flatMap { it["jsonb"].asJsonArray.map { e -> e.asJsonObject } }

    private fun launch(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start's reload (network up) has cleared the selection once.
        until("the day list") { shown("Léa Martin") && main.get().sharedViewModel.reload.value == false }
        return main.get()
    }

    /** Taps a button of the bottom sheet MainActivity opens. */
    private fun tapInSheet(button: Int) {
        // Only a showing dialog that holds the button counts, so an older closed sheet is never
        // tapped.
        until("the sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
    }

    @Test
    fun theDayListShowsEachChildWithEntriesSearchesAndSelects() {
        val nap = seed("Sieste calme", 100)
        launch()
        // The entry is found by its uuid used as content description.
        until("Léa's entry") { drawn(nap) }
        listOf("Hugo Bernard", "Chloé Petit").forEach { assertEquals(it, true, shown(it)) }
        assertEquals(false, shown("Nathan Durand"))

        // Uppercase HUG still finds the second child, so the search ignores case; clearing the
        // text brings the whole list back.
        rule.onNode(hasSetTextAction()).performTextReplacement("HUG")
        until("the search") { !shown("Léa Martin") && shown("Hugo Bernard") }
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        until("the whole list") { shown("Chloé Petit") }

        // Each row's checkbox selects its child, the switch all of them.
        val boxes = rule.onAllNodes(isToggleable())
        // boxes[0] is the select-all switch, and boxes[1] and boxes[2] are the rows of children
        // 100 and 101.
        boxes[1].performClick()
        assertEquals(setOf(100), DailyFragment.selectedChildsIds.value)
        boxes[2].performClick()
        assertEquals(setOf(100, 101), DailyFragment.selectedChildsIds.value)
        until("the several-children banner") { shown(context.getString(R.string.add_daily_title)) }
        // Select-all leaves the three listed children selected: 100, 101 and 102.
        boxes[0].performClick()
        until("all selected") { DailyFragment.selectedChildsIds.value == setOf(100, 101, 102) }
    }

    private fun openLea() {
        launch()
        rule.onNodeWithText("Léa Martin").performClick()
        until("the detail") { drawn("back") }
    }

    @Test
    fun openingAChildShowsItsMorningWordAndEntries() {
        // A morning word is already set for child 100 on the selected day; its comment and the
        // tired label must appear in the detail.
        StandIn.change("""{"checkIns": [{"id": 1, "childId": 100, "date": "$day", "arrival": "08:00:00", "hasMedical": false,
            "food": 0, "mood": 1, "sleep": 0, "comment": "Petite nuit", "morningWordSet": true}]}""")
        seed("Sieste calme", 100)
        seed("Bon repas", 100)
        seed("Dessin", 101)
        openLea()
        until("Léa's entries") { shown("Sieste calme") && shown("Bon repas") }
        // The entry seeded for child 101 must not appear in child 100's detail.
        assertEquals(false, shown("Dessin"))
        listOf("Petite nuit", context.getString(R.string.tired)).forEach { assertEquals(it, true, shown(it)) }
    }

    @Test
    fun editingAnEntrySendsTheUpdateAndShowsIt() {
        // A nap with its end time: the form starts from both stored times.
        val nap = DailyLogTransmission("Sieste calme", true, "${day}T09:30:00.000Z").apply { toDate = "${day}T11:15:00.000Z" }
        runBlocking { RetrofitClient.getService().addTransmission(CreateDailyTransmission(listOf(100), "nap", nap, day)) }
        openLea()
        rule.onNodeWithContentDescription("edit").performClick()
        until("the form") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("Sieste longue")
        rule.onNodeWithText(context.getString(R.string.edit)).performClick()
        // single() holds because the edit replaces the entry rather than adding one.
        until("the update on the server") { entries(100).single()["transmission"].asJsonObject["comment"].asString == "Sieste longue" }
        val sent = entries(100).single()["transmission"].asJsonObject
        assertEquals(sent.toString(), true, sent["toDate"]?.asString?.contains("T11:15") == true)
        until("the new text") { shown("Sieste longue") && !shown("Sieste calme") }

        // Recreated (a rotation), the detail shows the update its view model still holds; back leads to the list.
        main.recreate()
        until("the recreated detail") { shown("Sieste longue") && !shown("Sieste calme") }
        rule.onNodeWithContentDescription("back").performClick()
        until("the list") { shown("Hugo Bernard") }
    }

    @Test
    fun theDeleteSheetRemovesOneEntryOrTheSelectedChildrensEntries() {
        seed("Sieste calme", 100)
        // Child 100 gets three entries, two of them shared with child 101.
        val shared = listOf(seed("Goûter", 100, 101), seed("Dessin", 100, 101))
        openLea()
        rule.onAllNodesWithContentDescription("remove")[0].performClick()
        tapInSheet(R.id.delete)
        // Deleting the first drawn entry leaves child 100 with 3 - 1 = 2 entries, the two shared
        // ones.
        until("the entry gone") { entries(100).size == 2 && !shown("Sieste calme") }
        assertEquals(true, shown("Goûter"))

        // Back on the list (opening Léa selected her) with Hugo also selected, the delete sheet asked
        // for two entries (as an entry form's delete asks for one) deletes each for both children.
        rule.onNodeWithContentDescription("back").performClick()
        until("the list") { drawn(shared[0]) }
        // Toggle 2 is child 101's row; child 100 is still selected from opening its detail.
        rule.onAllNodes(isToggleable())[2].performClick()
        assertEquals(setOf(100, 101), DailyFragment.selectedChildsIds.value)
        // The sheet is opened straight from the shared view model with both uuids.
        main.get().sharedViewModel.showDeleteWindow(shared)
        tapInSheet(R.id.delete)
        // Each uuid must be removed for both children, leaving no entries on the server for 100 or
        // 101.
        until("every selected entry gone") { entries(100).isEmpty() && entries(101).isEmpty() && !drawn(shared[1]) }
    }

    @Test
    fun publishingTheSelectedChildrenMarksThemPublishedAndOfflineQueuesIt() {
        val nap = seed("Sieste calme", 100)
        val screen = launch()
        until("Léa's entry") { drawn(nap) }
        // Selects child 100, which has an entry, and child 101, which has none, before sending.
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onAllNodes(isToggleable())[2].performClick()
        fun send() {
            screen.findViewById<View>(R.id.transmission_btn)!!.performClick()
            tapInSheet(R.id.send)
        }
        send()
        until("Léa published") { shown(context.getString(R.string.published)) }
        val logs = StandIn.state()["transmissions"].asJsonArray.map { it.asJsonObject }
        // Only a child with entries is published.
        assertEquals(listOf(100 to true), logs.map { it["childId"].asInt to it["published"].asBoolean })

        // With the server stopped, the same send must show a toast mentioning publication and
        // leave a row in Room's publish table.
        StandIn.stop()
        send()
        until("the offline toast") { ShadowToast.getTextOfLatestToast()?.contains("publication") == true }
        val queued = runBlocking { RoomModule.provideDailyDb(context).publishDao().getAllPublishEntity() }
        // The queued row holds only child 100's id, written as the text [100].
        assertEquals("[100]", queued.single().chilids)
    }
}
