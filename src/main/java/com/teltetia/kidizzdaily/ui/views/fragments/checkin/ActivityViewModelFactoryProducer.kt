/*
 * Lazily supplies the host activity's default ViewModel factory, for ViewModels shared at activity
 * scope.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(internal val fragment: Fragment): () -> ViewModelProvider.Factory {
               override fun invoke(): ViewModelProvider.Factory {
                   // Throws when the fragment is not attached.
                   return fragment.requireActivity().defaultViewModelProviderFactory
               }
           }
