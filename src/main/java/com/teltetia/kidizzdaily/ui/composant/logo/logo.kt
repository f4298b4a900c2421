/*
 * Draws a header: a centered image above a one-line title that puts the caller's name before a
 * faded "Daily". The full-width column centers both children, and the row sets the two texts side
 * by side in white with the same heading style. Spacing and the image description come from app
 * resources.
 */
package com.teltetia.kidizzdaily.ui.composant.logo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

object logo {
    /**
     * Callable only from composable code; drawableid must name a drawable resource for
     * painterResource to load.
     */
    @Composable
    fun logo(name: String, drawableid: Int) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Size is set before padding, so the top padding falls inside the fixed square and
            // shrinks the drawn image instead of adding space above it.
            Image(
                painter = painterResource(id = drawableid),
                contentDescription = stringResource(id = R.string.desc_logo),
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._140))
                    .padding(top = dimensionResource(id = R.dimen._20))
            )
            // Top and bottom padding use the same resource, spacing the title from the image and
            // from what follows.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .absolutePadding(left = 0.dp, top = dimensionResource(id = R.dimen._20), right = 0.dp, bottom = dimensionResource(id = R.dimen._20)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "$name",
                    modifier = Modifier.offset(0.dp, 0.dp),
                    color = Color.White,
                    style= ThemeTextStyle.h1())
                // Half alpha dims the fixed suffix so the caller's name stands out beside it.
                Text(text = "Daily",
                    modifier = Modifier.offset(0.dp, 0.dp).alpha(0.5f),
                    color = Color.White,
                    style= ThemeTextStyle.h1())
            }

        }
    }
}
