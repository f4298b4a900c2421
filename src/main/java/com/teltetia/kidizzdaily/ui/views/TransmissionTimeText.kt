/*
 * Draws a fixed bold black " -- : -- " placeholder, with horizontal and vertical padding taken
 * from dimension resources.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.teltetia.kidizzdaily.R

@Composable
fun TransmissionTimeText() {
    // The font size reads a Dp dimension and reuses its raw number as sp, so a 16dp resource gives
    // 16sp text; maxLines = 1 keeps the placeholder from wrapping.
    Text(
        text = " -- : -- ",
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen._20),
            top = dimensionResource(id = R.dimen._10),
            end = dimensionResource(id = R.dimen._20),
            bottom = dimensionResource(id = R.dimen._10)
        ),
        color = Color.Black,
        maxLines = 1,
        style = TextStyle(
            fontSize = dimensionResource(id = R.dimen._14_18).value.sp,
            fontWeight = FontWeight.Bold
        )
    )
}
