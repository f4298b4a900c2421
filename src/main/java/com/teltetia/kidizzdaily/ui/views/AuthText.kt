/*
 * Shows the caller's text in white with the theme's button style, and the RowScope receiver limits
 * calls to inside a Row's content.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

@Composable
fun RowScope.AuthText(text: String) {
    Text(
        text = text,
        color = Color.White,
        style = ThemeTextStyle.button(),
    )
}
