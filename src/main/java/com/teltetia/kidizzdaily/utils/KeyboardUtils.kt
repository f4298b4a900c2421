package com.teltetia.kidizzdaily.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Tells when the soft keyboard opens or closes: the window's visible frame shrinks by the keyboard's
 * height, so a gap of more than 15% of the root view's height counts as an open keyboard.
 */
object KeyboardUtils {
    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    fun addKeyboardToggleListener(activity: Activity, listener: SoftKeyboardToggleListener) {
        val root: View = activity.window.decorView
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val visible = root.height - frame.height() > root.height * 0.15
            // Only changes are reported; every layout pass runs this.
            if (visible != shown) {
                shown = visible
                listener.onToggleSoftKeyboard(visible)
            }
        }
    }
}
