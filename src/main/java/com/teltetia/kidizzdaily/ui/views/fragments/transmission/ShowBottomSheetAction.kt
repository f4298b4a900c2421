package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowBottomSheetAction(
    private val scope: CoroutineScope,
    private val fragment: DailyFragment,
    private val bottomState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // show suspends, so the whole reset runs in scope; the state fields are cleared and
        // the sheet flag is set before the sheet animates.
        scope.launch {
            fragment.viewModel.transmissionType.value = EDailyLogItemType.Nothing.value
            fragment.viewModel.currentDaily.value = DailyModel()
            fragment.sharedViewModel.showBottom(false)
            bottomState.show()
        }
    }
}
