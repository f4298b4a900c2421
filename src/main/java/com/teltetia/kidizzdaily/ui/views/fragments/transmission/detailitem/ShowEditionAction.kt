/*
 * Edit callback for one log entry: it calls showBottom(false) on the shared view model, then opens
 * edition through DailyViewModel.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

internal class ShowEditionAction(
    private val sharedViewModel: MainSharedViewModel,
    private val viewModel: DailyViewModel,
    private val custom: Item,
    private val item: DailyLogJsonbItem
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.showBottom(false)
        // showEdition receives both the Item and the DailyLogJsonbItem fixed at construction,
        // after the bottom call above.
        viewModel.showEdition(custom, item)
    }

}
