/*
 * Supplies a reusable Row-scoped composable lambda that draws the localized cancel label as
 * padded, black, button-styled text.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

object ComposableSingletons {
    object Footer {
        /**
         * Because this is a var, code inside the module can swap the lambda before composition.
         * The RowScope receiver means it can only be invoked from row content, such as a Material
         * button's content slot.
         */
        internal var cancelLabel: @Composable RowScope.() -> Unit =
            {
                Text(
                    text = stringResource(R.string.Cancel),
                    modifier = Modifier.padding(dimensionResource(R.dimen._10)),
                    color = Color.Black,
                    style = ThemeTextStyle.button()
                )
            }
    }

}
