/*
 * Bottom sheet body that shows the fragment's ActionBottomSheet composable inside the sheet's
 * column scope.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class DailySheetContent(private val fragment: DailyFragment) {

    @Composable
    fun ColumnScope.Content() {
        fragment.ActionBottomSheet()
    }

}
