/*
 * Draws the white header label showing the R.string.send text in the theme's h4 style.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.R

internal class DetailHeaderSendLabel(private val fragment: DailyDetailFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    Text(
        text = fragment.getString(R.string.send),
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen._15),
            top = 2.dp,
            end = dimensionResource(R.dimen._15),
            bottom = 2.dp
        ),
        color = Color.White,
        style = ThemeTextStyle.h4()
    )
}
}
