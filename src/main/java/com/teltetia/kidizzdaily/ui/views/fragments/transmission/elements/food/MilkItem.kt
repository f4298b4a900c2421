/*
 * Shows the plain milk option as a rounded button in a lazy grid cell, bound to a MutableState
 * that holds the selected bottle content code. The button highlights itself when the state equals
 * BottleContent.Milk.value and sets that value on click. Several items that share the state
 * therefore work as one selector where only one matching value is highlighted at a time.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.food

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
import com.teltetia.kidizzdaily.network.dto.dailytransmission.BottleContent
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

class MilkItem(private val foodType: MutableState<Int>) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        val shape = RoundedCornerShape(50)
        val buttonColors =
            ButtonDefaults.textButtonColors(backgroundColor = if (foodType.value == BottleContent.Milk.value) Color(0xFF65b9cc) else Color.White)

        // Only start and end padding are applied, both taken from the _10 dimension resource, so
        // horizontal spacing is symmetric and vertical spacing is left to the grid.
        Button(
            onClick = { foodType.value = BottleContent.Milk.value },
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._10),
                end = dimensionResource(id = R.dimen._10)
            ), shape = shape, colors = buttonColors
        ) {
            // The label color and style use the same test as the background, so all visual cues of
            // selection change together on recomposition.
            Text(
                stringResource(id = R.string.milk),
                color = if (foodType.value == BottleContent.Milk.value) Color.White else Color.Black,
                style = if (foodType.value == BottleContent.Milk.value) ThemeTextStyle.button() else ThemeTextStyle.buttonLight()
            )
        }
    }
}
