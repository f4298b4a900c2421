/*
 * Flips the health flag each time it is called, for a tap that toggles it.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.MutableState

internal class MedicItemToggleAction(private val health: MutableState<Boolean>) : Function0<Unit> {
	override fun invoke() {
		health.value = !health.value
	}
}
