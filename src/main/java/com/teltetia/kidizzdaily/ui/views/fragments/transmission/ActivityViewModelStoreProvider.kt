/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels kept there outlive
 * this fragment; unattached fragments throw.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
