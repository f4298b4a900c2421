/*
 * Each call returns the host activity's default ViewModel factory, so the fragment must already be
 * attached to an activity.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
