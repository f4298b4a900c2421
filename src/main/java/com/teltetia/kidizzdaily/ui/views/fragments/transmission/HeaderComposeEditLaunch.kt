package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import kotlinx.coroutines.launch

internal class HeaderComposeEditLaunch(private val fragment: DailyDetailFragment) : () -> Unit {
    override fun invoke() {
        // Clear the edited item before the sheet opens with the preselected child.
        fragment.viewModel.editingLogItem = null
        fragment.corroutineScope.launch { HeaderComposeShowSheet(fragment).invoke(this) }
    }
}
