/*
 * Brings the shared bottom bar and the view model's current item in line with the sheet's current
 * value. It reads currentValue once, so each call reflects the sheet's state at that moment.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.material.ModalBottomSheetValue

import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.R

import kotlinx.coroutines.CoroutineScope

internal class DetailSheetStateSync(private val fragment: DailyDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // The shared bottom bar is only shown while the sheet is hidden
    when (fragment.bottomState.currentValue) {
        ModalBottomSheetValue.Hidden -> {
            fragment.sharedViewModel.showBottom(true)
            // Reaching Hidden resets currentItem to a placeholder Item with id 0 and type Nothing,
            // so no earlier selection survives the sheet closing.
            fragment.viewModel.currentItem.value = Item(0,"nothingSelected", R.drawable.icon_menu, EDailyLogItemType.Nothing)
        }
        // Expanded and HalfExpanded both hide the bar and leave currentItem as it is, and any
        // other value changes nothing.
        ModalBottomSheetValue.Expanded -> fragment.sharedViewModel.showBottom(false)
        ModalBottomSheetValue.HalfExpanded -> fragment.sharedViewModel.showBottom(false)
        else -> Unit
    }
}
}
