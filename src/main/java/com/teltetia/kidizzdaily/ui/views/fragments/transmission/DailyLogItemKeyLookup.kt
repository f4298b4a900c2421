/*
 * Turns a list position into a key by applying the given key function to the item there; an
 * out-of-range index throws.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem

class DailyLogItemKeyLookup(private val key: (DailyLogJsonbItem) -> Any?, private val items: List<DailyLogJsonbItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
