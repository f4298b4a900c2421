/*
 * Shows the localized update_third string as white, centered text, and the RowScope receiver means
 * it can only be called from inside a Row's content.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.teltetia.kidizzdaily.R

@Composable
fun RowScope.AppUpdateThirdText() {
    Text(
        stringResource(R.string.update_third),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
