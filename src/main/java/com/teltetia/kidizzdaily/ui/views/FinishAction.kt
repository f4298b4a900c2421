/*
 * Callback that closes the held activity, usable wherever a () -> Unit is expected.
 */
package com.teltetia.kidizzdaily.ui.views

/** Finish activity. */
internal class FinishAction(
  private val activity: TransmissionSettingsActivity
) : () -> Unit {
  override fun invoke() {
    activity.finish()
  }
}
