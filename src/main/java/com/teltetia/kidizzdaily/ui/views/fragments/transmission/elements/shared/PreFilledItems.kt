/*
 * Draws a horizontally scrolling row of toggle chips, one per string in items, all bound to one
 * shared MutableState string. Each chip takes its selected look from whether that string contains
 * its entry, and a click edits the string. Every chip therefore recomposes whenever any chip
 * changes the text.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.background

@Composable
fun PreFilledItems(
    items: List<String>,
    name: MutableState<String>,
    backgroundColor: Color = background
) {
    // rememberScrollState keeps the scroll offset across recompositions, so a row wider than the
    // screen scrolls instead of being clipped.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        items.forEach {
            PreFilledItem(name, it, backgroundColor)
        }
    }
}

// Selected items are kept in name as " item," entries; clicking toggles the entry.
@Composable
fun PreFilledItem(name: MutableState<String>, it: String, backgroundColor: Color) {
    // Selected chips are faded to 0.7 alpha. The clip comes after the padding, so only the surface
    // inside the padding gets rounded corners.
    Surface(
        modifier = Modifier
            .alpha(if (name.value.contains(" $it,")) 0.7f else 1f)
            .padding(dimensionResource(R.dimen._10))
            .clip(RoundedCornerShape(15.dp)),
        color = backgroundColor,
    ) {
        Row(
            modifier = Modifier.clickable {
                // With name "" and chip "Rain", a click gives " Rain,". Clicking "Sun" then gives
                // " Rain, Sun,", and clicking "Rain" again leaves " Sun,". Because replace drops
                // every occurrence, duplicated entries are all removed at once.
                if (name.value.contains(" $it,")) name.value =
                    name.value.replace(" $it,", "") else name.value += " $it,"
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines = 1 keeps every chip one line high, so a long label is cut off rather than
            // wrapped.
            Text(
                text = it,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen._15_5),
                        end = dimensionResource(R.dimen._10_5),
                        top = dimensionResource(R.dimen._2_0),
                        bottom = dimensionResource(R.dimen._2_0)
                    ),
                color = Color.White,
                maxLines = 1,
                style = ThemeTextStyle.h4()
            )
            // The icon shows a minus when the entry is present and a plus otherwise, mirroring the
            // alpha check above.
            Icon(
                painter = painterResource(id = if (name.value.contains(" $it,")) R.drawable.ic_circle_minus_solid else R.drawable.ic_circle_plus_solid),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen._25_20))
                    .alpha(0.8f),
                tint = Color.White
            )
        }
    }
}
