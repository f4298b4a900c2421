/*
 * Resolves a ViewModel factory from the owner that the producer yields at call time. It uses the
 * owner's default factory when the owner has one, and otherwise the fragment's.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()

        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here.
        val factoryPromise = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else null

        // Falls back to the fragment's factory when the owner provides none
        return factoryPromise ?: fragment.defaultViewModelProviderFactory
    }
}
