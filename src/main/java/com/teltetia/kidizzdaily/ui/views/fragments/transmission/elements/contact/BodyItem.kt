/*
 * Shows the body choice in the to-bring grid: a translated label, an icon, the caller's body flag
 * and the Int code of ToBringElement.Body all go to MultiSelectorItem.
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
 * The state is never created here, so the caller has to hold the body flag and the selected set
 * across recompositions.
 */
@Composable
fun LazyGridItemScope.BodyItem(
    body: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // ToBringElement.Body.value is the Int code passed with the shared Set<Int>, so it must be
    // different from the codes of the other entries that use the same set.
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_Body),
        drawableRessource = R.drawable.body,
        state = body,
        value = ToBringElement.Body.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
