/*
 * Shows the cap choice in the to-bring grid by giving MultiSelectorItem a translated label, an
 * icon, the caller's cap flag and the ToBringElement.Cap code.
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
 * The cap flag and elementsSelected are the caller's MutableState objects, so one set can be
 * shared by all entries in the grid.
 */
@Composable
fun LazyGridItemScope.CapItem(
    cap: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // stringResource looks up the label during composition, so it follows the current locale,
    // while the color comes from the caller's current item at that moment.
    MultiSelectorItem(
        text = stringResource(R.string.daily_to_bring_Cap),
        drawableRessource = R.drawable.ic_cap,
        state = cap,
        value = ToBringElement.Cap.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
