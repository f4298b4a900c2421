package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PrimitiveResources_androidKt
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object `ComposableSingletons$FieldsKt$7` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Padding is applied before size, so the padding is added around the sized box rather than
      // taken out of it. With padding p and size s, the icon occupies s + 2p per side.
      IconKt.Icon_ww6aTOc(
        SearchKt.getSearch(Icons.INSTANCE.getDefault()), 
        "", 
        SizeKt.size_3ABfNKs(
          PaddingKt.padding_3ABfNKs(
            Modifier.Companion, 
            PrimitiveResources_androidKt.dimensionResource(R.dimen._15_0, composer, 0)
          ), 
          PrimitiveResources_androidKt.dimensionResource(R.dimen._25, composer, 0)
        ), 
        0L, 
        composer, 0x30, 8
      )
    } else {
      // The padding and size resources are read only when the block runs.
      composer.skipToGroupEnd()
    }
  }
}
