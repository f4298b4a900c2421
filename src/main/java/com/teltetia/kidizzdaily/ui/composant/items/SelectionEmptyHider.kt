/*
 * Closes the bottom sheet when the child selection is empty; a null state holder leaves the sheet
 * open.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

internal class SelectionEmptyHider(
    private val selectedChilds: MutableState<Set<Child>>?,
    private val bottomState: ModalBottomSheetState
) {

    /**
     * Suspends while the sheet hides, so it needs a coroutine.
     */
    suspend fun hideIfEmpty() {
        if (selectedChilds?.value != null && selectedChilds.value.size == 0) {
            bottomState.hide()
        }
    }
}
