/*
 * Renders one option in a group of image choices: a circular outlined button holding an image,
 * with a caption below. The caller's MutableState<Int> result holds the shared selection. Pressing
 * an item writes its value there, and each item compares result.value with its own value to choose
 * its border and caption style. A separate local isSelected flag only drives the press animation,
 * so the highlight stays after release while the enlargement does not.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.background

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SingleSelectorItem(
    text: String,
    drawableRessource: Int,
    value: Int,
    result: MutableState<Int>,
    dpoutside: Dp? = null
) {
    // remember keeps this per-item press flag across recompositions; it is separate from the
    // shared selection in result.
    val isSelected = remember {
        mutableStateOf(false)
    }
    // Animates toward 1.2f while pressed and back toward 1f on release or cancel, rather than
    // jumping between the two.
    val scale by animateFloatAsState(if (isSelected.value) 1.2f else 1f)
    Column(
        // Pressing enlarges the image and selects this value; releasing shrinks it back
        modifier = Modifier.pointerInteropFilter {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    isSelected.value = true
                    // The value is written on touch down, so the item is selected as soon as it is
                    // pressed, and pressing an already selected item writes the same value again.
                    result.value = value
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isSelected.value = false
                }
            }
            // Returning true claims the gesture, so the later UP or CANCEL event arrives here and
            // resets isSelected.
            true
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onClick is empty because the Column's pointer filter handles selection.
        OutlinedButton(
            onClick = { },
            modifier = Modifier.background(
                Color.Transparent,
            ),
            shape = CircleShape,
            border = BorderStroke(
                4.dp,
                if (result.value == value) background else Color.White
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
            contentPadding = PaddingValues(dpoutside ?: 0.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(drawableRessource),
                    contentDescription = "drp",
                    modifier = Modifier
                        .scale(scale)
                        .height(dimensionResource(id = R.dimen._110_60))
                        .width(dimensionResource(id = R.dimen._110_60))
                )
            }
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 5.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = if (result.value == value) ThemeTextStyle.h3Bold() else ThemeTextStyle.h3(),
        )
    }
}
