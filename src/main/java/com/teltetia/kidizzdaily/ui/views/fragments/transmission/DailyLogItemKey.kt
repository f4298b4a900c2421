/*
 * Maps a daily log item to its uuid, so items can be keyed by that value.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem

internal object DailyLogItemKey : (DailyLogJsonbItem) -> Any? {
    override fun invoke(item: DailyLogJsonbItem): Any? = item.uuid
}
