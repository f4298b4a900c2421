/*
 * Turns a per-daily key function into an index-based key lambda by looking up each index in items.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.domain.model.DailyModel

internal class DailyListKey(
    private val key: (DailyModel) -> Any,
    private val items: List<DailyModel>,
) : ((Int) -> Any) {
    override fun invoke(itemIndex: Int): Any = key.invoke(items[itemIndex])
}
