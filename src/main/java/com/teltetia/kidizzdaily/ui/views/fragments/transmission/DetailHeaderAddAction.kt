/*
 * Handles the header add action by clearing the view model's editingLogItem, then launching
 * DetailHeaderShowSheet in the fragment's coroutine scope.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import kotlinx.coroutines.launch

internal class DetailHeaderAddAction(private val fragment: DailyDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.editingLogItem = null
        fragment.corroutineScope.launch { DetailHeaderShowSheet(fragment).invoke(this) }
    }
}
