package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object EmptyContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * Emits no UI at all. It only skips its group when the inputs are unchanged.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }
}
