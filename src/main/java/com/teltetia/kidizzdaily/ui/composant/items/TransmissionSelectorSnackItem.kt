/*
 * Builds the snack entry of a lazy selector list: a fixed index, the snack label and drawable,
 * plus the caller's callback and view model, all handed to ItemAction.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

internal class TransmissionSelectorSnackItem(
    private val showTransmissionSelected: (Int,String,Int)->Unit,
    private val viewModel: DailyViewModel
) {
    /**
     * Runs only where a LazyItemScope receiver is in scope, such as a lazy list item block; the
     * label is resolved from resources on each composition.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        ItemAction(
            index = 863226981,
            textAction = stringResource(R.string.daily_type_snack),
            drawable = R.drawable.gouter,
            showTransmissionSelected = showTransmissionSelected,
            viewModel = viewModel
        )
    }
}
