/*
 * Builds the heals entry of a lazy selector list by passing a fixed index, the heals label and
 * hand drawable, the caller's callback and the view model to ItemAction.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

internal class TransmissionSelectorHealsItem(
    private val showTransmissionSelected: (Int,String,Int)->Unit,
    private val viewModel: DailyViewModel
) {
    /**
     * Runs only with a LazyItemScope receiver, as inside a lazy list item block; both stored
     * values are forwarded unchanged.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        ItemAction(
            index = 872370863,
            textAction = stringResource(R.string.daily_type_heals),
            drawable = R.drawable.hand,
            showTransmissionSelected = showTransmissionSelected,
            viewModel = viewModel
        )
    }
}
