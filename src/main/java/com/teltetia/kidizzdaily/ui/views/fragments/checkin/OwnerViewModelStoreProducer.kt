/*
 * Resolves the ViewModelStore of the owner returned by ownerProducer.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> Any): () -> ViewModelStore {
                             override fun invoke(): ViewModelStore {
                                 // The hard cast throws ClassCastException if the owner is not a
                                 // ViewModelStoreOwner.
                                 return (ownerProducer.invoke()  as ViewModelStoreOwner).viewModelStore
                             }
                         }
