/*
 * Provides a full-width green confirm button with a white label that runs an action supplied by
 * the caller.
 */
package com.teltetia.kidizzdaily.ui.composant.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.TeltetiaGreen

object Buttons {
    /**
     * param must be a function with no arguments. The cast is checked against that function type
     * at runtime, so any other value throws a ClassCastException when the button is composed.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Validate(stringPlaceholder : String, param: Any) {
        val buttonColors = ButtonDefaults.textButtonColors(
            backgroundColor = TeltetiaGreen
        )
        // The top padding comes from the _20 dimension resource.
        Button(
            onClick = param as () -> Unit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen._20)),
            colors = buttonColors
        ) {
            // The label is white on the green background, uses the theme button text style and has
            // 8 dp of padding.
            Text(
                stringPlaceholder,
                modifier = Modifier.padding(8.dp),
                color = Color.White,
                style = ThemeTextStyle.button()
            )
        }
    }
}
