/*
 * Shows a fixed potty action entry with the potty label and pot drawable, passing the caller's
 * selection callback and view model through to ItemAction.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

internal class TransmissionPottyItem(
    private val showTransmissionSelected: (Int, String, Int) -> Unit,
    private val viewModel: DailyViewModel
) {

    @Composable
    fun LazyItemScope.Content() {
                // The leading integer is a constant for this entry, and this class always passes
                // false for isSelected.
                ItemAction(
                    866174207,
                    textAction = stringResource(id = R.string.daily_type_on_the_potty),
                    drawable = R.drawable.pot,
                    showTransmissionSelected = showTransmissionSelected,
                    isSelected = false,
                    viewModel = viewModel
                )
    }

}
