/*
 * Fills a lazy column from the view model's filtered dailies, read once each time this runs.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Content of the daily list: one DailyItem per filtered daily.
 */
internal class DailyListContent(private val fragment: DailyFragment) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val dailies = fragment.viewModel.dailyListFiltered.value

        // With a null key, rows are keyed by position, so after a reorder a row's state follows
        // its index, not its daily.
        lazyColumn.items(
            count = dailies.size,
            key = null,
        ) { index ->
            val item = dailies[index]
            fragment.DailyItem(item)
        }

    }

}
