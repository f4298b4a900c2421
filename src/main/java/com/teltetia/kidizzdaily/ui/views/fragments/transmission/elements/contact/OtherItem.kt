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
 * The caller owns this state, so the flag and the shared selection set survive this row scrolling
 * out of the lazy list. ToBringElement.Other.value marks this entry.
 */
@Composable
fun LazyItemScope.OtherItem(
    other: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    MutltiSelectorItem(
        text = stringResource(R.string.daily_to_bring_Other),
        iconID = R.drawable.autre,
        state = other,
        positionValue = ToBringElement.Other.value,
        selectedElements = elementsSelected,
        color = currentItem.value.color
    )
}
