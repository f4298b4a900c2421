/*
 * Draws one option of a multi-choice picker as a round outlined button holding an image, with a
 * caption below it. Presses are read from raw touch events, not the click callback. Each
 * finger-down flips the caller's state flag and adds or removes this item's value in the shared
 * set. A local flag enlarges the button until the finger lifts. Colours follow the state flag,
 * while the caption's weight follows set membership, so several items can share one set.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems

import android.view.MotionEvent

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MultiSelectorItem(
    text: String,
    drawableRessource: Int,
    state: MutableState<Boolean>,
    value: Int,
    mutableSet: MutableState<Set<Int>>,
    color: Int? = null,
) {
    // This press flag is local to the item and only drives the scale effect; the caller never sees
    // it.
    val selected = remember { mutableStateOf(false) }
    // Animates between 1 and 1.2, so the button grows by a fifth while held and eases back on
    // release.
    val scale: Float by animateFloatAsState(
        if (selected.value) 1.2f else 1f
    )
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // When the state flag is true, the border is pink and the background white; otherwise the
        // border is white on light grey.
        OutlinedButton(
            onClick = { /*TODO*/ }, modifier = Modifier
                .size(dimensionResource(id = R.dimen._mutliselectorheight))
                .scale(scale)
                .pointerInteropFilter {
                    when (it.action) {
                        // The toggle happens on touch-down, not on release. With value 3, state
                        // false and set {1} become state true and set {1, 3}. A second press gives
                        // state false and set {1} again.
                        MotionEvent.ACTION_DOWN -> {// Finger in touch screen
                            selected.value = true
                            state.value = !state.value
                            // The set is replaced rather than mutated, so the new value reaches
                            // every reader. Adding a value already present, or removing one that
                            // is absent, leaves the set unchanged.
                            if (state.value) mutableSet.value += value
                            else mutableSet.value -= value


                        }
                        // Cancel is treated like release, so the button shrinks back when the
                        // gesture ends without a lift.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            selected.value = false
                        }
                    }
                    // Returning true marks every event as consumed by this filter.
                    true

                }

                .padding(5.dp),
            elevation = ButtonDefaults.elevation(4.dp, 4.dp, 4.dp),
            shape = CircleShape, border = BorderStroke(4.dp, if (!(!state.value)) Color(0xFFFF52AF) else {
                Color.White
            }),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = (if (!(!state.value)) Color.White else Color(
                    0xFFF7F7F7
                )),
                contentColor = Color.Blue
            ), contentPadding = PaddingValues(0.dp)
        ) {
            Image(
                painterResource(drawableRessource), "drp",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._mutliselectorsize))
                    .padding(4.dp), contentScale = ContentScale.Inside
            )
        }
        Spacer(Modifier.padding(dimensionResource(id = R.dimen._5)))
        // Bold is chosen from set membership, not from the state flag.
        Text(
            text = text, modifier = Modifier.padding(top = 5.dp, bottom = 10.dp),
            color = Color.Black, textAlign = TextAlign.Center,
            style = if (mutableSet.value.contains(value)) ThemeTextStyle.h3Bold()
            else
                ThemeTextStyle.h3())
    }
}
