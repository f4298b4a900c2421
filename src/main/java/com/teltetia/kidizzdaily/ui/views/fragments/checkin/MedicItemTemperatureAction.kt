/*
 * Handles temperature input by keeping one "<label> : <value> C°" line at the top of the comment.
 * It removes the line built from the old temperature, stores the cleaned value and then prepends a
 * new line.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.MutableState

internal class MedicItemTemperatureAction(
	private val comment: MutableState<String>,
	private val fragment: CheckInDetailFragment,
	private val temperature: MutableState<String>,
) : Function1<String, Unit> {
	override fun invoke(text: String) {
		// Input longer than four characters is dropped, and nothing changes.
		if (text.length > 4) {
			return
		}
		// This must run before the temperature is updated, because the line to remove is built
		// from the old value.
		comment.value = comment.value.replace(
			fragment.getResources().getString(com.teltetia.kidizzdaily.R.string.daily_type_temperature) +
				" : " + temperature.value + " C°",
			"",
		)
		comment.value = comment.value.replace("\n\n", "\n")
		// For example, "38,5" is stored as "385" and "-3" as "3".
		temperature.value = text
			.replace(" ", "")
			.replace(",", "")
			.replace("*", "")
			.replace("-", "")
			.replace("_", "")
		try {
			comment.value = fragment.getResources().getString(com.teltetia.kidizzdaily.R.string.daily_type_temperature) +
				" : " + temperature.value + " C°" + "\n" + comment.value
		} catch (_: Throwable) {
		}
	}
}
