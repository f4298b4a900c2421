/*
 * Produces the entry labelled by daily_type_heals with the hand icon, delegating all layout to
 * ItemAction together with a fixed integer, the callback and the view model.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

class HealsItemAction (private val showTransmissionSelected: (Int, String,Int) -> Unit,
                       private val viewModel: DailyViewModel) {

    @Composable
    fun LazyItemScope.invoke() {
        ItemAction(
            872370863,
            textAction = stringResource(R.string.daily_type_heals),
            drawable = R.drawable.hand,
            showTransmissionSelected = showTransmissionSelected,
            isSelected = false,
            viewModel = viewModel)
    }
}
