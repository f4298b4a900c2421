/*
 * Shows the sleeping-bag choice in the to-bring grid: a translated label, an icon, the caller's
 * sleepingBag flag and the ToBringElement.SleepingBag code all go to MultiSelectorItem.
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
 * The sleepingBag flag and elementsSelected are MutableState objects passed in from outside, so
 * the grid's owner keeps this entry's selection.
 */
@Composable
fun LazyGridItemScope.SleepingBagItem(
    sleepingBag: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // ToBringElement.SleepingBag.value goes in as the Int code for this entry, next to the shared
    // Set<Int>, and the color comes from currentItem.value.
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_SleepingBag),
        drawableRessource = R.drawable.gigoteuse,
        state = sleepingBag,
        value = ToBringElement.SleepingBag.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
