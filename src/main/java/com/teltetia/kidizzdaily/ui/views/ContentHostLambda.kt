/*
 * Composable wrapper that renders the held activity's Content() when invoked.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.runtime.Composable

internal class ContentHostLambda(
  private val activity: TransmissionSettingsActivity
) {
  @Composable
  operator fun invoke() {
    activity.Content()
  }
}
