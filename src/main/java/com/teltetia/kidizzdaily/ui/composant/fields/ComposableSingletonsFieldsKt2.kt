package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.IconKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClearKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$FieldsKt$2` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Gray Clear icon with the "remove" content description. The same call appears in
      // ComposableSingletons$FieldsKt$4.
      IconKt.Icon_ww6aTOc(ClearKt.getClear(Icons.INSTANCE.getDefault()), "remove", null, Color.Companion.getGray_0d7_KjU(), composer, 0xC30, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
