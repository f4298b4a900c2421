/*
 * Supplies the hosting activity's default ViewModel factory on each call; requireActivity throws
 * if the fragment is detached.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke()=fragment.requireActivity().defaultViewModelProviderFactory
}
