/*
 * Shows the slippers choice in the to-bring grid by handing MultiSelectorItem a translated label,
 * an icon, the caller's slippers flag and the ToBringElement.Slippers code.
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
 * Because it extends LazyGridItemScope, this entry can only be used inside a lazy grid item, and
 * all of its state stays with the caller.
 */
@Composable
fun LazyGridItemScope.SlippersItem(
    slippers: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // Since currentItem.value is read during composition, the color changes whenever the caller
    // changes the current item, and ToBringElement.Slippers.value is this entry's Int code.
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_Slippers),
        drawableRessource = R.drawable.sleepers,
        state = slippers,
        value = ToBringElement.Slippers.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
