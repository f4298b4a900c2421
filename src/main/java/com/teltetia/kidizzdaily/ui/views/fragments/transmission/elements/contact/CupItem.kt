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
 * This is an extension on LazyItemScope, so it can only be called inside a lazy list item. The
 * selection state belongs to the caller and is passed through.
 */
@Composable
fun LazyItemScope.CupItem(
    cup: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    MutltiSelectorItem(
        text = stringResource(R.string.daily_toBring_Cup),
        iconID = R.drawable.gobelet,
        state = cup,
        positionValue = ToBringElement.Cup.value,
        selectedElements = elementsSelected,
        color = currentItem.value.color
    )
}
