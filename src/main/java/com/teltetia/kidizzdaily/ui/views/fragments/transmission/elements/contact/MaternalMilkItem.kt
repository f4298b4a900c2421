/*
 * Draws the maternal milk entry of a to-bring selector in a lazy grid cell by passing
 * MultiSelectorItem the maternal milk label, its image and the ToBringElement.MaternalMilk value.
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

internal class MaternalMilkItem(
    private var maternalMilk: MutableState<Boolean>,
    private val elementsSelected: MutableState<Set<Int>>,
    private val currentItem: MutableState<Item>
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // The maternalMilk flag and the elementsSelected set go in as the caller's own
        // MutableState holders, and currentItem.value is read during composition, so a change of
        // current item recomposes this entry with the new color.
        MultiSelectorItem(
            text = stringResource(id = R.string.daily_toBring_MaternalMilk),
            drawableRessource = R.drawable.laitmater,
            state = maternalMilk,
            value = ToBringElement.MaternalMilk.value,
            mutableSet = elementsSelected,
            color = currentItem.value.color
        )
    }
}
