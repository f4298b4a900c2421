package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.utils.ItemTypeUtil

/**
 * Displays a "Normal" faeces option button as an item of a lazy list.
 *
 * The button reflects the current faeces selection state:
 * - If [Faeces.Normal] is selected, the button background uses the appropriate color
 * for the current [Item.type], and the text is white with the `button()` style.
 * - If another value is selected, the button background is white and the text is black
 * with the `buttonLight()` style.
 *
 * Clicking the button sets the [facesState] to [Faeces.Normal].
 *
 * @property currentItem Holds the current [Item] to determine the button color pattern.
 * @property facesState Holds the currently selected [Faeces] value as an [Int].
 */
internal class NormalFaecesItem(
    private val currentItem: MutableState<Item>,
    private val facesState: MutableState<Int?>
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyGridItemScope) {
        // The Int overload is a percentage. 50% rounds each corner by half the shorter side,
        // giving a pill shape.
        val shape = RoundedCornerShape(50)

        // The same equality test drives the background, text colour and text style. Change all
        // three together or the selected look will be mixed.
        val colors = ButtonDefaults.textButtonColors(
            backgroundColor =
            if (facesState.value == Faeces.Normal.value)
                ItemTypeUtil.getColorNoAlphaFromType(currentItem.value.type.value)
            else
                Color.White
        )

        // Both sides use the same dimension, so the horizontal padding is symmetric.
        val end = dimensionResource(R.dimen._10)
        val start = dimensionResource(R.dimen._10)
        val modifier = Modifier
            .padding(start = start, end = end)

        Button(
            onClick = { facesState.value = Faeces.Normal.value },
            modifier = modifier,
            shape = shape,
            colors = colors
        ) {
            // The text colour flips with the background. White text on the white unselected
            // background would be invisible.
            Text(
                text = stringResource(R.string.daily_faeces_Normal),
                color = if (facesState.value == Faeces.Normal.value)
                    Color.White
                else
                    Color.Black,
                style = if (facesState.value == Faeces.Normal.value)
                    ThemeTextStyle.button()
                else
                    ThemeTextStyle.buttonLight()
            )
        }
    }
}
