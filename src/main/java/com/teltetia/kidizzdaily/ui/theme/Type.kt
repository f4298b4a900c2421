/*
 * Defines the Material text styles that the theme hands to its content; any style not set here
 * keeps the library's default.
 */
package com.teltetia.kidizzdaily.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * h1 and h2 are bold sans-serif at 32 and 18 sp, while h3 and h4 are regular sans-serif at 16 and
 * 14 sp and are the only styles fixed to white; body1, button and caption use the default font
 * family, with button at weight 500 and 18 sp.
 */
val Typography = Typography(
    h1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        fontFamily = FontFamily.SansSerif
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        fontFamily = FontFamily.SansSerif
    ),
    h3 = TextStyle(
        color = Color.White,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = FontFamily.SansSerif
    ),
    h4 = TextStyle(
        color = Color.White,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        fontFamily = FontFamily.SansSerif
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = FontFamily.Default
    ),
    button = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 18.sp,
        fontFamily = FontFamily.Default
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        fontFamily = FontFamily.Default
    )
)
