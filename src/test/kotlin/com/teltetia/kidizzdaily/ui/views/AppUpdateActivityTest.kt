/*
 * Launches AppUpdateActivity through a Compose rule, checks that both update messages are on
 * screen and taps the update-now button. It then reads the intent that tap started from
 * Robolectric's shadow of the activity. That intent must be an ACTION_VIEW whose data is the
 * market details URI for this build's application id.
 */
package com.teltetia.kidizzdaily.ui.views

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.BuildConfig
import com.teltetia.kidizzdaily.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AppUpdateActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppUpdateActivity>()

    @Test
    fun updateButtonOpensTheStoreListingOfTheApp() {
        val activity = rule.activity
        rule.onNodeWithText(activity.getString(R.string.update_first)).assertExists()
        rule.onNodeWithText(activity.getString(R.string.update_second)).assertExists()
        rule.onNodeWithText(activity.getString(R.string.update_now)).performClick()

        // This is null when the tap starts nothing, and the next line then fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=${BuildConfig.APPLICATION_ID}", started.dataString)
    }
}
