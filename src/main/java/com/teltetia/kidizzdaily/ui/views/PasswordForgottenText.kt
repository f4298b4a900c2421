package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

/**
 * The RowScope receiver allows calls only from inside a Row.
 */
@Composable
fun RowScope.PasswordForgottenText() {
    // The explicit white color overrides any color set in ThemeTextStyle.button().
    Text(
        text = stringResource(R.string.password_forgotten),
        color = Color.White,
        style = ThemeTextStyle.button(),
    )
}
