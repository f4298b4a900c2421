/*
 * Calls ownerProducer on each invocation and returns that owner's ViewModelStore, so the owner is
 * resolved lazily.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore

}
