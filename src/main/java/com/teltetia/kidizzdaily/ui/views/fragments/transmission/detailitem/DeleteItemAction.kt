/*
 * Delete callback for one log entry: it may first call stopMedia, then opens the shared delete
 * window for that entry's uuid.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogTransmission

internal class DeleteItemAction(
    private val transmission: DailyLogTransmission,
    private val sharedViewModel: MainSharedViewModel,
    private val item: DailyLogJsonbItem
) : () -> Unit {
    override fun invoke() {
        // stopMedia runs before the window opens, and only when the transmission carries a media
        // attachment id.
        if (transmission.mediaAttachmentId != null)
            sharedViewModel.stopMedia()

        sharedViewModel.showDeleteWindow(mutableListOf(item.uuid))
    }

}
