/*
 * Composes the gray, localized email-address label when its changed flags or the composer require
 * it, and otherwise skips to the end of the group.
 */
package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object EmailAddressLabel : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  private val content: @Composable () -> Unit = { Text(stringResource(R.string.email_adress), color = Color.Gray) }

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Passing 0 as the changed flags gives the inner Text no skip hints.
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
