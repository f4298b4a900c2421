/*
 * Returns the hosting activity's ViewModelStore when called, so ViewModels resolved through it
 * live at activity scope.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class  ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke()= fragment.requireActivity().viewModelStore

}
