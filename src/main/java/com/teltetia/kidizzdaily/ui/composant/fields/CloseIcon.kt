package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import com.teltetia.kidizzdaily.R

internal object CloseIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  private val content: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "", Modifier.padding(dimensionResource(R.dimen._15_0)).size(24.dp))
  }

  override operator fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
      // Close icon laid out like SearchIcon, but with a fixed 24dp size instead of a
      // resource. Its total span is 24dp plus twice the _15_0 padding.
      @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    } else {
      // The previous icon and its size are kept when skipping.
      composer.skipToGroupEnd()
    }
  }
}
