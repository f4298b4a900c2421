/*
 * Starts WelcomeActivity, LoginActivity and ResetPasswordActivity with Robolectric against server
 * state held by StandIn, and asserts which activities each screen goes on to open. Before each
 * test StandIn is restarted and its cookies call is made with the app context. Tests then log in
 * as staff or a guardian, change the server state or stop the server. opened() drives the main
 * looper and collects started intents in order, and fillAndSend() types into the Compose fields
 * and taps a button found by its string resource.
 */
package com.teltetia.kidizzdaily.ui.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.MainActivity
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** WelcomeActivity, LoginActivity and ResetPasswordActivity: the start, logging in, resetting the password, the forced update. */
@RunWith(AndroidJUnit4::class)
class StartAndSessionTest {
    /**
     * This rule launches no activity: Robolectric builds them, and the rule only finds and drives
     * their Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        StandIn.restart()
        StandIn.cookies(context)
    }

    /**
     * setup() takes the activity through create, start and resume, so its screen exists before the
     * test goes on.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type, Intent(context, type)).setup().get()

    /** The activities the screen opens, as their classes, once its work on other threads is done. */
    private fun opened(activity: Activity, until: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        val names = mutableListOf<String>()
        // Runs at most 60 rounds, each advancing the main looper by 100 ms and sleeping 50 ms for
        // other threads. If until never holds, the names gathered so far are returned and the
        // caller's assertion shows them.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity gives the latest first: reversed, the names keep the order they were opened in.
            names += generateSequence { shadowOf(activity).nextStartedActivity }.toList().asReversed().map { it.component!!.className }
            if (until(names)) return names
            Thread.sleep(50)
        }
        return names
    }

    private fun fillAndSend(email: String, password: String?, button: Int) {
        rule.waitForIdle()
        // Text fields come in composition order: the first takes the e-mail and the second the
        // password, which a null password leaves untouched.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(email)
        password?.let { fields[1].performTextReplacement(it) }
        rule.onNodeWithText(context.getString(button)).performClick()
    }

    @Test
    fun aSavedSessionOpensTheMainScreenForStaffAndTheLoginForOthers() {
        StandIn.logIn(context)
        assertEquals(listOf(MainActivity::class.java.name), opened(start(WelcomeActivity::class.java)))
        // A saved guardian session is sent to the login screen rather than the main one.
        StandIn.logIn(context, StandIn.GUARDIAN, "guardian-pass")
        assertEquals(listOf(LoginActivity::class.java.name), opened(start(WelcomeActivity::class.java)))
        // After the cookies call with no new login, the welcome screen opens the login as well.
        StandIn.cookies(context)
        assertEquals(listOf(LoginActivity::class.java.name), opened(start(WelcomeActivity::class.java)))
    }

    @Test
    fun aForcedUpdateFromTheServerOpensTheUpdateScreen() {
        StandIn.change("""{"appVersion": {"current_version": "2.0.0", "force_update": true}}""")
        StandIn.logIn(context)
        // Waits until the update screen has opened, since other screens may start before it; only
        // the last one is checked.
        val names = opened(start(WelcomeActivity::class.java)) { AppUpdateActivity::class.java.name in it }
        assertEquals(AppUpdateActivity::class.java.name, names.last())
    }

    @Test
    fun logInWithGoodAndWrongPasswordsAndSavedCredentials() {
        // The controller is kept so this screen can be paused, stopped and destroyed before a
        // second login screen starts.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup()
        val login = screen.get()
        rule.onNodeWithText("Teltetia").assertExists() // the logo adds "Daily"
        fillAndSend(StandIn.TEACHER, "wrong", R.string.to_connect)
        // A wrong password opens nothing: the wait ends on the first toast, which must be the
        // login error.
        assertEquals(emptyList<String>(), opened(login) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(context.getString(R.string.error_login), ShadowToast.getTextOfLatestToast())

        fillAndSend(StandIn.TEACHER, "teacher-pass", R.string.to_connect)
        assertEquals(listOf(MainActivity::class.java.name), opened(login))

        // The next login screen is filled with the e-mail that worked; the password is not kept as typed.
        assertFalse("teacher-pass" in context.getSharedPreferences("TeltetiaDaily", Context.MODE_PRIVATE).all.values)
        screen.pause().stop().destroy()
        start(LoginActivity::class.java)
        rule.onNodeWithText(StandIn.TEACHER).assertExists()
    }

    @Test
    fun withTheServerDownALoggedInUserLogsInFromTheCacheWithItsPasswordOnly() {
        val login = start(LoginActivity::class.java)
        fillAndSend(StandIn.TEACHER, "teacher-pass", R.string.to_connect)
        assertEquals(listOf(MainActivity::class.java.name), opened(login))
        // With the server stopped, the later logins can only rely on what the first one saved.
        // finally restarts the server even when an assertion fails.
        StandIn.stop()
        try {
            fillAndSend(StandIn.TEACHER, "wrong", R.string.to_connect)
            assertEquals(emptyList<String>(), opened(login) { ShadowToast.getTextOfLatestToast() != null })
            fillAndSend(StandIn.TEACHER, "teacher-pass", R.string.to_connect)
            assertEquals(listOf(MainActivity::class.java.name), opened(login))
        } finally {
            StandIn.start()
        }
    }

    @Test
    fun aResetRequestReachesTheServerAndLeadsBackToTheLogin() {
        val reset = start(ResetPasswordActivity::class.java)
        fillAndSend(StandIn.TEACHER, null, R.string.change_password)
        assertEquals(listOf(LoginActivity::class.java.name), opened(reset))
        // single() fails unless exactly one reset request reached the server.
        val requests = StandIn.state()["resetRequests"].asJsonArray
        assertEquals(StandIn.TEACHER, requests.single().asJsonObject["email"].asString)
    }
}
