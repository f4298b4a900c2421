/*
 * Shows the "other" choice in the to-bring grid by passing a translated label, an icon, the
 * caller's other flag and the ToBringElement.Other code to MultiSelectorItem.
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
 * The caller owns both MutableState objects, so the other flag and the selected set outlive any
 * recomposition of this entry.
 */
@Composable
fun LazyGridItemScope.OtherItem(
    other: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // Reading currentItem.value here ties this entry's color to the caller's current item, so
    // replacing that item triggers recomposition with the new color.
    MultiSelectorItem(
        text = stringResource(R.string.daily_to_bring_Other),
        drawableRessource = R.drawable.autre,
        state = other,
        value = ToBringElement.Other.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
