package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.material.ModalBottomSheetValue

import kotlinx.coroutines.CoroutineScope

internal class DetailHeaderShowSheet(private val fragment: DailyDetailFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Requires a current daily with a child; the !! calls throw otherwise.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    // Preselect the child of the current daily before opening the sheet
    fragment.selectedChildsIds.value = setOf(fragment.currentDailyModel.value!!.child!!.id)
    // Hide the shared bottom bar before the sheet expands.
    fragment.sharedViewModel.showBottom(false)
    fragment.bottomState.show()
}
}
