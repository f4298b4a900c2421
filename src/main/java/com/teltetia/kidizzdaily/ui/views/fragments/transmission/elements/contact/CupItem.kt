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
 * This is an extension on LazyGridItemScope, so it can only be called inside a lazy grid item. The
 * selection state belongs to the caller and is passed through.
 */
@Composable
fun LazyGridItemScope.CupItem(
    cup: MutableState<Boolean>,
    elementsSelected: MutableState<Set<Int>>,
    currentItem: MutableState<Item>
){
    MultiSelectorItem(
        text = stringResource(R.string.daily_toBring_Cup),
        drawableRessource = R.drawable.gobelet,
        state = cup,
        value = ToBringElement.Cup.value,
        mutableSet = elementsSelected,
        color = currentItem.value.color
    )
}
