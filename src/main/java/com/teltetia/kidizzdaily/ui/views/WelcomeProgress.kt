/*
 * Shows a white spinner, 50dp square, centered across the full width and pushed down by a top
 * padding from a dimension resource.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.R

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside AnimatedVisibility
 * content, so it enters and leaves with that animation.
 */
@Composable
fun AnimatedVisibilityScope.WelcomeProgress() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen._40_15)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // No progress value is passed, so the indicator spins indefinitely instead of showing a
        // fraction.
        CircularProgressIndicator(
            modifier = Modifier
                .width(50.dp)
                .height(50.dp),
            color = Color.White,
        )
    }
}
