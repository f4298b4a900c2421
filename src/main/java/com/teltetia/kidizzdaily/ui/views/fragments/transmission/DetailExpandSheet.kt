/*
 * Opens the fragment's bottom sheet through the suspending bottomState.show(); unlike
 * DetailHeaderShowSheet, it leaves child selection and the shared bottom bar untouched.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.material.ModalBottomSheetValue

import kotlinx.coroutines.CoroutineScope

internal class DetailExpandSheet(private val fragment: DailyDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    fragment.bottomState.show()
}
}
