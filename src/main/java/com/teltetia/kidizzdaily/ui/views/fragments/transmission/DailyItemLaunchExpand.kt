/*
 * Click handler for one daily row. It makes that row's child the only selected child, stores the
 * daily as current with no transmission type, hides the shared bottom UI and opens the fragment's
 * bottom sheet.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.material.ModalBottomSheetValue
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DailyItemLaunchExpand(
    private val scope: CoroutineScope,
    private val item: DailyModel,
    private val fragment: DailyFragment,
) : () -> Unit {
    override fun invoke() {
        // Launched in scope because show suspends until the sheet animation ends.
        scope.launch {
            // The daily must have a child, or the !! throws. Both sets are replaced, not added to.
            DailyFragment.selectedChildsIds.value = setOf(item.child!!.id)
            DailyFragment.selectedChilds.value = setOf(item.child!!)

            fragment.viewModel.transmissionType.value = EDailyLogItemType.Nothing.value
            fragment.viewModel.currentDaily.value = item

            // The shared bottom UI is hidden before the sheet is shown.
            fragment.sharedViewModel.showBottom(false)
            fragment
                .bottomState
                .show()

        }
    }
}
