/*
 * Shows the diapers choice in the to-bring grid: a translated label, an icon, the caller's diapers
 * flag and the ToBringElement.Diapers code all go to MultiSelectorItem.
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
 * This function keeps no state of its own, so the caller's diapers flag and selected set are the
 * only record of the choice.
 */
@Composable
fun LazyGridItemScope.DiapersItem(
    diapers: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // The color is read from currentItem.value each time this composes, so switching the current
    // item recolors this entry together with its neighbors.
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_Diapers),
        drawableRessource = R.drawable.couche,
        state = diapers,
        value = ToBringElement.Diapers.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
