/*
 * Shows the nipple choice in the to-bring grid by giving MultiSelectorItem a translated label, an
 * icon, the caller's nipple flag and the ToBringElement.Nipple code.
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
 * Like the other entries, it is a LazyGridItemScope extension, so it can only be placed inside a
 * lazy grid item's content.
 */
@Composable
fun LazyGridItemScope.NippleItem(
    nipple: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // ToBringElement.Nipple.value is the Int sent with the shared Set<Int>, and the color is taken
    // from the caller's current item.
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_Nipple),
        drawableRessource = R.drawable.tetine,
        state = nipple,
        value = ToBringElement.Nipple.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
