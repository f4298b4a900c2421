package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object `ComposableSingletons$FieldsKt$9` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Gray password label. Only the string resource differs from the email_adress label in $1.
      TextKt.Text_fLXpl1I(
        StringResources_androidKt.stringResource(R.string.password, composer, 0), 
        null, 
        Color.Companion.getGray_0d7_KjU(), 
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
        null, 
        composer, 0x180, 
        0, 0xFFFA
      )
    } else {
      // Inputs are unchanged, so the label emitted earlier is reused.
      composer.skipToGroupEnd()
    }
  }
}
