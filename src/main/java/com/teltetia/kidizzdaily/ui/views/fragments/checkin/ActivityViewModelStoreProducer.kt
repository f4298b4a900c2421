/*
 * Supplies the host activity's ViewModelStore, so ViewModels are kept at activity scope.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(internal val fragment: Fragment): () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Throws if called before attachment.
            return fragment.requireActivity().viewModelStore
        }
 }
