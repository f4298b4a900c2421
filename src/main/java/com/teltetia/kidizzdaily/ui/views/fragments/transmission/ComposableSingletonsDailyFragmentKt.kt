/*
 * Holds shared composable lambdas in static @JvmField fields, so each one is a single reusable
 * instance. Three of them draw a white Text label, padded horizontally by the _15 dimension and
 * vertically by 2.dp. lambda-1 and lambda-5 emit nothing.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

object ComposableSingletonsDailyFragmentKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
    }

    /**
     * The text comes from R.string.send, and this is the only label that applies the theme's h4
     * style.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.send),
            modifier = Modifier
            .padding(start = dimensionResource(R.dimen._15),
            top = 2.dp,
            end = dimensionResource(R.dimen._15),
            bottom = 2.dp),
            color = Color.White,
            style = ThemeTextStyle.h4(),
        )
    }

    /**
     * Uses R.string.seen with Text's default style.
     */
    @JvmField
    val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.seen),
            modifier = Modifier
            .padding(start = dimensionResource(R.dimen._15),
            top = 2.dp,
            end = dimensionResource(R.dimen._15),
            bottom = 2.dp),
            color = Color.White,
        )
    }

    /**
     * This is the only label with literal text instead of a string resource, so it stays the same
     * in every locale.
     */
    @JvmField
    val `lambda-4`: @Composable () -> Unit = {
        Text(
            text = "Sera publié",
            modifier = Modifier
            .padding(start = dimensionResource(R.dimen._15),
            top = 2.dp,
            end = dimensionResource(R.dimen._15),
            bottom = 2.dp),
            color = Color.White,
        )
    }

    /**
     * The body is empty, so placing this lambda adds no UI.
     */
    @JvmField
    val `lambda-5`: @Composable () -> Unit = {
    }
}
