/*
 * Describes the nap entry of a lazy action list: the label from daily_type_nap, the nigth drawable
 * and a fixed integer go to ItemAction with the caller's callback and view model.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

class NapItemAction (  private val showTransmissionSelected: (Int, String,Int) -> Unit,
                       private val viewModel: DailyViewModel)
 {

    @Composable
    fun LazyItemScope.invoke() {
        // isSelected stays false whatever the view model holds.
        ItemAction(
            862064324,
            textAction = stringResource(R.string.daily_type_nap),
            drawable = R.drawable.nigth,
            showTransmissionSelected = showTransmissionSelected,
            isSelected = false,
            viewModel = viewModel)
    }
}
