/*
 * Handles the header's select-all toggle. Each call first clears the multiple-child transmission
 * items. Selecting then picks every child found in the filtered dailies, and deselecting empties
 * the shared selection.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HeaderSelectAllToggle(
    private val fragment: DailyFragment,
    private val scope: CoroutineScope,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {

        fragment.viewModel.mutlipleChildTransmissionItems.value = ArrayList()

        if (selected) {
            // Selecting runs in a coroutine, so the new sets may be published after invoke
            // returns, while clearing takes effect at once.
            scope.launch {
                val selectedIds = mutableSetOf<Int>()
                val selectedChild = mutableSetOf<Child>()
                // Dailies with no child are skipped. Because these are sets, two dailies for the
                // child with id 7 add 7 only once.
                fragment.viewModel.dailyListFiltered.value.forEach { daily ->
                    if (daily.child != null) {
                        selectedIds.add(daily.child!!.id)
                        selectedChild.add(daily.child!!)
                    }

                }
                DailyFragment.selectedChilds.value = selectedChild
                DailyFragment.selectedChildsIds.value = selectedIds
            }
        } else {
            DailyFragment.selectedChildsIds.value = setOf()
            DailyFragment.selectedChilds.value = setOf()
        }
    }
}
