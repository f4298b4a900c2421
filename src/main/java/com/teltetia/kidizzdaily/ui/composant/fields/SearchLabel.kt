/*
 * Shows the gray, localized search prompt at a font size taken from the _s16 dimension resource.
 */
package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object SearchLabel : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * dimensionResource gives a Dp. Reading its .value as sp keeps the number but makes it a font
   * size that follows the user's font scale, so an 18dp resource becomes 18.sp.
   */
  private val content: @Composable () -> Unit = {
    Text(stringResource(R.string.Search), style = TextStyle(Color.Gray, dimensionResource(R.dimen._s16).value.sp))
  }

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
