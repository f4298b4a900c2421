/*
 * Shows a full-screen prompt asking the user to update the app, with a button that sends them to
 * the app's store listing. onCreate hands the Compose tree built by Content to the activity.
 * Content stacks a card with a colored header (image and headline) over a white section
 * (instructions and button). The button's click handler is the only logic: it tries the market
 * scheme first and falls back to the web store URL when no app handles that scheme.
 */
package com.teltetia.kidizzdaily.ui.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

/*
This activity is destined to inform the user to go update the app to the latest version.
 */
class AppUpdateActivity: ComponentActivity() {

    /**
     * Entry point; no saved state is read, so recreation (for example on rotation) simply rebuilds
     * the same static screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContent so the ComponentActivity machinery that Compose relies on is
        // initialised.
        super.onCreate(savedInstanceState)

        // Replaces the activity's content view with a composition; everything shown comes from
        // Content, which reads only resources and packageName.
        setContent {
            // Content holds no remembered state, so recomposition always yields the same layout.
            Content()
        }
    }

    /**
     * Declared as a member of the activity so the click handler can reach packageName and
     * startActivity directly without passing a Context.
     */
    @Composable
    fun Content() {
        // Fills the height and centers the card vertically; the width is not filled, so the card's
        // width follows its content within the screen.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.White),
            contentAlignment = Alignment.Center) {

            // Border thickness and color come from resources, so the outline follows the app's
            // primary color; wrapContentHeight lets the card shrink to its two sections.
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(8.dp),
                border = BorderStroke(dimensionResource(R.dimen._5_3), colorResource(R.color.primary)),
                elevation = 8.dp,
            ) {
                // Stacks the colored header above the white instruction section with no extra
                // spacing between them.
                Column(
                    modifier = Modifier.wrapContentHeight(),
                ) {
                    // Header band spanning the card's width in the primary color; its child column
                    // overrides the TopCenter default with its own Center alignment.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.primary)),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // Fills the header width so each child can be centered individually
                        // through align(CenterHorizontally).
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(alignment = Alignment.Center),
                        ) {
                            // Top padding of the header, matching the spacer at the bottom so the
                            // image and headline sit evenly within the band.
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(dimensionResource(R.dimen._10)))
                            //The image on top.
                            Image(
                                painter = painterResource(R.drawable.rocket),
                                contentDescription = "image",
                                modifier = Modifier
                                    .fillMaxWidth(0.3f)
                                    .fillMaxHeight(0.3f)
                                    .align(Alignment.CenterHorizontally)
                            )
                            //The text goes there.
                            Text(
                                text = stringResource(R.string.update_first),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 8.dp, bottom = 16.dp),
                                color = Color.White,
                                style = ThemeTextStyle.h2()
                            )
                            // Bottom padding of the header band, the same dimension resource as
                            // the top spacer.
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(dimensionResource(R.dimen._10)))
                        }
                    }
                    //    The "Update Now" section opens PlayStore if tapped.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.6f)
                            .background(colorResource(R.color.white)),
                        contentAlignment = Alignment.Center
                    ) {
                        //Contains and display the instructions and the "Update Now" button
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(0.5f),
                            verticalArrangement = Arrangement.SpaceEvenly,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            //Give the instructions on how to proceed: the app needs to be updated.
                            Text(
                                text = stringResource(R.string.update_second),
                                modifier = Modifier.fillMaxWidth(0.9f),
                                color = colorResource(R.color.black),
                                textAlign = TextAlign.Center,
                                style = ThemeTextStyle.h2()
                            )
                            //Space between the instructions and the "Update Now" button
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(dimensionResource(R.dimen._25_20))
                            )
                            // Half the available width, filled with the primary color through
                            // textButtonColors; tapping runs the store-opening logic below.
                            Button(
                                onClick = {
                                    try {
                                        startActivity(
                                            Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=$packageName")
                                            )
                                        )
                                    } catch (e: ActivityNotFoundException) {
                                        // Logged at debug level with the activity's class name as
                                        // the tag, then the web fallback is tried.
                                        Log.d(javaClass.name, e.stackTraceToString())
                                        // The https form of the listing can usually be opened by a
                                        // browser or by the store app itself, so it serves as the
                                        // fallback when the market scheme has no handler.
                                        startActivity(
                                            Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // Any other failure from the first attempt is only logged;
                                        // no screen is opened and the user stays on this prompt.
                                        Log.d(javaClass.name, e.stackTraceToString())
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(0.5f),
                                colors = ButtonDefaults.textButtonColors(
                                    backgroundColor = colorResource(id = R.color.primary)
                                ),
                                content = {
                                    Text(
                                        text = stringResource(R.string.update_now),
                                        style = ThemeTextStyle.h2()
                                    )
                                }
                            )
                        }//End of the first Column within the lower Box
                    }//End of the lower Box
                }//End of the Column inside the Card
            }//End of the Card that wraps everything
        }//End Box()

    }//End of Content()
}//End of class AppUpdateActivity
