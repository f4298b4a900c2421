/*
 * Draws the search icon with an empty content description, padded by the _15_0 dimension and sized
 * by _25.
 */
package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object SearchIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * Padding is applied before size, so _25 sets the icon itself and the padding is added on each
   * side, giving a total span of _25 plus twice _15_0.
   */
  private val content: @Composable () -> Unit = {
    Icon(Icons.Default.Search, "", Modifier.padding(dimensionResource(R.dimen._15_0)).size(dimensionResource(R.dimen._25)))
  }

  /**
   * With changed = 2, (2 and 0xB) xor 2 is 0, so the call can skip; with changed = 0 the result is
   * 2, so it composes.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
