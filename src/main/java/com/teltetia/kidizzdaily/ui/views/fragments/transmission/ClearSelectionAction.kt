/*
 * Empties the shared selection by assigning fresh empty id and Child sets, after clearing the
 * multi-child transmission items, which leaves all three empty.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

class ClearSelectionAction(private val fragment: DailyFragment) : () -> Unit {
    override fun invoke() {
        val selectedChilds = mutableSetOf<Child>()
        val selectedChildIds = mutableSetOf<Int>()
        fragment.viewModel.mutlipleChildTransmissionItems.value = arrayListOf()
        DailyFragment.selectedChildsIds.value = selectedChildIds
        DailyFragment.selectedChilds.value = selectedChilds
    }
}
