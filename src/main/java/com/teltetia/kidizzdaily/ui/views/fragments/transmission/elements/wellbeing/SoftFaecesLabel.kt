package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

/**
 * Displays the label for the "Soft" faeces option inside a Jetpack Compose `Row`.
 *
 * The label text reflects the current faeces selection state:
 * - If [Faeces.Soft] is selected, the text is white with the `button()` style.
 * - Otherwise, the text is black with the `buttonLight()` style.
 *
 * The label text is localized using [R.string.daily_faeces_Soft].
 *
 * @property facesState Holds the currently selected [Faeces] value as an [Int].
 *
 */
internal class SoftFaecesLabel(
    private val facesState: MutableState<Int?>
) : @Composable (RowScope) -> Unit {

    @Composable
    override operator fun invoke(scope: RowScope) {
        // This label sets no background itself. Its white selected text is legible only on
        // whatever coloured surface contains it.
        Text(
            text = stringResource(R.string.daily_faeces_Soft),
            color = if (facesState.value == Faeces.Soft.value)
                Color.White
            else
                Color.Black,
            style = if (facesState.value == Faeces.Soft.value)
                ThemeTextStyle.button()
            else
                ThemeTextStyle.buttonLight()
        )
    }

}
