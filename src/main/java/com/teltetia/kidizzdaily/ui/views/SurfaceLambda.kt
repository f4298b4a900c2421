/*
 * Composable that fills the available space with a Material Surface and renders the activity's
 * content inside it.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SurfaceLambda(
  private val activity: TransmissionSettingsActivity
) {
  @Composable
  operator fun invoke() {
    Surface(modifier = Modifier.fillMaxSize()) {
      // A fresh wrapper is built on each recomposition and invoked at once.
      ContentHostLambda(activity)()
    }
  }
}
