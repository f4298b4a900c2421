/*
 * Wraps UI content in a Material theme, choosing a dark or light colour palette and pairing it
 * with the Typography and Shapes defined alongside in this package.
 */
package com.teltetia.kidizzdaily.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The two palettes share primaryVariant and secondary and differ only in primary; colours not set
 * here keep the library's defaults.
 */
private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * darkTheme defaults to the system setting read during composition, so callers pass it only to
 * force one mode.
 */
@Composable
fun TeltetiaDailyTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
