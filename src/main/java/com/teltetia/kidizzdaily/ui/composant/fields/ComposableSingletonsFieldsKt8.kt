package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object `ComposableSingletons$FieldsKt$8` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Close icon laid out like the Search icon in $7, but with a fixed 24dp size instead of a
      // resource. Its total span is 24dp plus twice the _15_0 padding.
      IconKt.Icon_ww6aTOc(
        CloseKt.getClose(Icons.INSTANCE.getDefault()), 
        "", 
        SizeKt.size_3ABfNKs(
          PaddingKt.padding_3ABfNKs(
            Modifier.Companion, 
            PrimitiveResources_androidKt.dimensionResource(R.dimen._15_0, composer, 0)
          ), 
          Dp.constructor_impl(24f)
        ), 
        0L, 
        composer, 0x30, 8
      )
    } else {
      // The previous icon and its size are kept when skipping.
      composer.skipToGroupEnd()
    }
  }
}
