/*
 * Click handler that makes one daily's child the whole selection, resets the transmission type,
 * stores the daily as current and then opens its detail view.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType

internal class DailyItemOpenDetail(
    private val item: DailyModel,
    private val fragment: DailyFragment,
) : () -> Unit {
    override fun invoke() {
        DailyFragment.selectedChildsIds.value = setOf(item.child!!.id)
        DailyFragment.selectedChilds.value = setOf(item.child!!)

        fragment.viewModel.transmissionType.value = EDailyLogItemType.Nothing.value
        fragment.viewModel.currentDaily.value = item

        // The selection and current daily are written before this call, so both are already set
        // when navigation starts.
        fragment.navigateTodetailView.invoke(item)

    }
}
