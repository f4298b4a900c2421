/*
 * Shows the sunglasses choice in the to-bring grid by passing a translated label, an icon, the
 * caller's sunglasses flag and the ToBringElement.Sunglasses code to MultiSelectorItem.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.ToBringElement

import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems.MultiSelectorItem

/**
 * This function holds no state, so the caller has to keep the sunglasses flag and the shared
 * selected set that all grid entries use.
 */
@Composable
fun LazyGridItemScope.SunglassesItem(
    sunglasses: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // The label is looked up with stringResource during composition, and the color is read from
    // currentItem.value, so a new current item recolors this entry on recomposition.
    MultiSelectorItem(
        text = stringResource(R.string.daily_to_bring_Sunglasses),
        drawableRessource = R.drawable.ic_sun_glasses,
        state = sunglasses,
        value = ToBringElement.Sunglasses.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
