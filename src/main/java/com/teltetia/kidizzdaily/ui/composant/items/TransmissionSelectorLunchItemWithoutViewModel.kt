/*
 * Builds the lunch entry of a lazy selector list with the lunch label and drawable, handing
 * ItemAction only the caller's callback and leaving out any view model.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.R

internal class TransmissionSelectorLunchItemWithoutViewModel(
    private val showTransmissionSelected: (Int,String,Int)->Unit,
) {
    /**
     * Needs a LazyItemScope receiver in scope, as inside a lazy list item block; the callback is
     * the only stored value and is forwarded unchanged.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        // This call compiles only while ItemAction accepts calls without viewModel. Same index as
        // TransmissionSelectorLunchItem.
        ItemAction(
            index = 862309524,
            textAction = stringResource(R.string.daily_type_lunch),
            drawable = R.drawable.dejeuner,
            showTransmissionSelected = showTransmissionSelected,
        )
    }
}
