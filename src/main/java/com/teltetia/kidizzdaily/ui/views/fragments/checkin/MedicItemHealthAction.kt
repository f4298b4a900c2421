/*
 * Sets the health flag to exactly the value it receives, whereas the toggle action flips it.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.MutableState

internal class MedicItemHealthAction(private val health: MutableState<Boolean>) : Function1<Boolean, Unit> {
	override fun invoke(value: Boolean) {
		health.value = value
	}
}
