/*
 * Shared stateless callback that does nothing when invoked.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
