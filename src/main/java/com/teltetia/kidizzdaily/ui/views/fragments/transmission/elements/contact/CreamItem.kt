/*
 * Draws the cream entry of a to-bring selector in a lazy grid cell by passing MultiSelectorItem
 * the cream label, the cream image and the ToBringElement.Cream value.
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

internal class CreamItem(
    private var cream: MutableState<Boolean>,
    private val elementsSelected: MutableState<Set<Int>>,
    private val currentItem: MutableState<Item>
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // Reading currentItem.value here makes Compose recompose this entry when the current item
        // changes, so the color follows it; cream and elementsSelected are passed as MutableState
        // holders that the caller owns.
        MultiSelectorItem(
            text = stringResource(id = R.string.daily_to_bring_Cream),
            drawableRessource = R.drawable.cream2,
            state = cream,
            value = ToBringElement.Cream.value,
            mutableSet = elementsSelected,
            color = currentItem.value.color
        )
    }
}
