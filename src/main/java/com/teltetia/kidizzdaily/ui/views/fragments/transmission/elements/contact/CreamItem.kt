package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.ToBringElement

import unnamed.MutltiSelectorItem

/**
 * Same shape as MaternalMilkItem; only the label, drawable, flag and ToBringElement id differ.
 */
internal class CreamItem(
    private var cream: MutableState<Boolean>,
    private val elementsSelected: MutableState<MutableSet<Int>>,
    private val currentItem: MutableState<Item>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Color is read from currentItem.value during composition, so a new current item re-tints
        // this entry.
        MutltiSelectorItem(
            contentDescription = stringResource(id = R.string.daily_to_bring_Cream),
            path = R.drawable.cream2,
            value = cream,
            elementId = ToBringElement.Cream.value,
            elementsSelected = elementsSelected,
            color = currentItem.value.color
        )
    }
}
