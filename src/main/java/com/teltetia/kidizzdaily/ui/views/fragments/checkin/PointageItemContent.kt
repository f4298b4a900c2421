/*
 * Renders one row of a lazy list by looking up the check-in item at the given index and handing it
 * to the fragment's row composable.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut

class PointageItemContent(private val items: List<DailyInOut>,
                              private val fragment: CheckInFragment): @Composable (LazyItemScope, Int)-> Unit{
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        fragment.PointageItem(item = item)
    }


}
