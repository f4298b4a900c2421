/*
 * Resolves a ViewModel factory for the owner that ownerProducer returns, preferring that owner's
 * own default factory.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProducer(private val ownerProducer: () -> ViewModelStoreOwner,private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke():ViewModelProvider.Factory {
        // ownerProducer is invoked once per call, so the owner is looked up lazily.
        val factoryPromise= (ownerProducer() ).let {
            return@let when (it) {
                is HasDefaultViewModelProviderFactory -> it.defaultViewModelProviderFactory
                else -> null
            }
        }
        // An owner without HasDefaultViewModelProviderFactory falls back to the fragment's default
        // factory.
        return factoryPromise ?:fragment.defaultViewModelProviderFactory
    }

}
