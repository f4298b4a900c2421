package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object PasswordLabel : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  private val content: @Composable () -> Unit = { Text(stringResource(R.string.password), color = Color.Gray) }

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Gray password label. Only the string resource differs from EmailAddressLabel.
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      // Inputs are unchanged, so the label emitted earlier is reused.
      composer.skipToGroupEnd()
    }
  }
}
