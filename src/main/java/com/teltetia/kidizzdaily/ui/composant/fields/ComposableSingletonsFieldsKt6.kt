package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnitKt
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object `ComposableSingletons$FieldsKt$6` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Gray Search label. The numeric value of the _s16 dimension is reused as an sp size, so the
      // text also scales with the user's font size setting.
      TextKt.Text_fLXpl1I(
        StringResources_androidKt.stringResource(R.string.Search, composer, 0), 
        null, 
        0L, 
        0L, 
        null, 
        null, 
        null, 
        0L, 
        null, 
        null, 
        0L, 
        0, 
        false, 
        0, 
        null, 
        TextStyle(
          Color.Companion.getGray_0d7_KjU(), 
          TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen._s16, composer, 0)), 
          null, 
          null, 
          null, 
          null, 
          null, 
          0L, 
          null, 
          null, 
          null, 
          0L, 
          null, 
          null, 
          null, 
          null, 
          0L, 
          null, 
          0x3FFFC, 
          null
        ), composer, 0, 0, 0x7FFE
      )
    } else {
      // The TextStyle is rebuilt only when this block runs. Skipping keeps the one already
      // applied.
      composer.skipToGroupEnd()
    }
  }
}
