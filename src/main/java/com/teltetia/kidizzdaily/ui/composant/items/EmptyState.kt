/*
 * EmptyView is reached through the EmptyState object. It draws one text line in a full-width box
 * that is padded by the _40 dimension on every side.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

object EmptyState {
    /**
     * A faded, centred message where a list has nothing to show.
     */
    @Composable
    fun EmptyView(message: String) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen._40)),
            contentAlignment = Alignment.Center
        ) {
            // 0x33000000 is black at alpha 0x33, which is 51 of 255 (about 20% opacity), drawn
            // over the theme's h3 style.
            Text(text = message, color = Color(0x33000000), textAlign = TextAlign.Center, style = ThemeTextStyle.h3())
        }
    }
}
