/*
 * Closes the fragment's bottom sheet through the suspending bottomState.hide(), without touching
 * the shared bottom bar or the current item.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import kotlinx.coroutines.CoroutineScope

internal class DetailHideSheet(private val fragment: DailyDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    fragment.bottomState.hide()
}
}
