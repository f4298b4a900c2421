package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

/**
 * Gray email_adress label. The text is looked up through the composer, so it follows the current
 * configuration, such as locale.
 */
internal object `ComposableSingletons$FieldsKt$1` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      TextKt.Text_fLXpl1I(
        StringResources_androidKt.stringResource(R.string.email_adress, composer, 0), 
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
      // Inputs are unchanged, so the text emitted earlier is kept without re-reading the string.
      composer.skipToGroupEnd()
    }
  }
}
