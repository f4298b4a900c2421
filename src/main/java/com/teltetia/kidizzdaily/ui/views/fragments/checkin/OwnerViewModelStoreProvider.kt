/*
 * Returns the ViewModelStore of whatever owner the producer yields at call time; an owner that is
 * not a ViewModelStoreOwner makes the cast throw ClassCastException.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
