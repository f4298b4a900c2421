package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal object GrayClearIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  private val content: @Composable () -> Unit = { Icon(Icons.Default.Clear, "remove", tint = Color.Gray) }

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Gray Clear icon with the "remove" content description. The same call appears in
      // SecondGrayClearIcon.
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
