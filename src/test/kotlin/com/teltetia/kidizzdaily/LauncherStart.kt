package com.teltetia.kidizzdaily

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command of the README (not part of the test run): starts the app as Android's launcher
 * does, under Robolectric, against the REST server stand-in; follows the activities that the app
 * itself opens; and leaves what the user sees in target/start/: screen.txt (the activity reached and
 * its visible texts) and screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStart {
    @Test
    fun start() {
        StandIn.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = waitForNext(activity) ?: break
        }
        val out = File("target/start").apply { mkdirs() }
        val texts = texts(activity.window.decorView)
        File(out, "screen.txt").writeText("${activity.javaClass.name}\n${texts.joinToString("\n")}\n")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")} (target/start/)")
    }

    /** The next activity the app opens, once its work on other threads is done; null if none comes. */
    private fun waitForNext(activity: Activity): android.content.Intent? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }.filter { it.isNotBlank() }
        is TextView -> listOf(view.text.toString()).filter { view.isShown && it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
