/*
 * Shows the blankie choice in the to-bring grid by passing a translated label, an icon, the
 * caller's blankie flag and its ToBringElement code to MultiSelectorItem, which draws it.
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
 * As a LazyGridItemScope extension, this can only be called from inside a lazy grid item.
 */
@Composable
fun LazyGridItemScope.BlankieItem(
    blankie: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    // Reading currentItem.value during composition makes this entry recompose and take the new
    // color whenever the caller replaces the current item.
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_Blankie),
        drawableRessource = R.drawable.doudou,
        state = blankie,
        value = ToBringElement.Blankie.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
