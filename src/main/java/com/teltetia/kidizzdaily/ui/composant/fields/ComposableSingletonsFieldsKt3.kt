package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.IconKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClearKt
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$FieldsKt$3` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Clear icon with no gray tint passed, unlike $2 and $4, so its color may differ from
      // theirs.
      IconKt.Icon_ww6aTOc(ClearKt.getClear(Icons.INSTANCE.getDefault()), "remove", null, 0L, composer, 0x30, 0xC)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
