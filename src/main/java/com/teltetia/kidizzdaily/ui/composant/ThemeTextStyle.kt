/*
 * Builds the app's named text styles, taking each font size from a dimension resource so that
 * sizes can follow whichever resource set the device configuration selects. Every function is
 * composable because dimensionResource reads the current resources during composition. Each call
 * returns a new TextStyle, and nothing is cached between calls.
 */
package com.teltetia.kidizzdaily.ui.composant

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.teltetia.kidizzdaily.R

/**
 * Holds no state, so a configuration change picks up the new resource sizes on the next
 * recomposition.
 */
object ThemeTextStyle {

    /**
     * dimensionResource yields a Dp, .value keeps only its number, and .sp reinterprets that
     * number, so a resource resolving to 16dp becomes 16.sp. The same conversion is used by every
     * style below.
     */
    @Composable
    fun body1() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s16).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
    )

    @Composable
    fun h1() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s32).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
    )

    /**
     * Has the same size, weight and family as h1, and is the only style here that sets an
     * alignment, centering the text.
     */
    @Composable
    fun timeInput() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s32).value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        fontFamily = FontFamily.SansSerif,
    )

    @Composable
    fun h2() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s18).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
    )

    @Composable
    fun h2Light() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s18).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
    )

    @Composable
    fun h3Bold() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s16_special).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
    )

    @Composable
    fun h2medium() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s18).value.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif,
    )

    @Composable
    fun h22() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s18).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
    )

    /**
     * Fixes the color to white, as h4 and heureTransmission also do, while h3_black fixes black.
     * The other styles leave color unspecified, so the caller or the surrounding content color
     * decides it.
     */
    @Composable
    fun h3() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s16_special).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        color = Color.White
    )

    @Composable
    fun h3_black() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s16_special).value.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.SansSerif,
        color = Color.Black
    )

    @Composable
    fun title() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s26).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
    )

    @Composable
    fun h4() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s14).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        color = Color.White
    )

    @Composable
    fun heureTransmission() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s13).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        color = Color.White
    )

    /**
     * FontWeight.W500 is the same weight as FontWeight.Medium, which h2medium uses.
     */
    @Composable
    fun button() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s18_special).value.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily.Default,
    )

    @Composable
    fun buttonLight() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s18_special).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
    )

    /**
     * Like body1 and the two button styles, uses FontFamily.Default, whereas the heading styles
     * use SansSerif.
     */
    @Composable
    fun caption() = TextStyle(
        fontSize = dimensionResource(id = R.dimen._s12).value.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
    )
}
