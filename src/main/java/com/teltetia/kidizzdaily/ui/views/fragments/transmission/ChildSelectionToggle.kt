/*
 * Applies a checkbox change for the child of one DailyModel to the fragment's shared selection. It
 * first empties the view model's multi-child transmission items, then copies both current sets,
 * adds or removes the child's id and its Child, and assigns the two new sets. item.child must not
 * be null, or the !! throws.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

class ChildSelectionToggle(
    private val fragment: DailyFragment,
    private val item: DailyModel,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val newSelectedChildsIds = mutableSetOf<Int>()
        val newSelectedChilds = mutableSetOf<Child>()
        fragment.viewModel.mutlipleChildTransmissionItems.value = arrayListOf()
        newSelectedChilds.addAll(DailyFragment.selectedChilds.value)
        newSelectedChildsIds.addAll(DailyFragment.selectedChildsIds.value)
        // Checking a child that is already selected leaves both sets with the same contents,
        // because sets ignore duplicates.
        if (checked) {
            newSelectedChildsIds.add(item.child!!.id)
            newSelectedChilds.add(item.child!!)
            DailyFragment.selectedChildsIds.value = newSelectedChildsIds
            DailyFragment.selectedChilds.value = newSelectedChilds
        }
        if (!checked) {
            newSelectedChildsIds.remove(item.child!!.id)
            newSelectedChilds.remove(item.child!!)
            DailyFragment.selectedChildsIds.value = newSelectedChildsIds
            DailyFragment.selectedChilds.value = newSelectedChilds
        }
    }
}
