package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal object SecondGrayClearIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  private val content: @Composable () -> Unit = { Icon(Icons.Default.Clear, "remove", tint = Color.Gray) }

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Same gray Clear icon as GrayClearIcon. Because it is a separate instance, either one can
      // change without affecting places that use the other.
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
