/*
 * Draws the maternal milk choice as a pill-shaped button in a lazy grid cell, tied to an integer
 * MutableState that the caller owns. The button counts as selected when foodType equals
 * BottleContent.MaternalMilk.value, and a click writes that value. Items that share the same state
 * therefore act as one single-choice group: a click changes the value the other items compare
 * against, and Compose recomposes each item that reads it.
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

class MaternalMilkItem(private val foodType: MutableState<Int>) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // RoundedCornerShape(50) rounds each corner by 50 percent, so both ends are fully round
        // and the button is a pill at any height.
        val shape = RoundedCornerShape(50)
        val buttonColors =
            ButtonDefaults.textButtonColors(backgroundColor = if (foodType.value == BottleContent.MaternalMilk.value) Color(0xFF65b9cc) else Color.White)

        Button(
            onClick = { foodType.value = BottleContent.MaternalMilk.value },
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._10),
                end = dimensionResource(id = R.dimen._10)
            ), shape = shape, colors = buttonColors
        ) {
            // The label uses the same equality test as the background, so the white button style
            // on the filled color and the black buttonLight style on white switch together.
            Text(
                stringResource(id = R.string.maternalmik),
                color = if (foodType.value == BottleContent.MaternalMilk.value) Color.White else Color.Black,
                style = if (foodType.value == BottleContent.MaternalMilk.value) ThemeTextStyle.button() else ThemeTextStyle.buttonLight()
            )
        }
    }
}
