/*
 * Supplies composable sheet content that draws the fragment's EditActionSheet, taking the caller's
 * ColumnScope as its argument.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class DetailEditSheetContent(private val fragment: DailyDetailFragment) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
    fragment.EditActionSheet()
}
}
