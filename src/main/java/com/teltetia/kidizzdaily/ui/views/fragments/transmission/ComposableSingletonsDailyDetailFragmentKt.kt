/*
 * Holds a single shared composable lambda whose body emits no UI.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.runtime.Composable

object ComposableSingletonsDailyDetailFragmentKt {
    @JvmField
    val emptyContent: @Composable () -> Unit = {
    }
}
