/*
 * Renders the milk-and-cereal choice as a pill button in a lazy grid cell, selected when the
 * shared integer state equals BottleContent.MilkAndCereal.value. A click stores that value.
 * foodType.value is read during composition, so each composable that reads the same state
 * recomposes and re-evaluates its own selection.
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

class MilkAndCerealItem(private val foodType: MutableState<Int>) :  @Composable (LazyGridItemScope) -> Unit{


    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        val shape =  RoundedCornerShape(50)
        // Selection is tested by plain equality, so if foodType holds a value that matches no
        // item, every such button shows the white unselected background.
        val buttonColors = ButtonDefaults.textButtonColors(backgroundColor = if (foodType.value == BottleContent.MilkAndCereal.value) Color(0xFF65b9cc) else Color.White)


        // The click handler only assigns the state and never toggles it, so tapping a button that
        // is already selected leaves it selected.
        Button(
            onClick = { foodType.value = BottleContent.MilkAndCereal.value },
                modifier = Modifier.padding(start = dimensionResource(R.dimen._10), end = dimensionResource(id = R.dimen._10)) , shape = shape, colors = buttonColors) {
            Text(stringResource(id = R.string.milkandcereals),
                color = if ((foodType.value == BottleContent.MilkAndCereal.value)) Color.White else Color.Black,
                style = if ((foodType.value == BottleContent.MilkAndCereal.value)) ThemeTextStyle.button() else ThemeTextStyle.buttonLight()
            )
        }

    }
}
